/*
 * Drives SharerDetailPresenter with real GlucoseSwimLane and TimeLineSwimLane views on a
 * Robolectric activity and a stub DetailView that records the header values it is given. Each test
 * makes readings a number of minutes before `now`, binds them with a sharing status, and then
 * checks the recorded header and the readings the presenter kept for the graph. Those kept
 * readings are read back through the static getValidCgmReadings, so they reflect the latest bind
 * in the process.
 */
package com.fendaria.follow.presentation.detail

import android.app.Activity
import com.fendaria.ext.timelineswimlane.TimeLineSwimLane
import com.fendaria.follow.R
import com.fendaria.follow.mapping.CgmReadingFollow
import com.fendaria.follow.mapping.Sharer
import com.fendaria.follow.mapping.SharerDetails
import com.fendaria.follow.mapping.SharingStatus
import com.fendaria.glucose.reading.CgmReading
import com.fendaria.glucose.reading.CgmReadingState
import com.fendaria.glucose.reading.Glucose
import com.fendaria.glucose.reading.GlucoseDisplayConfig
import com.fendaria.glucose.reading.GlucoseUnits
import com.fendaria.glucose.reading.Trend
import com.fendaria.glucose.swimlane.GlucoseSwimLanePresenter
import com.fendaria.glucose.ui.GlucoseSwimLane
import com.fendaria.ui.picker.NumberPickerDialogs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Date
import java.util.UUID

/** The detail header and graph rules of SharerDetailPresenter, on the real swim lanes. */
@RunWith(RobolectricTestRunner::class)
class SharerDetailPresenterTest {
    /**
     * A set-up activity gives the lanes a themed context and the presenter a source of strings.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Taken once per test; readings are aged from this same value and bind gets it too, so their
     * ages are exact.
     */
    private val now = Date()
    private val config = GlucoseDisplayConfig.builder().setMinValue(40).setMaxValue(400)
        .setLowThreshold(70).setHighThreshold(180).setLowThresholdEnabled(true).setHighThresholdEnabled(true)
        .setLowThresholdInclusive(false).setHighThresholdInclusive(false)
        .setDisplayGlucoseUnits(GlucoseUnits.MilligramsPerDeciliter).setGraphPlotMin(40).setGraphPlotMax(400).build()
    /**
     * Holds the last header value each recorded setter received, keyed by field.
     */
    private val shown = mutableMapOf<String, Any?>()
    private val view = object : SharerDetailPresenter.DetailView {
        override fun resetDetail() {}
        override fun setSharerImage(imagePath: String) {}
        override fun setHeaderAttr(headerAttr: Int) { shown["header"] = headerAttr }
        override fun setTrendArrow(trendText: String) {}
        override fun setGlucoseValue(text: String, isDecimal: Boolean) { shown["value"] = text }
        override fun setUnitText(isClickable: Boolean, text: String, sharerDetails: SharerDetails) {}
        override fun setPrimaryText(text: String) { shown["primary"] = text }
        override fun setSecondaryText(text: String) {}
        override fun setSharerName(name: String) { shown["name"] = name }
        override fun setProgressVisible(visible: Boolean) {}
        override fun refreshView() {}
        override fun setAccessibilityLabel(text: String) {}
        override fun setAccessibilityDescription(text: String?) {}
        override fun setNoDataText(text: String) {}
    }

    /**
     * One reading `minutesAgo` minutes before `now`, with `now` as the CgmReadingFollow's third
     * argument.
     */
    private fun reading(minutesAgo: Long, egv: Int) = CgmReadingFollow(
        CgmReading.builder().setTimestamp(Date(now.time - minutesAgo * 60_000))
            .setCgmReadingState(CgmReadingState.NoReading)
            .setGlucose(Glucose.builder().setEgv(egv).setPredictedEgv(egv).setTrend(Trend.Flat).setRate(0.0).build())
            .build(), "tx1", now)

    /**
     * A new attribute set and new lanes on every bind, so no graph state carries over from an
     * earlier call.
     */
    private fun bind(status: SharingStatus, vararg readings: CgmReadingFollow) {
        val attrs = Robolectric.buildAttributeSet().build()
        val glucoseLane = GlucoseSwimLane(activity, attrs)
        // The same GlucoseSwimLane backs the GlucoseSwimLanePresenter and is also handed to the
        // detail presenter directly, so what is plotted and the view that draws it are one object.
        SharerDetailPresenter(activity, NumberPickerDialogs.ResourceFormatter(activity),
            GlucoseSwimLanePresenter(glucoseLane), TimeLineSwimLane(activity, attrs), glucoseLane, 12f, view)
            .bind(now, SharerDetails(Sharer(UUID.randomUUID(), "Ann"), config, status, readings.toList()), 3L)
    }

    @Test
    fun aDisconnectedSharerShowsDisconnectedAndNoValue() {
        // A two-minute-old reading of 120 would count as current, yet the Disconnected status
        // still gives the disconnected text, the invalid value and the disabled header.
        bind(SharingStatus.Disconnected, reading(2, 120))

        assertEquals("Ann", shown["name"])
        assertEquals(activity.getString(R.string.disconnected), shown["primary"])
        assertEquals(activity.getString(R.string.invalid_egv), shown["value"])
        assertEquals(R.attr.dashboardCardHeaderDisabled, shown["header"])
    }

    @Test
    fun theGraphKeepsTheInRangeReadingsOfTheLast24Hours() {
        // Worked case: the 25 hour old 130 falls outside the last 24 hours, the 30 lies below the
        // 40 minimum of the range, and the 60 and 5 minute old readings remain, oldest first.
        bind(SharingStatus.Active, reading(25 * 60, 130), reading(120, 30), reading(60, 150), reading(5, 120))

        assertEquals(listOf(150, 120), SharerDetailPresenter.getValidCgmReadings().map { it.glucose!!.egv })
        // The header shows the newest kept reading, the one of 5 minutes ago.
        assertEquals("120", shown["value"])
    }
}
