/*
 * Converts the follow service's data models into the app's follow-side types, and writes edited
 * alert settings back into the service's model. Glucose records become CgmReadingFollow objects
 * with parsed timestamps and mapped trends. Alert settings turn into SharerSettings, and one
 * changed alert level is copied back into the matching server setting. Sound names and alarm
 * delays are translated both ways through the shared sound map and the delay parse and format
 * helpers. Subscription and invitation data become Sharer, SharingStatus and SharerDescription
 * values.
 */
package com.fendaria.follow.mapping

import com.fendaria.bulk.BulkDataService
import com.fendaria.common.service.core.model.GlucoseRecord
import com.fendaria.common.service.core.model.ShareSubscriberState
import com.fendaria.common.service.core.model.SubscriptionAlertSetting
import com.fendaria.common.service.core.model.SubscriptionAlertSettings
import com.fendaria.common.service.core.model.SubscriptionInfo
import com.fendaria.common.service.core.model.TrendArrow
import com.fendaria.follow.core.model.SubscriptionInvitationInfo
import com.fendaria.follow.util.BidirectionalMap
import com.fendaria.follow.util.RangeLevel
import com.fendaria.glucose.reading.CgmReading
import com.fendaria.glucose.reading.CgmReadingState
import com.fendaria.glucose.reading.Glucose
import com.fendaria.glucose.reading.Trend
import org.joda.time.format.ISOPeriodFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit

fun GlucoseRecord.toCgmRecord(): CgmReadingFollow {
    // Both this timestamp and the sync time below go through parseTimestamp, so a record whose
    // times lack a zone offset makes this conversion throw.
    val timestamp = this.timestamp.parseTimestamp()
    val value = this.value.toInt()
    val trendArrow = TrendArrow.fromString(this.trendArrow)

    // The when lists every arrow with no else branch. NotComputable and None both become
    // Trend.None, so the result cannot tell them apart.
    val trend: Trend = when (trendArrow) {
        TrendArrow.None -> Trend.None
        TrendArrow.DoubleUp -> Trend.RisingRapidly
        TrendArrow.SingleUp -> Trend.Rising
        TrendArrow.FortyFiveUp -> Trend.RisingSlowly
        TrendArrow.Flat -> Trend.Flat
        TrendArrow.FortyFiveDown -> Trend.FallingSlowly
        TrendArrow.SingleDown -> Trend.Falling
        TrendArrow.DoubleDown -> Trend.FallingRapidly
        TrendArrow.NotComputable -> Trend.None
        TrendArrow.RateOutOfRange -> Trend.OutOfRange
    }
    // Only the EGV and the trend come from the record. The state, predicted EGV and rate are fixed
    // at InCalibration, 0 and NaN, so no rate should be read from these readings.
    val cgmReading = CgmReading.builder()
        .setTimestamp(timestamp)
        .setCgmReadingState(CgmReadingState.InCalibration)
        .setGlucose(
            Glucose.builder()
                .setEgv(value)
                .setPredictedEgv(0)
                .setRate(Double.NaN)
                .setTrend(trend)
                .build()
        )
        .build()

    val txId = this.txId
    val syncTime = this.sync.parseTimestamp()
    val follow = CgmReadingFollow(
        cgmReading, txId, syncTime
    )

    return follow
}

private fun String.parseTimestamp(): Date {
    // A new formatter is built on each call because SimpleDateFormat is not thread safe. The
    // records give their times with the zone offset ("Z" or e.g. "+01:00"), which is parsed here.
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)
    format.timeZone = TimeZone.getTimeZone("UTC")
    // Throws ParseException when the text does not match the pattern, for example a time written
    // without an offset.
    return format.parse(this)
}

/**
 * Sound names missing from alertSoundToStringMap fall back to each alert's default sound. The
 * urgent-low alert has no delay fields here, and the follower display flag becomes
 * isTrendGraphEnabled.
 */
