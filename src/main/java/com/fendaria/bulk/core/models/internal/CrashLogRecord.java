/*
 * Captures one crash as a mutable record: message, stack trace, app version, other threads' dumps
 * and a seconds-based Unix timestamp. Unlike the other records, no field here is null-checked, and
 * every getter returns whatever was stored. The record timestamp comes from UnixTimestamp, not
 * from the two Date fields. A record whose UnixTimestamp was never set therefore reports the
 * epoch, time 0, even when the Dates are present.
 */
package com.fendaria.bulk.core.models.internal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.fendaria.bulk.core.records.RecordType;
import com.fendaria.bulk.core.records.RecordTyped;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class CrashLogRecord implements RecordTyped {
    
    private Date RecordedDisplayTime;
    private Date RecordedSystemTime;
    /**
     * Seconds since the epoch. The default of 0 makes getRecordTimeStamp return the epoch rather
     * than throw.
     */
    private long UnixTimestamp;
    private String Message;
    private String StackTrace;
    private String AppVersion;
    /**
     * Stored by reference as given, with no defensive copy made here, so later changes to the
     * caller's list show through this record.
     */
    private List<String> OtherThreads;


    public final Date getRecordedDisplayTime() {
        return RecordedDisplayTime;
    }

    public final void setRecordedDisplayTime(Date date) {
        RecordedDisplayTime = date;
    }

    public final Date getRecordedSystemTime() {
        return RecordedSystemTime;
    }

    public final void setRecordedSystemTime(Date date) {
        RecordedSystemTime = date;
    }

    public final long getUnixTimestamp() {
        return UnixTimestamp;
    }

    public final void setUnixTimestamp(long l) {
        UnixTimestamp = l;
    }

    public final String getMessage() {
        return Message;
    }

    public final void setMessage(String s) {
        Message = s;
    }

    public final String getStackTrace() {
        return StackTrace;
    }

    public final void setStackTrace(String s) {
        StackTrace = s;
    }

    public final String getAppVersion() {
        return AppVersion;
    }

    public final void setAppVersion(String s) {
        AppVersion = s;
    }

    public final List<String> getOtherThreads() {
        return OtherThreads;
    }

    public final void setOtherThreads(List<String> list) {
        OtherThreads = list;
    }

    @Override
    public final RecordType getRecordType() {
        return RecordType.CrashLogRecord;
    }

    /**
     * The conversion multiplies by 1000: 90 becomes a Date at 90,000 ms. TimeUnit.toMillis
     * saturates at Long.MAX_VALUE or Long.MIN_VALUE rather than overflowing, so extreme values
     * clamp instead of wrapping.
     */
    public final Date getRecordTimeStamp() {
        // UnixTimestamp is held in seconds
        return new Date(TimeUnit.SECONDS.toMillis(UnixTimestamp));
    }

    /**
     * Returns the supplied converter's rendering of this record; a null converter is rejected.
     */
    public final String toJson(Function1<Object, String> jsonConverter) {
        Intrinsics.checkParameterIsNotNull(jsonConverter, "jsonConverter");
        return jsonConverter.invoke(this);
    }
}
