/*
 * Records one user action as a mutable record: an activity type, a subtype, a free-form data
 * string and two recording times. Three fields are enforced: the display time, the system time and
 * the subtype. Each getter throws until its value is set, so all three setters must run before
 * those fields are read. The record timestamp is the system time. Type and Data stay unchecked and
 * may be null.
 */
package com.fendaria.bulk.core.models.internal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.fendaria.bulk.core.records.RecordType;
import com.fendaria.bulk.core.records.RecordTyped;

import java.util.Date;

public final class UserActivityRecord implements RecordTyped {

    /**
     * These three public fields are null until assigned; a direct write skips the setters' null
     * checks.
     */
    public Date RecordedDisplayTime;
    public Date RecordedSystemTime;
    
    private String UserActivityType;
    private String Data;
    /**
     * Unlike UserActivityType, this is treated as required: its getter throws while it is null.
     */
    public String UserActivitySubType;
    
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

    public final String getUserActivityType() {
        return UserActivityType;
    }

    public final void setUserActivityType(String s) {
        UserActivityType = s;
    }

    public final String getData() {
        return Data;
    }

    public final void setData(String s) {
        Data = s;
    }

    public final String getUserActivitySubType() {
        if (UserActivitySubType == null) Intrinsics.throwUninitializedPropertyAccessException("UserActivitySubType");
        return UserActivitySubType;
    }

    public final void setUserActivitySubType(String s) {
        Intrinsics.checkParameterIsNotNull(s, "<set-?>");
        UserActivitySubType = s;
    }

    @Override
    public final RecordType getRecordType() {
        return RecordType.UserActivityRecord;
    }

    /**
     * Uses the system time rather than the display time, so only an unset RecordedSystemTime makes
     * this throw.
     */
    public final Date getRecordTimeStamp() {
        if (RecordedSystemTime == null) Intrinsics.throwUninitializedPropertyAccessException("RecordedSystemTime");
        return RecordedSystemTime;
    }

    /**
     * Passes this record to the caller's converter and returns the result; a null converter is
     * rejected first.
     */
    public final String toJson(Function1<Object, String> jsonConverter) {
        Intrinsics.checkParameterIsNotNull(jsonConverter, "jsonConverter");
        return jsonConverter.invoke(this);
    }
}
