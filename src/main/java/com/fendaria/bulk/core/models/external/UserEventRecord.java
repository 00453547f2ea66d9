/*
 * Describes one user-entered event as a mutable record: name, subtype, optional value with units,
 * status, the event's own time strings, and the moments it was recorded. EventId and
 * RecordedSystemTime are checked. Their getters throw until they are set, and getRecordTimeStamp
 * reads RecordedSystemTime, so both must be assigned before the record is timestamped or
 * identified. Every other field accepts null freely.
 */
package com.fendaria.bulk.core.models.external;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.fendaria.bulk.core.records.RecordType;
import com.fendaria.bulk.core.records.RecordTyped;

import java.util.Date;
import java.util.UUID;

public final class UserEventRecord implements RecordTyped {

    /**
     * Event times are kept as strings with no parsing. They are separate from the Date fields
     * below, and nothing here keeps the two in agreement.
     */
    private String EventDisplayTime;
    private String EventSystemTime;
    /**
     * Boxed so that an event with no value can hold null instead of 0. Callers that unbox it must
     * handle null first.
     */
    private Integer Value;
    private String SubType;
    private String Units;
    private String RecordStatus;
    private String Name;
    /**
     * Defaults to "1.0"; the setter below refuses null to keep that field non-null.
     */
    private String RecordVersion = "1.0";
    /**
     * Public and null until assigned. Reading it through getEventId before assignment throws, and
     * a direct write skips the setter's null check.
     */
    public UUID EventId;

    /**
     * Unlike the system time, this is optional: the getter returns null freely and the setter
     * accepts null.
     */
    private Date RecordedDisplayTime;
    public Date RecordedSystemTime;

    public final Date getRecordedDisplayTime() {
        return RecordedDisplayTime;
    }

    public final void setRecordedDisplayTime(Date date) {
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

    public final UUID getEventId() {
        if (EventId == null) Intrinsics.throwUninitializedPropertyAccessException("EventId");
        return EventId;
    }

    public final void setEventId(UUID uuid) {
        Intrinsics.checkParameterIsNotNull(uuid, "<set-?>");
        EventId = uuid;
    }

    public final String getEventSystemTime() {
        return EventSystemTime;
    }

    public final void setEventSystemTime(String s) {
        EventSystemTime = s;
    }

    public final String getEventDisplayTime() {
        return EventDisplayTime;
    }

    public final void setEventDisplayTime(String s) {
        EventDisplayTime = s;
    }

    public final String getName() {
        return Name;
    }

    public final void setName(String s) {
        Name = s;
    }

    public final String getSubType() {
        return SubType;
    }

    public final void setSubType(String s) {
        SubType = s;
    }

    public final Integer getValue() {
        return Value;
    }

    public final void setValue(Integer integer) {
        Value = integer;
    }

    public final String getUnits() {
        return Units;
    }

    public final void setUnits(String s) {
        Units = s;
    }

    public final String getRecordStatus() {
        return RecordStatus;
    }

    public final void setRecordStatus(String s) {
        RecordStatus = s;
    }

    public final String getRecordVersion() {
        return RecordVersion;
    }

    public final void setRecordVersion(String s) {
        Intrinsics.checkParameterIsNotNull(s, "<set-?>");
        RecordVersion = s;
    }

    @Override
    public final RecordType getRecordType() {
        return RecordType.UserEventRecord;
    }

    /**
     * Uses the system time, not the display time or the event time strings, as the record's
     * timestamp, so it throws while RecordedSystemTime is unset.
     */
    public final Date getRecordTimeStamp() {
        if (RecordedSystemTime == null) Intrinsics.throwUninitializedPropertyAccessException("RecordedSystemTime");
        return RecordedSystemTime;
    }

    /**
     * Passes this record to the supplied function and returns its output; a null function is
     * rejected first.
     */
    public final String toJson(Function1<Object, String> jsonConverter) {
        Intrinsics.checkParameterIsNotNull(jsonConverter, "jsonConverter");
        return jsonConverter.invoke(this);
    }
}
