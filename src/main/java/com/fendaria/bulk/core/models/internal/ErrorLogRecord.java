/*
 * Holds one logged error as a mutable record: row id, tag, message, location and two recording
 * times. Only RecordedSystemTime is enforced. Its getter and getRecordTimeStamp throw until it is
 * set, so the setter must run before the record is read or timestamped. The display time and the
 * text fields stay optional and accept null, and RowID defaults to 0.
 */
package com.fendaria.bulk.core.models.internal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.fendaria.bulk.core.records.RecordType;
import com.fendaria.bulk.core.records.RecordTyped;

import java.util.Date;

public final class ErrorLogRecord implements RecordTyped {
    
    private Date RecordedDisplayTime;
    /**
     * Public and null until set. A direct assignment can put null back, which the getters then
     * report by throwing.
     */
    public Date RecordedSystemTime;
    /**
     * Plain int with default 0, so a record whose row id was never set reads as row 0.
     */
    private int RowID;
    private String Tag;
    private String Message;
    private String Location;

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

    public final String getTag() {
        return Tag;
    }

    public final void setTag(String s) {
        Tag = s;
    }

    public final int getRowID() {
        return RowID;
    }

    public final void setRowID(int i) {
        RowID = i;
    }

    public final String getMessage() {
        return Message;
    }

    public final void setMessage(String s) {
        Message = s;
    }

    public final String getLocation() {
        return Location;
    }

    public final void setLocation(String s) {
        Location = s;
    }

    @Override
    public final RecordType getRecordType() {
        return RecordType.ErrorLogRecord;
    }

    /**
     * Returns the system time, so it behaves the same as getRecordedSystemTime, including the
     * throw while unset.
     */
    public final Date getRecordTimeStamp() {
        if (RecordedSystemTime == null) Intrinsics.throwUninitializedPropertyAccessException("RecordedSystemTime");
        return RecordedSystemTime;
    }

    /**
     * Delegates rendering to the caller's function with this record as input; a null function is
     * rejected first.
     */
    public final String toJson(Function1<Object, String> jsonConverter) {
        Intrinsics.checkParameterIsNotNull(jsonConverter, "jsonConverter");
        return jsonConverter.invoke(this);
    }
}