fun SubscriptionAlertSettings.toSharerSettings(followerDisplayVisible: Boolean): SharerSettings = SharerSettings(
    isHighThresholdEnabled = highAlert.isEnabled,
    isLowThresholdEnabled = lowAlert.isEnabled,
    isUrgentLowThresholdEnabled = fixedLowAlert.isEnabled,
    isNoDataEnabled = noDataAlert.isEnabled,
    highThreshold = highAlert.threshold,
    highAlertDelayMinutes = highAlert.alarmDelay.parseAlarmDelayMinutes(),
    highRepeatAlertDelayMinutes = highAlert.realarmDelay.parseAlarmDelayMinutes(),
    highAlertSound = highAlert.sound.soundNameToAlertType() ?: AlertSound.High,
    lowThreshold = lowAlert.threshold,
    lowAlertDelayMinutes = lowAlert.alarmDelay.parseAlarmDelayMinutes(),
    lowRepeatAlertDelayMinutes = lowAlert.realarmDelay.parseAlarmDelayMinutes(),
    lowAlertSound = lowAlert.sound.soundNameToAlertType() ?: AlertSound.Low,
    urgentLowThreshold = fixedLowAlert.threshold,
    urgentLowAlertSound = fixedLowAlert.sound.soundNameToAlertType() ?: AlertSound.UrgentLow,
    noDataAlertDelayMinutes = noDataAlert.alarmDelay.parseAlarmDelayMinutes(),
    noDataAlertSound = noDataAlert.sound.soundNameToAlertType() ?: AlertSound.NoData,
    isTrendGraphEnabled = followerDisplayVisible
)

@Suppress("DuplicatedCode")
fun SubscriptionAlertSettings.applyChangedAlert(
    sharerSettings: SharerSettings,
    changedAlert: RangeLevel
): SubscriptionAlertSetting {
    // Changes the matching alert object in place through apply and returns that same object. Only
    // the alert named by changedAlert is touched, and the other three stay as they were.
    return when (changedAlert) {
        RangeLevel.FixedLow -> fixedLowAlert.apply {
            isEnabled = sharerSettings.isUrgentLowThresholdEnabled
            // The low-side alerts keep a fixed floor of 39, and the sharer's threshold becomes the
            // upper bound.
            minValue = 39
            maxValue = sharerSettings.urgentLowThreshold
            sound = sharerSettings.urgentLowAlertSound.alertTypeToSoundName()
        }

        RangeLevel.Low -> lowAlert.apply {
            isEnabled = sharerSettings.isLowThresholdEnabled
            minValue = 39
            maxValue = sharerSettings.lowThreshold
            alarmDelay = sharerSettings.lowAlertDelayMinutes.formatAlarmDelay()
            realarmDelay = sharerSettings.lowRepeatAlertDelayMinutes.formatAlarmDelay()
            sound = sharerSettings.lowAlertSound.alertTypeToSoundName()
        }

        RangeLevel.High -> highAlert.apply {
            // Only High and NoData also set alertType. FixedLow and Low leave their existing
            // alertType unchanged.
            alertType = SubscriptionAlertSetting.ServerAlertType.High.type
            isEnabled = sharerSettings.isHighThresholdEnabled
            minValue = sharerSettings.highThreshold
            // For High the threshold is the lower bound, with a fixed ceiling of 401.
            maxValue = 401
            alarmDelay = sharerSettings.highAlertDelayMinutes.formatAlarmDelay()
            realarmDelay = sharerSettings.highRepeatAlertDelayMinutes.formatAlarmDelay()
            sound = sharerSettings.highAlertSound.alertTypeToSoundName()
        }

        // NoData has no threshold range, so only its enabled flag, delay and sound are written.
        RangeLevel.NoData -> noDataAlert.apply {
            alertType = SubscriptionAlertSetting.ServerAlertType.NoData.type
            isEnabled = sharerSettings.isNoDataEnabled
            alarmDelay = sharerSettings.noDataAlertDelayMinutes.formatAlarmDelay()
            sound = sharerSettings.noDataAlertSound.alertTypeToSoundName()
        }
    }
}

/**
 * Built once, on first use. Each sound name in the table is distinct, so the reverse lookup used
 * by soundNameToAlertType finds at most one AlertSound.
 */
