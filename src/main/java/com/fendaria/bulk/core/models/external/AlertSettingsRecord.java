/*
 * Record of one alert's settings, tagged as AlertSettingsRecord and serialized by a converter the
 * caller supplies. The two timestamps, the name and the sound start null. Their getters throw
 * until a value is set, and their setters reject null. Value, delay and snooze are ints that
 * default to 0, and Enabled defaults to false. The record's timestamp is the system time, not the
 * display time.
 */
package com.fendaria.bulk.core.models.external;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.fendaria.bulk.core.records.RecordTyped;
import com.fendaria.bulk.core.records.RecordType;

import java.util.Date;

public final class AlertSettingsRecord implements RecordTyped {
    /**
     * Public and unset at construction; getRecordedSystemTime and getRecordTimeStamp both read it,
     * and both throw while it is null.
     */
    public Date RecordedSystemTime;
    public Date RecordedDisplayTime;
    public String Name;
    private int Value;
    /**
     * An int here, while AlertSettings stores the same names as longs. A long such as 3000000000
     * is above Integer.MAX_VALUE, so casting it to int stores -1294967296.
     */
    private int Delay;
    private int Snooze;
    public String Sound;
    private boolean Enabled;

    public final Date getRecordedSystemTime() {
        Date recordedSystemTime = this.RecordedSystemTime;
        if (recordedSystemTime == null) {
            Intrinsics.throwUninitializedPropertyAccessException("RecordedSystemTime");
        }

        return recordedSystemTime;
    }

    public final void setRecordedSystemTime(Date recordedSystemTime) {
        Intrinsics.checkParameterIsNotNull(recordedSystemTime, "<set-?>");
        this.RecordedSystemTime = recordedSystemTime;
    }

    public final Date getRecordedDisplayTime() {
        Date recordedDisplayTime = this.RecordedDisplayTime;
        if (recordedDisplayTime == null) {
            Intrinsics.throwUninitializedPropertyAccessException("RecordedDisplayTime");
        }

        return recordedDisplayTime;
    }

    public final void setRecordedDisplayTime(Date recordedDisplayTime) {
        Intrinsics.checkParameterIsNotNull(recordedDisplayTime, "<set-?>");
        this.RecordedDisplayTime = recordedDisplayTime;
    }

    public final String getName() {
        String name = this.Name;
        if (name == null) {
            Intrinsics.throwUninitializedPropertyAccessException("Name");
        }

        return name;
    }

    public final void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        this.Name = name;
    }

    public final int getValue() {
        return this.Value;
    }

    public final void setValue(int value) {
        this.Value = value;
    }

    public final int getDelay() {
        return this.Delay;
    }

    public final void setDelay(int delay) {
        this.Delay = delay;
    }

    public final int getSnooze() {
        return this.Snooze;
    }

    public final void setSnooze(int snooze) {
        this.Snooze = snooze;
    }

    public final String getSound() {
        String sound = this.Sound;
        if (sound == null) {
            Intrinsics.throwUninitializedPropertyAccessException("Sound");
        }

        return sound;
    }

    public final void setSound(String sound) {
        Intrinsics.checkParameterIsNotNull(sound, "<set-?>");
        this.Sound = sound;
    }

    public final boolean getEnabled() {
        return this.Enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.Enabled = enabled;
    }

    @Override
    public final RecordType getRecordType() {
        return RecordType.AlertSettingsRecord;
    }

    /**
     * Uses RecordedSystemTime, not RecordedDisplayTime, so a record with only the display time set
     * still throws here.
     */
    public final Date getRecordTimeStamp() {
        Date recordedSystemTime = this.RecordedSystemTime;
        if (recordedSystemTime == null) {
            Intrinsics.throwUninitializedPropertyAccessException("RecordedSystemTime");
        }

        return recordedSystemTime;
    }

    /**
     * Rejects a null converter, then returns the converter's output for this object unchanged.
     */
    public final String toJson(Function1<Object, String> jsonConverter) {
        Intrinsics.checkParameterIsNotNull(jsonConverter, "jsonConverter");
        return jsonConverter.invoke(this);
    }
}
