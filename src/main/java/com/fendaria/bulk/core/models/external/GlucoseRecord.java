/*
 * Record of one reading, holding its value, predicted value, trend, transmitter details and
 * several timestamps. It is tagged as GlucoseRecord and serialized by a converter the caller
 * supplies. Only GlucoseSystemTime is guarded: its getter and getRecordTimeStamp throw until
 * setGlucoseSystemTime stores a non-null date. The other fields are unchecked and default to null,
 * 0, 0.0 or false. Unlike the other records, this class is not final, so subclasses may override
 * getRecordType, getRecordTimeStamp and toJson.
 */
package com.fendaria.bulk.core.models.external;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.fendaria.bulk.core.records.RecordTyped;
import com.fendaria.bulk.core.records.RecordType;

import java.util.Date;

public class GlucoseRecord implements RecordTyped {
    private Date RecordedDisplayTime;
    private Date RecordedSystemTime;
    /**
     * The only public field and the only one whose getter throws on null; getRecordTimeStamp also
     * returns it.
     */
    public Date GlucoseSystemTime;
    private Date GlucoseDisplayTime;
    private int Value;
    /**
     * SessionStartTime and TransmitterTime are raw longs; unlike the Date fields, no unit or epoch
     * is fixed for them here.
     */
    private long SessionStartTime;
    private boolean IsBackfilled;
    private String Status;
    private String InternalStatus;
    /**
     * An int that defaults to 0, so an unset predicted value cannot be told apart from a stored 0.
     */
    private int PredictedValue;
    private String TrendArrow;
    /**
     * Has no default, unlike the fixed versions in the alert records, so it stays null until set.
     */
    private String RecordVersion;
    private String TransmitterId;
    private long TransmitterTime;
    /**
     * A double that defaults to 0.0; nothing bounds it or ties it to TrendArrow.
     */
    private double TrendRate;

    public final Date getRecordedDisplayTime() {
        return RecordedDisplayTime;
    }

    public final void setRecordedDisplayTime(Date date) {
        this.RecordedDisplayTime = date;
    }

    public final Date getRecordedSystemTime() {
        return RecordedSystemTime;
    }

    public final void setRecordedSystemTime(Date date) {
        this.RecordedSystemTime = date;
    }

    public final double getTrendRate() {
        return TrendRate;
    }

    public final void setTrendRate(double trendRate) {
        this.TrendRate = trendRate;
    }

    public final Date getGlucoseSystemTime() {
        Date glucoseSystemTime = this.GlucoseSystemTime;
        if (glucoseSystemTime == null) {
            Intrinsics.throwUninitializedPropertyAccessException("GlucoseSystemTime");
        }

        return glucoseSystemTime;
    }

    public final void setGlucoseSystemTime(Date glucoseSystemTime) {
        Intrinsics.checkParameterIsNotNull(glucoseSystemTime, "<set-?>");
        this.GlucoseSystemTime = glucoseSystemTime;
    }

    public final Date getGlucoseDisplayTime() {
        return this.GlucoseDisplayTime;
    }

    public final void setGlucoseDisplayTime(Date glucoseDisplayTime) {
        this.GlucoseDisplayTime = glucoseDisplayTime;
    }

    public final long getSessionStartTime() {
        return this.SessionStartTime;
    }

    public final void setSessionStartTime(long sessionStartTime) {
        this.SessionStartTime = sessionStartTime;
    }

    public final boolean getIsBackfilled() {
        return this.IsBackfilled;
    }

    public final void setIsBackfilled(boolean backfilled) {
        this.IsBackfilled = backfilled;
    }

    public final String getStatus() {
        return this.Status;
    }

    public final void setStatus(String status) {
        this.Status = status;
    }

    public final String getInternalStatus() {
        return this.InternalStatus;
    }

    public final void setInternalStatus(String internalStatus) {
        this.InternalStatus = internalStatus;
    }

    public final int getValue() {
        return this.Value;
    }

    public final void setValue(int value) {
        this.Value = value;
    }

    public final int getPredictedValue() {
        return this.PredictedValue;
    }

    public final void setPredictedValue(int predictedValue) {
        this.PredictedValue = predictedValue;
    }

    public final String getTrendArrow() {
        return this.TrendArrow;
    }

    public final void setTrendArrow(String trendArrow) {
        this.TrendArrow = trendArrow;
    }

    public final String getRecordVersion() {
        return this.RecordVersion;
    }

    public final void setRecordVersion(String recordVersion) {
        this.RecordVersion = recordVersion;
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
     * Not final, so a subclass may return a different RecordType constant.
     */
    @Override
    public RecordType getRecordType() {
        return RecordType.GlucoseRecord;
    }

    /**
     * Reads GlucoseSystemTime rather than either recorded time, so a record with only
     * RecordedSystemTime set still throws here.
     */
    public Date getRecordTimeStamp() {
        Date glucoseSystemTime = this.GlucoseSystemTime;
        if (glucoseSystemTime == null) {
            Intrinsics.throwUninitializedPropertyAccessException("GlucoseSystemTime");
        }

        return glucoseSystemTime;
    }

    /**
     * Passes this object, including any subclass fields, to the converter and returns the
     * resulting string unchanged.
     */
    public String toJson(Function1<Object, String> jsonConverter) {
        Intrinsics.checkParameterIsNotNull(jsonConverter, "jsonConverter");
        return jsonConverter.invoke(this);
    }
}