val alertSoundToStringMap: BidirectionalMap<AlertSound, String> by lazy {
    BulkDataService.SoundEntry.run {
        BidirectionalMap(
            mapOf(
                of(AlertSound.AlarmClockLong, "alarm_clock_long"),
                of(AlertSound.AlarmClockShort, "alarm_clock_short"),
                of(AlertSound.BabyCry, "baby_cry"),
                of(AlertSound.Beep, "beep"),
                of(AlertSound.Dinging, "dinging"),
                of(AlertSound.Dings, "dings"),
                of(AlertSound.Disconnected, "disconnected"),
                of(AlertSound.Doorbell, "doorbell"),
                of(AlertSound.FireAlarm, "fire_alarm"),
                of(AlertSound.High, "high"),
                of(AlertSound.HighAtt, "high_att"),
                of(AlertSound.LongNoDataAtt, "long_no_data_att"),
                of(AlertSound.Low, "low"),
                of(AlertSound.LowAtt, "low_att"),
                of(AlertSound.NoData, "no_data"),
                of(AlertSound.NoDataAtt, "no_data_att"),
                of(AlertSound.QuietBeeps, "quiet_beeps"),
                of(AlertSound.ShortAlarm, "short_alarm"),
                of(AlertSound.ShortBeeps1, "short_beeps1"),
                of(AlertSound.ShortBeeps2, "short_beeps2"),
                of(AlertSound.Siren1, "siren1"),
                of(AlertSound.Siren2, "siren2"),
                of(AlertSound.TruckSiren, "truck_siren"),
                of(AlertSound.Tune, "tune"),
                of(AlertSound.UrgentLow, "urgent_low"),
                of(AlertSound.UrgentLowAtt, "urgent_low_att")
            )
        )
    }
}

private fun String.soundNameToAlertType(): AlertSound? {
    // Returns null for a name that is not in the table, and toSharerSettings then picks the
    // per-alert default.
    return alertSoundToStringMap.reverseMap[this]
}

private fun AlertSound.alertTypeToSoundName(): String {
    // Every AlertSound written back must have an entry in alertSoundToStringMap, or the !! throws
    // NullPointerException.
    return alertSoundToStringMap.forwardMap[this]!!
}

// Accepts either an "HH:mm:ss" string or an ISO-8601 period.
private fun String.parseAlarmDelayMinutes(): Int {
    // "01:30:45" gives 60 + 30 + 0 = 90, because the 45 seconds are truncated to whole minutes.
    // Text with a part count other than three fails require, and non-numeric parts throw
    // NumberFormatException.
    return if (contains(':')) {
        val hoursMinutesSeconds = split(':')
        require(hoursMinutesSeconds.size == 3) { "Expected exactly HH:mm:ss, received $this" }
        hoursMinutesSeconds[0].toLong()
            .hoursToMinutes()
            .plus(hoursMinutesSeconds[1].toLong())
            .plus(hoursMinutesSeconds[2].toLong().secondsToMinutes())
            .toInt()
    } else {
        // For example "PT1H30M" gives 90. Joda's toStandardMinutes throws when the period contains
        // months or years.
        val iSOPeriodFormatter = ISOPeriodFormat.standard()
        iSOPeriodFormatter.parsePeriod(this).toStandardMinutes().minutes
    }
}

private fun Long.hoursToMinutes(): Long {
    return TimeUnit.HOURS.toMinutes(this)
}

private fun Long.secondsToMinutes(): Long {
    return TimeUnit.SECONDS.toMinutes(this)
}

/**
 * 90 becomes "01:30:00", and 1500 becomes "25:00:00" because the hours do not wrap. Seconds are
 * always written as 00, so they do not survive a round trip through parseAlarmDelayMinutes.
 */
private fun Int.formatAlarmDelay(): String {
    val hours = this / 60
    val minutes = this % 60
    return "%02d:%02d:00".format(hours, minutes)
}

fun SubscriptionInfo.toSubscription(): Sharer = Sharer(
    id = this.subscriptionId,
    name = this.displayName
)

/**
 * Active splits on whether a monitoring session is running. Any state not listed makes error throw
 * IllegalStateException.
 */
fun SubscriptionInfo.toSubscriberState(): SharingStatus =
    when (this.state) {
        ShareSubscriberState.Active -> {
            if (this.isMonitoringSessionActive) SharingStatus.Active else SharingStatus.Disconnected
        }

        ShareSubscriberState.PausedByPublisher -> {
            SharingStatus.NotSharing
        }

        ShareSubscriberState.CanceledByPublisher -> {
            SharingStatus.RemovedBySharer
        }

        else -> error("Cannot map: $this")
    }

/**
 * The status is always Active whatever the invitation holds. A non-zero permissions value turns on
 * the trend graph.
 */
fun SubscriptionInvitationInfo.toInvitation(invitationId: UUID, image: String): SharerDescription {
    return SharerDescription(
        sharer = Sharer(
            id = invitationId,
            name = this.displayName,
            imagePath = image
        ),
        settings = this.alertSettings.toSharerSettings(this.permissions.toBoolean()),
        status = SharingStatus.Active
    )
}

/**
 * Only 0 is false, so negative values also count as true.
 */
fun Int.toBoolean() = when (this) {
    0 -> false
    else -> true
}
