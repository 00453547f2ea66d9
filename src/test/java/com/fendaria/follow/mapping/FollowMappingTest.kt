/*
 * Plain JUnit tests of the mapping extensions between server models and app models: alert settings
 * to sharer settings and back for one range level, subscription info to a SharingStatus, sharer
 * settings to a display config, and a glucose record to a CGM record. Each test builds its input
 * by hand and checks the mapped fields.
 */
package com.fendaria.follow.mapping

import com.fendaria.common.service.core.model.GlucoseRecord
import com.fendaria.common.service.core.model.ShareSubscriberState
import com.fendaria.common.service.core.model.SubscriptionAlertSettings
import com.fendaria.common.service.core.model.SubscriptionInfo
import com.fendaria.common.service.core.model.TrendArrow
import com.fendaria.glucose.reading.Trend
import com.fendaria.follow.util.RangeLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date
import java.util.TimeZone

class FollowMappingTest {

    @Test
    fun serverAlertsBecomeSharerSettings() {
        val server = SubscriptionAlertSettings()
        // "01:30:59" is one hour thirty minutes and fifty-nine seconds; the expected 90 shows that
        // the seconds are dropped, not rounded up.
        server.highAlert.alarmDelay = "01:30:59"
        // An ISO-8601 duration is also accepted and gives 15 minutes.
        server.lowAlert.alarmDelay = "PT15M"
        server.lowAlert.sound = "siren1"
        server.highAlert.minValue = 250

        // followerDisplayVisible = false is what leaves the trend graph off in the last assertion.
        val settings = server.toSharerSettings(followerDisplayVisible = false)

        assertEquals(90, settings.highAlertDelayMinutes)
        assertEquals(15, settings.lowAlertDelayMinutes)
        assertEquals(250, settings.highThreshold)
        // The lowercase server name "siren1" maps to AlertSound.Siren1.
        assertEquals(AlertSound.Siren1, settings.lowAlertSound)
        // "High.wav" is no name of the map: the alert's own sound stands in
        assertEquals(AlertSound.High, settings.highAlertSound)
        assertFalse(settings.isTrendGraphEnabled)
    }

    @Test
    fun changedHighAlertIsWrittenBackForTheServer() {
        val server = SubscriptionAlertSettings()
        // Only high-alert fields change, so applyChangedAlert for RangeLevel.High has something to
        // write back.
        val changed = server.toSharerSettings(true).copy(
            isHighThresholdEnabled = false, highThreshold = 250, highAlertDelayMinutes = 95,
            highAlertSound = AlertSound.TruckSiren
        )

        // The change is written into the server object's own highAlert, which is returned rather
        // than a copy; 95 minutes is written back as "01:35:00", and the sound as the server's
        // name "truck_siren".
        val setting = server.applyChangedAlert(changed, RangeLevel.High)

        assertSame(server.highAlert, setting)
        assertFalse(setting.isEnabled)
        assertEquals(250, setting.minValue)
        // The change sets no maximum, yet 401 is expected.
        assertEquals(401, setting.maxValue)
        assertEquals("01:35:00", setting.alarmDelay)
        assertEquals("truck_siren", setting.sound)
    }

    @Test
    fun activeSubscriptionWithoutSessionIsDisconnected() {
        // Active alone is not enough: without a monitoring session the status is Disconnected, and
        // a pause by the publisher gives NotSharing.
        val info = SubscriptionInfo.Builder().setState(ShareSubscriberState.Active)
            .setMonitoringSessionActive(false).build()
        assertEquals(SharingStatus.Disconnected, info.toSubscriberState())
        info.setMonitoringSessionActive(true)
        assertEquals(SharingStatus.Active, info.toSubscriberState())
        info.setState(ShareSubscriberState.PausedByPublisher)
        assertEquals(SharingStatus.NotSharing, info.toSubscriberState())
    }

    @Test
    fun urgentLowAloneDrawsTheLowLineAtItsThreshold() {
        // Low alert off, urgent low on at 55, while the low threshold of 80 is still set.
        val settings = SubscriptionAlertSettings().toSharerSettings(true).copy(
            isLowThresholdEnabled = false, isUrgentLowThresholdEnabled = true, urgentLowThreshold = 55, lowThreshold = 80
        )

        val config = settings.toDisplayConfig()
        assertTrue(config.isLowThresholdEnabled)
        // The low line is drawn at the urgent-low 55 rather than at the disabled low threshold of
        // 80.
        assertEquals(55, config.lowThreshold)
        // LOW and HIGH are shown outside 40..400 whatever the alerts say
        assertEquals(40, config.minValue)
        assertEquals(400, config.maxValue)

        val noLowAlerts = settings.copy(isUrgentLowThresholdEnabled = false).toDisplayConfig()
        assertFalse(noLowAlerts.isLowThresholdEnabled)
        // With neither low alert on, the line is off and its threshold falls to 40, the display
        // minimum.
        assertEquals(40, noLowAlerts.lowThreshold)
    }

    @Test
    fun readingKeepsItsTimeInAnyDeviceZone() {
        val zone = TimeZone.getDefault()
        // A zone away from UTC shows that epoch seconds are only multiplied by 1000: 1796119200
        // becomes 1796119200000 ms in any zone. The finally restores the zone for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"))
        try {
            // The sync time 1796119230 is thirty seconds after the reading's own time.
            val reading = GlucoseRecord(1796119200L, "120", TrendArrow.DoubleDown, "8AB1CD", 1796119230L).toCgmRecord()
            assertEquals(Date(1796119200000L), reading.cgmReading.timestamp)
            assertEquals(Date(1796119230000L), reading.syncTimestamp)
            // The server's DoubleDown arrow maps to Trend.FallingRapidly.
            assertEquals(Trend.FallingRapidly, reading.cgmReading.glucose!!.trend)
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
