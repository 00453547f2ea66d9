/*
 * Holds one smoothed glucose reading as a mutable record that can be told apart by its record type
 * and serialized by a caller-supplied converter. Both timestamps start unset. Their getters throw
 * until the setters have run, so a reader must set them before reading the timestamp or the dates.
 * The other fields have no checks: the value and transmitter time default to 0, and the
 * transmitter id may stay null.
 */
package com.fendaria.bulk.core.models.external;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.fendaria.bulk.core.records.RecordType;
import com.fendaria.bulk.core.records.RecordTyped;

import java.util.Date;

public final class SmoothedGlucoseRecord implements RecordTyped {

    /**
     * Public and null until assigned, so writing to it directly skips the setter's null check, and
     * the getter throws if it is read while null.
     */
    public Date RecordedDisplayTime;
    public Date RecordedSystemTime;
    
    /**
     * Defaults to "1.0". Its setter rejects null, so a null can only come from reflection or a
     * converter that sets the field directly.
     */
    private String RecordVersion = "1.0";
    private int Value;
    private String TransmitterId;
    private int TransmitterTime;
    
    public final Date getRecordedDisplayTime() {
        if (RecordedDisplayTime == null) Intrinsics.throwUninitializedPropertyAccessException("RecordedDisplayTime");
        return RecordedDisplayTime;
    }

    public final void setRecordedDisplayTime(Date date) {
        Intrinsics.checkParameterIsNotNull(date, "<set-?>");
        RecordedDisplayTime = date;
    }

    public final Date getRecordedSystemTime() {
        if (RecordedSystemTime == null) Intrinsics.throwUninitializedPropertyAccessException("RecordedSystemTime");
        return RecordedSystemTime;
    }

    public final void setRecordedSystemTime(Date date) {
        Intrinsics.checkParameterIsNotNull(date, "<set-?>");
        RecordedSystemTime = date;
    }

    public final String getRecordVersion() {
        return RecordVersion;
    }

    public final void setRecordVersion(String s) {
        Intrinsics.checkParameterIsNotNull(s, "<set-?>");
        RecordVersion = s;
    }

    public final int getValue() {
        return Value;
    }

    public final void setValue(int i) {
        Value = i;
    }

    public final String getTransmitterId() {
        return TransmitterId;
    }

    public final void setTransmitterId(String s) {
        TransmitterId = s;
    }

    public final int getTransmitterTime() {
        return TransmitterTime;
    }

    public final void setTransmitterTime(int i) {
        TransmitterTime = i;
    }

    @Override
    public final RecordType getRecordType() {
        return RecordType.SmoothedGlucoseRecord;
    }

    /**
     * Returns the system time rather than the display time, so it throws under the same condition
     * as getRecordedSystemTime.
     */
    public final Date getRecordTimeStamp() {
        if (RecordedSystemTime == null) Intrinsics.throwUninitializedPropertyAccessException("RecordedSystemTime");
        return RecordedSystemTime;
    }

    /**
     * Hands the whole record to the given function and returns its result unchanged; the output
     * format depends entirely on the converter. A null converter is rejected before the call.
     */
    public final String toJson(Function1<Object, String> jsonConverter) {
        Intrinsics.checkParameterIsNotNull(jsonConverter, "jsonConverter");
        return jsonConverter.invoke(this);
    }
}
