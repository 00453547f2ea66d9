/*
 * Builds localized elapsed-time and delay labels from string and plural resources.
 */
package com.fendaria.follow.presentation.utils

import com.fendaria.follow.R
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * 450 seconds, seven and a half minutes.
 */
val maxDelaySeconds: Long = TimeUnit.MINUTES.toSeconds(7) + 30

/**
 * Whole seconds from this date to currentTime, clamped to 0 when currentTime is earlier.
 */
fun Date.secondsBetween(currentTime: Date): Long =
    TimeUnit.MILLISECONDS.toSeconds(currentTime.time - this.time).let {
        if (it > 0) it else 0L
    }

/**
 * Under 60 seconds shows the now string; from 60 to 450 seconds the value is floored to minutes,
 * so 200 seconds gives 3.
 */
fun formatMinutesAgo(resourceProvider: ResourceProvider, secondsAgo: Long) = when {
    secondsAgo < TimeUnit.MINUTES.toSeconds(1) ->
        resourceProvider.getString(R.string.now)
    // Beyond the maximum delay no 'minutes ago' label is shown
    secondsAgo > maxDelaySeconds -> ""
    else -> {
        val label = resourceProvider.getString(R.string.minutes_ago_format)
        val minutesAgo = TimeUnit.SECONDS.toMinutes(secondsAgo)
        String.format(label, minutesAgo)
    }
}

/**
 * Examples: 90 picks the hour-and-minute plural for 1 and formats 1 and 30; 120 uses the hours
 * plural with 2; 60 also goes to hours; 45 and 0 fall through to the minutes plural.
 */
fun formatDelay(resourceProvider: ResourceProvider, delayMins: Int): String {
    var delayLabel: String

    val getFormatTimeIfEligible = delayMins > 60 && delayMins % 60 != 0
    if (getFormatTimeIfEligible) {
        delayLabel = resourceProvider.getPluralString(R.plurals.format_time_hour_min, delayMins / 60)
        delayLabel = String.format(delayLabel, delayMins / 60, delayMins % 60)
        return delayLabel
    }
    var countInHours = false
    if (delayMins % 60 == 0 && delayMins != 0) {
        countInHours = true
    }
    if (countInHours) {
        delayLabel =
            resourceProvider.getPluralString(R.plurals.format_time_units_for_delay_in_hours, delayMins / 60)
        delayLabel = String.format(delayLabel, delayMins / 60)
        return delayLabel
    }
    delayLabel = resourceProvider.getPluralString(R.plurals.format_time_units_in_minutes, delayMins)
    delayLabel = String.format(delayLabel, delayMins)
    return delayLabel
}
