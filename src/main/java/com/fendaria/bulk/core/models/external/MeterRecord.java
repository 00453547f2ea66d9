/*
 * Holds one meter reading as a mutable bean with getters and setters. It reports a fixed record
 * type and is serialized by passing the whole object to a converter the caller supplies. Every
 * field except MeterSystemTime may stay null or zero. MeterSystemTime must be assigned before
 * getMeterSystemTime or getRecordTimeStamp is called, because both throw an
 * UninitializedPropertyAccessException while it is null.
 */
package com.fendaria.bulk.core.models.external;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.fendaria.bulk.core.records.RecordTyped;
import com.fendaria.bulk.core.records.RecordType;

import java.util.Date;

public final class MeterRecord
    implements RecordTyped
{

    public final Date getRecordedDisplayTime() {
        return this.RecordedDisplayTime;
    }

    public final void setRecordedDisplayTime(Date recordedDisplayTime) {
        this.RecordedDisplayTime = recordedDisplayTime;
    }

    public final Date getRecordedSystemTime() {
        return this.RecordedSystemTime;
    }

    public final void setRecordedSystemTime(Date recordedSystemTime) {
        this.RecordedSystemTime = recordedSystemTime;
    }

    // MeterSystemTime has to be set before it is read
    public final Date getMeterSystemTime() {
        Date date = this.MeterSystemTime;
        if (date == null) {
            Intrinsics.throwUninitializedPropertyAccessException("MeterSystemTime");
        }
        return date;
    }

    /**
     * Rejects null through the Kotlin runtime check, so a value written through this setter cannot
     * later trip the uninitialized-property check in the getters.
     */
    public final void setMeterSystemTime(Date meterSystemTime) {
        Intrinsics.checkParameterIsNotNull(meterSystemTime, "<set-?>");
        this.MeterSystemTime = meterSystemTime;
    }

    public final Date getMeterDisplayTime() {
        return this.MeterDisplayTime;
    }

    public final void setMeterDisplayTime(Date meterDisplayTime) {
        this.MeterDisplayTime = meterDisplayTime;
    }

    public final int getValue() {
        return this.Value;
    }

    public final void setValue(int value) {
        this.Value = value;
    }

    public final String getEntryType() {
        return this.EntryType;
    }

    public final void setEntryType(String entryType) {
        this.EntryType = entryType;
    }

    public final String getTransmitterId() {
        return this.TransmitterId;
    }

    public final void setTransmitterId(String transmitterId) {
        this.TransmitterId = transmitterId;
    }

    public final long getTransmitterTime() {
        return this.TransmitterTime;
    }

    public final void setTransmitterTime(long transmitterTime) {
        this.TransmitterTime = transmitterTime;
    }

    /**
     * Returns the same enum constant on every call, whatever the fields hold.
     */
    @Override
    public final RecordType getRecordType() {
        return RecordType.MeterRecord;
    }

    /**
     * Uses MeterSystemTime as the record's timestamp, with the same null guard as
     * getMeterSystemTime. A reading whose system time was never set throws here rather than
     * returning null.
     */
    public final Date getRecordTimeStamp() {
        Date date = this.MeterSystemTime;
        if (date == null) {
            Intrinsics.throwUninitializedPropertyAccessException("MeterSystemTime");
        }
        return date;
    }

    /**
     * Does no formatting itself: the converter receives this object and its string is returned
     * unchanged. A null converter throws before anything is invoked.
     */
    public final String toJson(Function1<Object, String> jsonConverter) {
        Intrinsics.checkParameterIsNotNull(jsonConverter, "jsonConverter");
        return jsonConverter.invoke(this);
    }

    private String EntryType;
    private Date MeterDisplayTime;
    /**
     * Public, so code may assign it directly and bypass the setter's null check; the getters still
     * throw if it holds null.
     */
    public Date MeterSystemTime;
    private Date RecordedDisplayTime;
    private Date RecordedSystemTime;
    private String TransmitterId;
    /**
     * Defaults to 0 when never set, as does Value.
     */
    private long TransmitterTime;
    private int Value;
}
