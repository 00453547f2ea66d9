/*
 * Mutable record of one alert event, tagged with a record type and turned into JSON by a converter
 * the caller supplies. RecordedTime starts null, so setRecordedTime must run before
 * getRecordedTime or getRecordTimeStamp, or those getters throw. The id, name and state may stay
 * null and are returned as stored. toJson hands the whole object to the converter, so that
 * function alone decides the JSON shape.
 */
package com.fendaria.bulk.core.models.external;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.fendaria.bulk.core.records.RecordTyped;
import com.fendaria.bulk.core.records.RecordType;

import java.util.Date;
import java.util.UUID;

public final class AlertEventRecord implements RecordTyped {
    /**
     * Public and null until set; the getters below throw on null instead of returning it.
     */
    public Date RecordedTime;
    /**
     * Defaults to "1.0", and the setter rejects null.
     */
    private String RecordVersion = "1.0";
    private UUID AlertId;
    private String AlertName;
    private String AlertState;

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

    public final UUID getAlertId() {
        return this.AlertId;
    }

    public final void setAlertId(UUID alertId) {
        this.AlertId = alertId;
    }

    public final String getAlertName() {
        return this.AlertName;
    }

    public final void setAlertName(String alertName) {
        this.AlertName = alertName;
    }

    public final String getAlertState() {
        return this.AlertState;
    }

    public final void setAlertState(String alertState) {
        this.AlertState = alertState;
    }

    @Override
    public final RecordType getRecordType() {
        return RecordType.AlertEventRecord;
    }

    /**
     * Returns RecordedTime under the shared timestamp name and throws the same way while it is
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
     * Throws on a null converter before calling it; the string the converter returns is passed
     * back unchanged.
     */
    public final String toJson(Function1<Object, String> jsonConverter) {
        Intrinsics.checkParameterIsNotNull(jsonConverter, "jsonConverter");
        return jsonConverter.invoke(this);
    }
}
