/*
 * Checks two dashboard rules with no network: how SharerCardPresenter fills one card from a
 * SharerSummary, and how groupByCategory orders a list of summaries into status groups. Each
 * summary carries one reading aged in seconds from the fixed instant `now`, and the same instant
 * is passed to bind, so every reading's age is exact. The card is a stub that writes each checked
 * setter's argument into `shown`, and the tests read that map after a single bind.
 */
package com.fendaria.follow.presentation.dashboard

import com.fendaria.follow.R
import com.fendaria.follow.mapping.CgmReadingFollow
import com.fendaria.follow.mapping.Sharer
import com.fendaria.follow.mapping.SharerSummary
import com.fendaria.follow.mapping.SharingStatus
import com.fendaria.glucose.reading.CgmReading
import com.fendaria.glucose.reading.CgmReadingState
import com.fendaria.glucose.reading.Glucose
import com.fendaria.glucose.reading.GlucoseDisplayConfig
import com.fendaria.glucose.reading.GlucoseUnits
import com.fendaria.glucose.reading.Trend
import com.fendaria.ui.picker.NumberPickerDialogs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date
import java.util.UUID

/** The dashboard card's rules: which readings show, and the order of the status groups. */
@RunWith(RobolectricTestRunner::class)
class SharerCardTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A fixed instant, not the clock, so a reading made 450 s old is still exactly 450 s old when
     * bind compares it with `now`.
     */
    private val now = Date(1_700_000_000_000L)
    /**
     * The thresholds here are 70 and 180 mg/dL on a 40..400 range, so the 200 used below lies
     * above the high threshold and the default 120 lies between the two.
     */
    private val config = GlucoseDisplayConfig.builder().setMinValue(40).setMaxValue(400)
        .setLowThreshold(70).setHighThreshold(180).setLowThresholdEnabled(true).setHighThresholdEnabled(true)
        .setLowThresholdInclusive(false).setHighThresholdInclusive(false)
        .setDisplayGlucoseUnits(GlucoseUnits.MilligramsPerDeciliter).setGraphPlotMin(40).setGraphPlotMax(400).build()

    /**
     * Holds the last value each recorded setter received, keyed by field. The setters with empty
     * bodies are the ones no test checks, so they leave nothing here.
     */
    private val shown = mutableMapOf<String, Any?>()
    private val card = object : SharerCardPresenter.CardView2 {
        override fun setSharerName(sharerName: String) { shown["name"] = sharerName }
        override fun setSubtitle(subtitle: String?) {}
        override fun setStatusText(statusText: String) { shown["status"] = statusText }
        override fun setValue(value: String, isDecimal: Boolean) { shown["value"] = value }
        override fun setTrendText(trendText: String) { shown["trend"] = trendText }
        override fun setLabelRes(unitsText: Int) {}
        override fun setBackgroundAttr(backgroundColor: Int) { shown["header"] = backgroundColor }
        override fun setAccessibilityText(accessibilityText: String?) {}
        override fun setSettingsText(accessibilityText: String?) {}
    }

    /**
     * Builds a summary for a new random sharer with a single reading taken `secondsOld` seconds
     * before `now`. The reading's own timestamp is also passed as the CgmReadingFollow's third
     * argument.
     */
    private fun summary(name: String, status: SharingStatus, secondsOld: Long, egv: Int = 120): SharerSummary {
        val reading = CgmReading.builder().setTimestamp(Date(now.time - secondsOld * 1000))
            .setCgmReadingState(CgmReadingState.NoReading)
            .setGlucose(Glucose.builder().setEgv(egv).setPredictedEgv(egv).setTrend(Trend.Flat).setRate(0.0).build())
            .build()
        return SharerSummary(Sharer(UUID.randomUUID(), name), config, status,
            CgmReadingFollow(reading, "tx", reading.timestamp), true)
    }

    /**
     * A fresh presenter for each bind, formatting text with the app's resources; it writes to the
     * shared `card`, so `shown` holds what the latest bind set.
     */
    private fun bind(summary: SharerSummary) =
        SharerCardPresenter(card, NumberPickerDialogs.ResourceFormatter(context)).bind(now, summary)

    @Test
    fun aReadingWithinSevenAndAHalfMinutesShowsItsValueTrendAndAge() {
        // 450 s is 7.5 minutes, and the status expected is the minutes-ago text formatted with 7,
        // so the part minute is dropped.
        bind(summary("Ann", SharingStatus.Active, 450, egv = 200))

        assertEquals("200", shown["value"])
        assertEquals(context.getString(R.string.unicode_arrow_flat), shown["trend"])
        assertEquals(String.format(context.getString(R.string.minutes_ago_format), 7L), shown["status"])
        assertEquals(R.attr.dashboardCardHeaderHigh, shown["header"])
    }

    @Test
    fun anOlderReadingShowsNoData() {
        // One second past the 450 s of the previous test, the same Active sharer shows the invalid
        // value, the no-data status and the disabled header.
        bind(summary("Ann", SharingStatus.Active, 451))

        assertEquals(context.getString(R.string.invalid_egv), shown["value"])
        assertEquals(context.getString(R.string.no_data), shown["status"])
        assertEquals(R.attr.dashboardCardHeaderDisabled, shown["header"])
    }

    @Test
    fun sharersAreGroupedActiveDisconnectedNotSharingRemovedEachByName() {
        // Both statuses and names are shuffled in the input, so the expected order can only come
        // from the grouping and sorting.
        val list = listOf(
            summary("Zoe", SharingStatus.RemovedBySharer, 60), summary("Bob", SharingStatus.Active, 60),
            summary("Cy", SharingStatus.NotSharing, 60), summary("Al", SharingStatus.Active, 60),
            summary("Di", SharingStatus.Disconnected, 60)
        ).groupByCategory()

        // Nine entries: four group headers, each followed by its sharers in name order, with the
        // groups in the order Active, Disconnected, NotSharing, RemovedBySharer.
        assertEquals(listOf("Active", "Al", "Bob", "Disconnected", "Di", "NotSharing", "Cy", "RemovedBySharer", "Zoe"),
            list.map {
                // Turns headers into their category's name and sharer rows into the sharer's name,
                // so one list of strings checks both kinds of entry and their order.
                when (it) {
                    is ListEntry.CategoryEntry -> it.category.name
                    is ListEntry.SharerSummaryEntry -> it.sharerSummary.sharer.name
                }
            })
    }
}
