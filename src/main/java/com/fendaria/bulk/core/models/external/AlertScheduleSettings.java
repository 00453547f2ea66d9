/*
 * Holds one alert schedule's settings: a name, the enabled, always-sound and default flags, a
 * start and end time kept as strings, and the days of the week kept as strings. The name, the two
 * times and the day list start null. Their getters throw until a value is set, and their setters
 * reject null. The three flags default to false and can be read at any time.
 */
package com.fendaria.bulk.core.models.external;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AlertScheduleSettings {
    public String AlertScheduleName;
    private boolean IsAlertScheduleEnabled;
    private boolean AlwaysSound;
    /**
     * Kept as an uninterpreted string: nothing here parses its format or checks that it comes
     * before EndTime.
     */
    public String StartTime;
    public String EndTime;
    /**
     * Day entries are plain strings; duplicates or an empty list are stored as given.
     */
    public List<String> DaysOfWeek;
    private boolean IsDefaultSchedule;

    public final String getAlertScheduleName() {
        String scheduleName = this.AlertScheduleName;
        if (scheduleName == null) {
            Intrinsics.throwUninitializedPropertyAccessException("AlertScheduleName");
        }

        return scheduleName;
    }

    public final void setAlertScheduleName(String scheduleName) {
        Intrinsics.checkParameterIsNotNull(scheduleName, "<set-?>");
        this.AlertScheduleName = scheduleName;
    }

    /**
     * Reads false until setIsAlertScheduleEnabled(true) runs, because a boolean field starts
     * false.
     */
    public final boolean getIsAlertScheduleEnabled() {
        return this.IsAlertScheduleEnabled;
    }

    public final void setIsAlertScheduleEnabled(boolean enabled) {
        this.IsAlertScheduleEnabled = enabled;
    }

    public final boolean getAlwaysSound() {
        return this.AlwaysSound;
    }

    public final void setAlwaysSound(boolean alwaysSound) {
        this.AlwaysSound = alwaysSound;
    }

    public final String getStartTime() {
        String startTime = this.StartTime;
        if (startTime == null) {
            Intrinsics.throwUninitializedPropertyAccessException("StartTime");
        }

        return startTime;
    }

    public final void setStartTime(String startTime) {
        Intrinsics.checkParameterIsNotNull(startTime, "<set-?>");
        this.StartTime = startTime;
    }

    public final String getEndTime() {
        String endTime = this.EndTime;
        if (endTime == null) {
            Intrinsics.throwUninitializedPropertyAccessException("EndTime");
        }

        return endTime;
    }

    public final void setEndTime(String endTime) {
        Intrinsics.checkParameterIsNotNull(endTime, "<set-?>");
        this.EndTime = endTime;
    }

    public final List<String> getDaysOfWeek() {
        List<String> daysOfWeek = this.DaysOfWeek;
        if (daysOfWeek == null) {
            Intrinsics.throwUninitializedPropertyAccessException("DaysOfWeek");
        }

        return daysOfWeek;
    }

    public final void setDaysOfWeek(List<String> daysOfWeek) {
        Intrinsics.checkParameterIsNotNull(daysOfWeek, "<set-?>");
        this.DaysOfWeek = daysOfWeek;
    }

    public final boolean getIsDefaultSchedule() {
        return this.IsDefaultSchedule;
    }

    public final void setIsDefaultSchedule(boolean defaultSchedule) {
        this.IsDefaultSchedule = defaultSchedule;
    }
}
