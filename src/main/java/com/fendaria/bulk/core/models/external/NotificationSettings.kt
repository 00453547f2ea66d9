/*
 * Holds one named notification setting recorded at a given time: a value, delay and repeat that
 * default to 0, a sound and an enabled flag.
 */
package com.fendaria.bulk.core.models.external

import java.util.Date

/**
 * Represents a mobile device notification setting
 * Used by [NotificationSettingsDataSet]
 */
data class NotificationSettings(
    var RecordedTime: Date,
    var Name: String,
    var Value: Int = 0,
    var Delay: Int = 0,
    var Repeat: Int = 0,
    var Sound: String,
    var Enabled: Boolean) {
    /**
     * Takes the name first and the time second, then swaps them into the primary constructor's
     * order.
     */
    constructor(level: String, recordedSystemTime: Date, thresholdValue: Int = 0, snoozeMinutes: Int = 0, repeatSnoozeMinutes: Int = 0, alertSound: String, isParentEnabled: Boolean) :
            this(recordedSystemTime, level, thresholdValue, snoozeMinutes, repeatSnoozeMinutes, alertSound, isParentEnabled)
}
