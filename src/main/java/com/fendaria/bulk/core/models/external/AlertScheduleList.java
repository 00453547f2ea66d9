/*
 * Pairs one schedule's settings with its list of per-alert settings. Both fields start null, and
 * both getters throw until the matching setter has run. The setters reject null, so a field set
 * through them stays non-null.
 */
package com.fendaria.bulk.core.models.external;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AlertScheduleList {
    public AlertScheduleSettings AlertScheduleSettings;
    public List<AlertSettings> AlertSettings;

    public final AlertScheduleSettings getAlertScheduleSettings() {
        AlertScheduleSettings settings = this.AlertScheduleSettings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("AlertScheduleSettings");
        }

        return settings;
    }

    public final void setAlertScheduleSettings(AlertScheduleSettings settings) {
        Intrinsics.checkParameterIsNotNull(settings, "<set-?>");
        this.AlertScheduleSettings = settings;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller who changes it changes this
     * object's contents.
     */
    public final List<AlertSettings> getAlertSettings() {
        List<AlertSettings> settingsList = this.AlertSettings;
        if (settingsList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("AlertSettings");
        }

        return settingsList;
    }

    public final void setAlertSettings(List<AlertSettings> settingsList) {
        Intrinsics.checkParameterIsNotNull(settingsList, "<set-?>");
        this.AlertSettings = settingsList;
    }
}
