package com.fendaria.bulk.core.models.external;

import b.e.a.b_2;
import b.e.b.h;

import com.fendaria.bulk.core.records.RecordTyped;
import com.fendaria.bulk.core.records.RecordType;

import java.util.Date;
import java.util.List;

/**
 * Alert schedule model; RecordedTime and AlertScheduleList must both be set before they are read.
 */
public final class AlertScheduleRecord implements RecordTyped {
    public Date RecordedTime;
    /**
     * Starts as "1.2" unless the setter replaces it.
     */
    private String RecordVersion = "1.2";
    public List<AlertScheduleList> AlertScheduleList;

    public final Date getRecordedTime() {
        Date recordedTime = this.RecordedTime;
        if (recordedTime == null) {
            h.a("RecordedTime");
        }

        return recordedTime;
    }

    public final void setRecordedTime(Date recordedTime) {
        h.b(recordedTime, "<set-?>");
        this.RecordedTime = recordedTime;
    }

    public final String getRecordVersion() {
        return this.RecordVersion;
    }

    public final void setRecordVersion(String recordVersion) {
        h.b(recordVersion, "<set-?>");
        this.RecordVersion = recordVersion;
    }

    /**
     * Calls h.a with the field name if the list was never assigned.
     */
    public final List<AlertScheduleList> getAlertScheduleList() {
        List<AlertScheduleList> scheduleList = this.AlertScheduleList;
        if (scheduleList == null) {
            h.a("AlertScheduleList");
        }

        return scheduleList;
    }

    public final void setAlertScheduleList(List<AlertScheduleList> scheduleList) {
        h.b(scheduleList, "<set-?>");
        this.AlertScheduleList = scheduleList;
    }

    @Override
    public final RecordType getRecordType() {
        return RecordType.AlertScheduleRecord;
    }

    /**
     * Uses RecordedTime as the record's timestamp.
     */
    public final Date getRecordTimeStamp() {
        Date recordedTime = this.RecordedTime;
        if (recordedTime == null) {
            h.a("RecordedTime");
        }

        return recordedTime;
    }

    /**
     * The converter receives this object and returns its JSON text.
     */
    public final String toJson(b_2<Object, String> jsonConverter) {
        h.b(jsonConverter, "jsonConverter");
        return jsonConverter.a(this);
    }
}
