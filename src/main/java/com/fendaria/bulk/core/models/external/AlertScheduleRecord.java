/*
 * Record of a set of alert schedules at one recorded time, tagged as AlertScheduleRecord and
 * turned into JSON by a converter the caller supplies. RecordedTime and the schedule list start
 * null, and their getters throw until the setters have stored values. Those setters reject null.
 * The version defaults to "1.2", unlike the "1.0" default in AlertEventRecord.
 */
package com.fendaria.bulk.core.models.external;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.fendaria.bulk.core.records.RecordTyped;
import com.fendaria.bulk.core.records.RecordType;

import java.util.Date;
import java.util.List;

public final class AlertScheduleRecord implements RecordTyped {
    public Date RecordedTime;
    private String RecordVersion = "1.2";
    public List<AlertScheduleList> AlertScheduleList;

    public final Date getRecordedTime() {
        Date recordedTime = this.RecordedTime;
        if (recordedTime == null) {
            Intrinsics.throwUninitializedPropertyAccessException("RecordedTime");
        }

        return recordedTime;
    }

    public final void setRecordedTime(Date recordedTime) {
        Intrinsics.checkParameterIsNotNull(recordedTime, "<set-?>");
        this.RecordedTime = recordedTime;
    }

    public final String getRecordVersion() {
        return this.RecordVersion;
    }

    public final void setRecordVersion(String recordVersion) {
        Intrinsics.checkParameterIsNotNull(recordVersion, "<set-?>");
        this.RecordVersion = recordVersion;
    }

    /**
     * Returns the stored list as it is; each entry is one AlertScheduleList holding its own
     * settings and alert list.
     */
    public final List<AlertScheduleList> getAlertScheduleList() {
        List<AlertScheduleList> scheduleList = this.AlertScheduleList;
        if (scheduleList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("AlertScheduleList");
        }

        return scheduleList;
    }

    public final void setAlertScheduleList(List<AlertScheduleList> scheduleList) {
        Intrinsics.checkParameterIsNotNull(scheduleList, "<set-?>");
        this.AlertScheduleList = scheduleList;
    }

    @Override
    public final RecordType getRecordType() {
        return RecordType.AlertScheduleRecord;
    }

    /**
     * Reads RecordedTime under the shared timestamp name and throws the same way while it is
     * unset.
     */
    public final Date getRecordTimeStamp() {
        Date recordedTime = this.RecordedTime;
        if (recordedTime == null) {
            Intrinsics.throwUninitializedPropertyAccessException("RecordedTime");
        }

        return recordedTime;
    }

    /**
     * The converter receives this whole object, nested schedule lists included, and its result is
     * returned unchanged.
     */
    public final String toJson(Function1<Object, String> jsonConverter) {
        Intrinsics.checkParameterIsNotNull(jsonConverter, "jsonConverter");
        return jsonConverter.invoke(this);
    }
}
