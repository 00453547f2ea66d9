/*
 * Plain holder for one alert's settings: two timestamps, a name, a value, delay and snooze as
 * longs, a sound and an enabled flag. Unlike AlertSettingsRecord, it has no null checks. Each
 * object field may be null and is returned as stored, the numbers start at 0 and the flag starts
 * false. It reports no record type and serves as the element type of the list inside
 * AlertScheduleList.
 */
package com.fendaria.bulk.core.models.external;

import java.util.Date;

public final class AlertSettings {
    private Date RecordedSystemTime;
    private Date RecordedDisplayTime;
    private String Name;
    private int Value;
    /**
     * Delay and Snooze are longs here but ints in AlertSettingsRecord, so copying values between
     * the two classes needs a narrowing cast.
     */
    private long Delay;
    private long Snooze;
    private String Sound;
    private boolean Enabled;

    public final Date getRecordedSystemTime() {
        return this.RecordedSystemTime;
    }

    public final void setRecordedSystemTime(Date recordedSystemTime) {
        this.RecordedSystemTime = recordedSystemTime;
    }

    public final Date getRecordedDisplayTime() {
        return this.RecordedDisplayTime;
    }

    public final void setRecordedDisplayTime(Date recordedDisplayTime) {
        this.RecordedDisplayTime = recordedDisplayTime;
    }

    public final String getName() {
        return this.Name;
    }

    public final void setName(String name) {
        this.Name = name;
    }

    public final int getValue() {
        return this.Value;
    }

    public final void setValue(int value) {
        this.Value = value;
    }

    public final long getDelay() {
        return this.Delay;
    }

    public final void setDelay(long delay) {
        this.Delay = delay;
    }

    public final long getSnooze() {
        return this.Snooze;
    }

    public final void setSnooze(long snooze) {
        this.Snooze = snooze;
    }

    public final String getSound() {
        return this.Sound;
    }

    public final void setSound(String sound) {
        this.Sound = sound;
    }

    public final boolean getEnabled() {
        return this.Enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.Enabled = enabled;
    }
}
