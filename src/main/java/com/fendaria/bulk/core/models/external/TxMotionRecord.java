/*
 * Carries one transmitter motion interval as a mutable record: step count, three activity
 * counters, an interval length and end reference, the transmitter id and an error code.
 * RecordedTime is the only checked field. Its getter and getRecordTimeStamp both throw until it
 * has been set, so a caller must set it before the record is ordered or stored by timestamp. All
 * other fields are unchecked: the ints default to 0, and the strings, including RecordVersion,
 * start null.
 */
package com.fendaria.bulk.core.models.external;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.fendaria.bulk.core.records.RecordType;
import com.fendaria.bulk.core.records.RecordTyped;

import java.util.Date;

public final class TxMotionRecord implements RecordTyped {

    /**
     * Has no default, unlike the version fields in the other records here, and its setter accepts
     * null.
     */
    private String RecordVersion;
    private int MotionTime;
    private int StepCount;
    private int NoActivity;
    private int LowActivity;
    private int HighActivity;
    /**
     * Kept as a raw String; no parsing or format check happens here, so any text is stored as
     * given.
     */
    private String IntervalEndReferenceTime;
    private int IntervalLength;
    private String TransmitterId;
    /**
     * Public and null until set; a direct write bypasses the null check in setRecordedTime.
     */
    public Date RecordedTime;
    /**
     * Defaults to 0 and is stored without range checks, so 0 cannot be told apart from a value
     * that was never set.
     */
    private int ErrorCode;
    
    public final String getTransmitterId() {
        return TransmitterId;
    }

    public final void setTransmitterId(String s) {
        TransmitterId = s;
    }

    public final Date getRecordedTime() {
        if (RecordedTime == null) Intrinsics.throwUninitializedPropertyAccessException("RecordedTime");
        return RecordedTime;
    }

    public final void setRecordedTime(Date date) {
        Intrinsics.checkParameterIsNotNull(date, "<set-?>");
        RecordedTime = date;
    }

    public final int getMotionTime() {
        return MotionTime;
    }

    public final void setMotionTime(int i) {
        MotionTime = i;
    }

    public final int getStepCount() {
        return StepCount;
    }

    public final void setStepCount(int i) {
        StepCount = i;
    }

    public final int getErrorCode() {
        return ErrorCode;
    }

    public final void setErrorCode(int i) {
        ErrorCode = i;
    }

    public final int getNoActivity() {
        return NoActivity;
    }

    public final void setNoActivity(int i) {
        NoActivity = i;
    }

    public final int getLowActivity() {
        return LowActivity;
    }

    public final void setLowActivity(int i) {
        LowActivity = i;
    }

    public final int getHighActivity() {
        return HighActivity;
    }

    public final void setHighActivity(int i) {
        HighActivity = i;
    }

    public final String getRecordVersion() {
        return RecordVersion;
    }

    public final void setRecordVersion(String s) {
        RecordVersion = s;
    }

    public final String getIntervalEndReferenceTime() {
        return IntervalEndReferenceTime;
    }

    public final void setIntervalEndReferenceTime(String s) {
        IntervalEndReferenceTime = s;
    }

    public final int getIntervalLength() {
        return IntervalLength;
    }

    public final void setIntervalLength(int i) {
        IntervalLength = i;
    }

    @Override
    public final RecordType getRecordType() {
        return RecordType.TxMotionRecord;
    }

    /**
     * Returns the same field as getRecordedTime, so both throw in the same case.
     */
    public final Date getRecordTimeStamp() {
        if (RecordedTime == null) Intrinsics.throwUninitializedPropertyAccessException("RecordedTime");
        return RecordedTime;
    }

    /**
     * Returns whatever the supplied function makes of this record; only a null converter is
     * rejected here.
     */
    public final String toJson(Function1<Object, String> jsonConverter) {
        Intrinsics.checkParameterIsNotNull(jsonConverter, "jsonConverter");
        return jsonConverter.invoke(this);
    }
}
