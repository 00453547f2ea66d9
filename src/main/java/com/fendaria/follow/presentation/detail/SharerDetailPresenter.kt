/*
 * Drives a follower's detail screen for one sharer: bind takes the newest shared glucose reading
 * and sharing status, fills the DetailView with value, trend, header, unit and accessibility text,
 * then sets up a glucose graph and a timeline over a window ending at the current time. The
 * display config, the chosen readings and a filtered flag live in companion fields, so every
 * instance shares them and the static getters return whatever the latest bind stored. Reading
 * getValidCgmReadings or getDisplayConfig before any bind throws, because those lateinit fields
 * are still unset. onStatusChanged separately switches the view into an updating placeholder or
 * hides the progress indicator.
 */
package com.fendaria.follow.presentation.detail

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import base.tick.TickRenderer
import com.fendaria.WebAPI.legal.LegalAgreementPresenter
import com.fendaria.ext.timelineswimlane.TimeLineSwimLane
import com.fendaria.ext.timelineswimlane.TimeLinePresenter
import com.fendaria.ext.timelineswimlane.TimeLineTickMark
import com.fendaria.follow.R
import com.fendaria.follow.mapping.SharerDetails
import com.fendaria.follow.mapping.SharingStatus
import com.fendaria.follow.presentation.TimeInRangeHolder
import com.fendaria.follow.presentation.utils.LoadState
import com.fendaria.follow.presentation.utils.ResourceProvider
import com.fendaria.follow.presentation.utils.ThemeMode
import com.fendaria.follow.presentation.utils.formatMinutesAgo
import com.fendaria.follow.presentation.utils.maxDelaySeconds
import com.fendaria.follow.presentation.utils.secondsBetween
import com.fendaria.glucose.presenter.CgmGraphPresenter
import com.fendaria.glucose.presenter.GlucoseGraphView
import com.fendaria.glucose.presenter.axis.GlucoseAxisPresenter
import com.fendaria.glucose.presenter.axis.YAxisAttributes
import com.fendaria.glucose.reading.CgmReading
import com.fendaria.glucose.reading.GlucoseDisplayConfig
import com.fendaria.glucose.reading.Trend
import com.fendaria.glucose.smoothing.ReadingProcessor
import com.fendaria.glucose.swimlane.GlucoseSwimLanePresenter
import com.fendaria.glucose.ui.GlucoseSwimLane
import com.fendaria.graphcontainer.callbacks.KeyValueConsumer
import com.fendaria.graphcontainer.callbacks.RangedKeyValueConsumer
import com.fendaria.graphcontainer.layout.Margin
import com.fendaria.graphcontainer.ui.BorderStyle
import com.fendaria.graphcontainer.ui.TextStyle
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Presents one sharer's glucose card and graphs. graphHeight is passed as the second TextStyle
 * argument of the timeline labels, the same position where TickMarkBinder passes a 14sp text size.
 */
class SharerDetailPresenter(
    private val context: Context,
    private val resourceProvider: ResourceProvider,
    private val glucoseSwimLaneView: GlucoseGraphView,
    timelineSwimLaneView: TimeLineSwimLane,
    private val glucoseSwimLane: GlucoseSwimLane,
    private val graphHeight: Float,
    private val detailView: SharerDetailPresenter.DetailView
) {

    /**
     * Implemented by the UI. bind calls resetDetail before anything else. setUnitText receives
     * true for an active or out-of-range reading and false for the disconnected and no-data
     * states.
     */
    interface DetailView {
        fun resetDetail()
        fun setSharerImage(imagePath: String)
        fun setHeaderAttr(@AttrRes headerAttr: Int)
        fun setTrendArrow(trendText: String)
        fun setGlucoseValue(text: String, isDecimal: Boolean)
        fun setUnitText(isClickable: Boolean, text: String, sharerDetails: SharerDetails)
        fun setPrimaryText(text: String)
        fun setSecondaryText(text: String)
        fun setSharerName(name: String)
        fun setProgressVisible(visible: Boolean)
        fun refreshView()
        fun setAccessibilityLabel(text: String)
        fun setAccessibilityDescription(text: String?)
        fun setNoDataText(text: String)
    }

    /**
     * Built on the first bind and reused afterwards, so its constructor only ever sees the first
     * display config and axis presenter. Later binds push the new config through
     * updateDisplayConfig.
     */
    private var presenter: CgmGraphPresenter? = null
    /**
     * Y-axis tick values returned by the anonymous GlucoseAxisPresenter in bind. They are in the
     * same units as the egv passed to the graph.
     */
    private val egvGraphValues = Arrays.asList(40, 100, 200, 300, 400)
    private val tickMarkLength = 25f
    private val tickMarkWidth = 2.5f
    /**
     * 7 min + 30 s = 450,000 ms by default, handed to setLastReadingWindowMillis on each bind.
     * setRefreshInterval replaces it.
     */
    private var refreshIntervalMillis =
        TimeUnit.MINUTES.toMillis(7) + TimeUnit.SECONDS.toMillis(30)

    companion object {
        // Written by bind and showSharerState, so the most recent bind of any instance wins.
        private lateinit var displayConfig: GlucoseDisplayConfig
        // Zero means unset, and getSwimLaneSpan then falls back to one hour.
        private var swimLaneSpan: Long = 0L
        // True when the last bind passed readings to the graph without smoothing.
        private var filtered: Boolean = false
        // Replaced by a new list on every bind.
        private lateinit var validCgmReadings: MutableList<CgmReading>

        @JvmStatic
        fun getValidCgmReadings(): List<CgmReading> {
            return validCgmReadings
        }

        @JvmStatic
        fun getDisplayConfig(): GlucoseDisplayConfig {
            return displayConfig
        }

        @JvmStatic
        fun isFiltered(): Boolean {
            return filtered
        }

        @JvmStatic
        fun setSwimLaneSpan(span: Long){
            swimLaneSpan = span
        }

        @JvmStatic
        private fun getSwimLaneSpan() = if (swimLaneSpan != 0L) swimLaneSpan else TimeUnit.HOURS.toMillis(1)
    }

    // Renders the timeline tick marks, relabelling the "now" tick
    private val tickRenderer = object : TickRenderer<TimeInRangeHolder.RangeSegment, TimeInRangeHolder>(timelineSwimLaneView) {

        // Shared by the label and line styles so the tick text and tick mark use the same color.
        private val tickColor = ContextCompat.getColor(context, R.color.cellTitleColor)
        // Masks 9 and 8 keep the default typeface and alignment, and the default padding.
        private val tickLabelStyling = TextStyle(null, graphHeight, tickColor, null, Margin(0f, 0f, 0f, 20f), 9)
        private val tickLineStyling = BorderStyle(tickColor, tickMarkWidth, true, null, 8)
        private val style = ArrayList<Any>()

        // The caller's output argument is not used; super.render always receives this renderer's
        // own style list. The label is swapped in place only when it exactly equals the
        // tickmark_now string.
        override fun render(data: TimeLineTickMark, output: ArrayList<Any>?) {

            if (data.label == context.getString(R.string.tickmark_now)) data.label = context.getString(R.string.now)

            // The shared style list is cleared, then both styles are added again each time
            // render runs.
            style.clear()
            style.add(tickLabelStyling)
            style.add(tickLineStyling)

            super.render(data, style)
        }
    }

    /**
     * Styles each glucose-axis tick before passing it to the swim lane presenter. Every call
     * builds a fresh holder with a 14sp default-typeface label, a margin of 150 in its first
     * position and a border line. It also sets the segment's start value to tickMarkLength (25).
     */
    inner class TickMarkBinder(private val axisTickMarkView: RangedKeyValueConsumer<TimeInRangeHolder.RangeSegment, TimeInRangeHolder>):
        KeyValueConsumer<TimeInRangeHolder.RangeSegment, TimeInRangeHolder> {
        override fun accept(data: TimeInRangeHolder.RangeSegment, value: TimeInRangeHolder?) {

            val temp = TimeInRangeHolder()
            val textColor = ContextCompat.getColor(context, R.color.cellTitleColor)
            val stylingText = TextStyle(
                Typeface.DEFAULT,
                context.resources.run {
                    // Converts 14sp to pixels with the device's display metrics, so the label size
                    // follows the user's font scale.
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, displayMetrics)
                },
                textColor,
                null,
                Margin(150F, 0f, 0f, 0f),
                8
            )
            temp.setSettings(stylingText)

            val tickLineStyling = BorderStyle(textColor, tickMarkWidth, true, null, 8)
            temp.setGraphContainer(tickLineStyling)
            data.setStartValue(tickMarkLength)

            axisTickMarkView.accept(data, temp)
        }
    }

    /**
     * windowHours sets how far back the graph reaches; for example, 3 gives a view starting
     * 10,800,000 ms before currentTime.
     */
    fun bind(currentTime: Date, sharerDetails: SharerDetails, windowHours: Long) {
        displayConfig = sharerDetails.displayConfig
        detailView.resetDetail()
        detailView.setSharerImage(sharerDetails.sharer.imagePath.orEmpty())
        detailView.setSharerName(sharerDetails.sharer.name)

        val cgmReading = sharerDetails.cgmReadingsFollow.lastOrNull()?.cgmReading
        val timestamp = cgmReading?.timestamp
        // With no reading, elapsedTime becomes Long.MAX_VALUE, so the freshness check below fails.
        val elapsedTime = timestamp?.let { timestamp.secondsBetween(currentTime) } ?: Long.MAX_VALUE
        val glucoseReading = cgmReading?.glucose
        val max = elapsedTime <= maxDelaySeconds
        // Keeps the reading only when it is at most maxDelaySeconds old, or when its timestamp
        // equals currentTime exactly. Otherwise glucose is null and the no-data path runs.
        val glucose =
            glucoseReading?.takeIf { max || timestamp == currentTime }

        // Four outcomes. A non-active status shows the placeholder state. A fresh in-range reading
        // fills the card. A fresh reading out of range shows dashes with isLoading false. A stale
        // or missing reading shows the placeholder state.
        if (sharerDetails.status != SharingStatus.Active) {
            detailView.setPrimaryText("")
            showSharerState(sharerDetails)
        } else if (glucose != null) {
            // Out-of-range values skip all the formatting below and show dashes while keeping the
            // unit text clickable.
            if (!LegalAgreementPresenter.isGlucoseInRange(glucose)) {
                    showSharerState(sharerDetails, false)
            } else {

                val timeAgoText =
                    LegalAgreementPresenter.formatTimeAgo(resourceProvider, elapsedTime)
                val minutesAgoText =
                    LegalAgreementPresenter.formatMinutesAgo(resourceProvider, elapsedTime)
                displayConfig = sharerDetails.displayConfig
                val unitsStringRes = LegalAgreementPresenter.getUnitsStringRes(displayConfig)

                // isDecimal tells the view how to lay out the value, for example a value with a
                // decimal part when the config uses decimal units.
                val (egvText, isDecimal) = LegalAgreementPresenter.formatGlucoseValue(
                    resourceProvider,
                    glucose.egv,
                    displayConfig
                )
                val headerAttr = LegalAgreementPresenter.getCardHeaderAttr(displayConfig, glucose)

                detailView.setPrimaryText(timeAgoText)
                detailView.setSecondaryText(minutesAgoText)
                detailView.setGlucoseValue(
                    egvText,
                    isDecimal
                )
                detailView.setTrendArrow(
                    resourceProvider.getString(
                        LegalAgreementPresenter.getTrendArrowRes(
                            glucose.trend
                        )
                    )
                )
                // The units string is used both as the no-data text and as the unit label.
                detailView.setNoDataText(resourceProvider.getString(unitsStringRes))
                detailView.setHeaderAttr(headerAttr)
                val unitText = resourceProvider.getString(unitsStringRes)
                detailView.setUnitText(true, unitText, sharerDetails)

                val trendAccessibilityText =
                    LegalAgreementPresenter.getTrendText(resourceProvider, glucose.trend)
                // The format receives name, value, unit and minutes-ago text in that order, so the
                // resource must hold four placeholders in matching order.
                val egvContentDescription = String.format(
                    resourceProvider.getString(R.string.accessibility_dashboard_egv_available_format),
                    sharerDetails.sharer.name,
                    egvText,
                    unitText,
                    minutesAgoText
                )
                detailView.setAccessibilityDescription(egvContentDescription)
                val leftStatusLabel = String.format(
                    resourceProvider.getString(R.string.glucose_accessibility_sharer_detail),
                    egvText,
                    unitText,
                    trendAccessibilityText
                )
                detailView.setAccessibilityLabel(leftStatusLabel)
                // Overwrites the timeAgoText set earlier, so the utils formatMinutesAgo result is
                // what stays visible.
                detailView.setPrimaryText(formatMinutesAgo(resourceProvider, elapsedTime))

            }
        } else {
                showSharerState(sharerDetails)
        }
        // Rebuilt on every bind, but the axis presenter built from it reaches the graph only on
        // the first bind, when presenter is created.
        val swimLanePresenter = GlucoseSwimLanePresenter(glucoseSwimLane)
        val binder = TickMarkBinder(swimLanePresenter)
        val axisPresenter = object: GlucoseAxisPresenter(displayConfig, binder, swimLanePresenter){
            override fun getTickValues(): List<Int> {
                return egvGraphValues
            }
        }
        // Y-axis color follows the current day/night theme
        val axisColor = if(LegalAgreementPresenter.getDayNightMode(context) == ThemeMode.Night.ordinal) R.color.black else R.color.lightSurfaceLight
        // The axis color is resolved to an actual color here, after choosing the resource by
        // theme.
        axisPresenter.setAxisAttributes(YAxisAttributes(ContextCompat.getColor(context, axisColor), 110F, 0, 4))

        if (presenter == null) {
            presenter = CgmGraphPresenter(glucoseSwimLaneView, displayConfig, axisPresenter)
        }

        // viewStart is the left edge shared by the glucose graph and the timeline, so both show
        // the same window.
        val viewStart = LegalAgreementPresenter.subtractMillis(currentTime, TimeUnit.HOURS.toMillis(windowHours))

        presenter?.run {
            // The view is reset and its time, range, config and window are set before readings are
            // supplied.
            resetView()
            setCurrentTime(currentTime)
            setViewRange(viewStart, currentTime)
            updateDisplayConfig(displayConfig)
            setLastReadingWindowMillis(refreshIntervalMillis)
            // A new list replaces the shared one, so a list obtained earlier from
            // getValidCgmReadings keeps the old readings.
            validCgmReadings = mutableListOf()
            // The cutoff uses the device clock rather than currentTime. A reading taken 25 hours
            // before System.currentTimeMillis is dropped even if it lies inside the view range.
            val starterDate = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(24)

            for (reading in sharerDetails.cgmReadingsFollow) {
                // A reading must pass both the range check and the 24-hour cutoff to be kept.
                if (LegalAgreementPresenter.isGlucoseInRange(reading.cgmReading.glucose) && reading.cgmReading.timestamp.time >= starterDate) {
                    validCgmReadings.add(reading.cgmReading)
                }
            }
            // The check reads the last entry of the unfiltered list. An empty list also takes the
            // else branch, so filtered becomes true.
            if ((sharerDetails.cgmReadingsFollow.isNotEmpty() && !sharerDetails.cgmReadingsFollow.last().txID.contains("4"))) {
                // Readings are processed unless the last transmitter ID contains "4"
                setReadings(ReadingProcessor.Companion.create().smooth(validCgmReadings))
                filtered = false
            } else {
                setReadings(validCgmReadings)
                filtered = true
            }
        }

        // Clears the previous ticks before the timeline is reconfigured.
        timelineSwimLane.clearView()

        val defaultFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()) as SimpleDateFormat

        // Any locale pattern other than exactly "HH:mm" gets 12-hour labels. A 15-minute span with
        // pattern "h:mm a" gives "h:mm a"; the default one-hour span with "HH:mm" gives "HH".
        val timeIntervalFormat = if (getSwimLaneSpan() == TimeUnit.MINUTES.toMillis(15)) {
            if(defaultFormat.toPattern() != "HH:mm") "h:mm a" else "HH:mm"
        } else {
            if(defaultFormat.toPattern() != "HH:mm") "h a" else "HH"
        }

        timelineSwimLane.apply {
            setTimeFormat(timeIntervalFormat)
            setTickInterval(getSwimLaneSpan())
            setCurrentTime(currentTime)
            setViewRange(viewStart, currentTime)
            // invoke runs last, after format, interval, time and range are set, so the ticks are
            // drawn with the new settings.
            invoke()
        }

        // Hides the indicator that onStatusChanged(Pending) shows.
        detailView.setProgressVisible(false)
    }

    /**
     * Shows the triple-dash placeholder. isLoading false is used only for out-of-range readings:
     * it clears the secondary text and keeps the unit clickable. The default covers non-active
     * status and stale or missing data.
     */
    private fun showSharerState(detail: SharerDetails, isLoading:Boolean = true) {
        displayConfig = detail.displayConfig
        detailView.setGlucoseValue(context.getString(R.string.invalid_egv), false)
        detailView.setTrendArrow(context.getString(LegalAgreementPresenter.getTrendArrowRes(Trend.None)))
        detailView.setHeaderAttr(R.attr.dashboardCardHeaderDisabled)
        detailView.setPrimaryText("")
        val tripleDash = context.getString(R.string.triple_dash)
        val egvUnitText = context.getString(LegalAgreementPresenter.getUnitsStringRes(displayConfig))
        val glucoseAccessibilityFormat = context.getString(R.string.accessibility_detail_disconnected)
        // The out-of-range case fills the unavailable format's last argument with an empty string
        // because there is no age text to show.
        if (!isLoading) {
            detailView.setSecondaryText("")
            val glucoseUnavailableAccessibilityFormat =
                context.getString(R.string.glucose_accessibility_dashboard_unavailable)
            val dashboardUnavailableDescription = String.format(
                glucoseUnavailableAccessibilityFormat,
                detail.sharer.name,
                tripleDash,
                egvUnitText,
                ""
            )
            detailView.setAccessibilityDescription(dashboardUnavailableDescription)

            val contentDescription = String.format(
                glucoseAccessibilityFormat,
                tripleDash,
                egvUnitText
            )
            detailView.setAccessibilityLabel(contentDescription)
            detailView.setUnitText(true, egvUnitText, detail)
        } else {

            val accessibilityFormat = context.getString(R.string.accessibility_detail_egv_unavailable_format)
            // Disconnected shows "disconnected" as primary text with the unit label. Every other
            // status shows the no-data text in place of the unit.
            if (detail.status == SharingStatus.Disconnected) {
                val disconnectedText = context.getString(R.string.disconnected)
                val unavailableDisconnectedDescription = String.format(accessibilityFormat, detail.sharer.name, disconnectedText, tripleDash, egvUnitText)
                val disconnectedDescription = String.format(glucoseAccessibilityFormat, tripleDash, egvUnitText)
                detailView.setPrimaryText(disconnectedText)
                detailView.setAccessibilityDescription(unavailableDisconnectedDescription)
                detailView.setAccessibilityLabel(disconnectedDescription)
                detailView.setUnitText(false, egvUnitText, detail)
            } else {
                val noDataText = context.getString(R.string.no_data)
                // The last two format arguments are empty strings, so the description carries only
                // the name and the no-data text.
                val unavailableDisconnectedDescription = String.format(accessibilityFormat, detail.sharer.name, noDataText, "","")
                detailView.setAccessibilityDescription(unavailableDisconnectedDescription)
                detailView.setAccessibilityLabel(noDataText)
                detailView.setUnitText(false, noDataText, detail)
            }
        }
    }

    /**
     * Pending turns the card into an updating placeholder and shows progress. Idle only hides
     * progress. Every other state leaves the view unchanged.
     */
    fun onStatusChanged(status: LoadState) {
        when (status) {
            LoadState.Pending -> {
                detailView.setProgressVisible(true)
                val updatingText = context.getString(R.string.updatingText)
                val noDataText = context.getString(R.string.no_data)

                val glucoseAccessibilityFormat = context.getString(R.string.accessibility_detail_disconnected)

                // The updating and no-data texts fill the two slots that showSharerState fills
                // with dashes and unit.
                val contentDescription = String.format(
                    glucoseAccessibilityFormat,
                    updatingText,
                    noDataText
                )
                detailView.setPrimaryText(updatingText)
                detailView.setGlucoseValue(context.getString(R.string.invalid_egv), false)
                detailView.setTrendArrow(context.getString(LegalAgreementPresenter.getTrendArrowRes(Trend.None)))
                detailView.setHeaderAttr(R.attr.dashboardCardHeaderDisabled)
                detailView.setNoDataText(noDataText)
                detailView.setSecondaryText(updatingText)
                detailView.setAccessibilityLabel(contentDescription)
                // refreshView is called last, after all placeholder fields are set.
                detailView.refreshView()

            }
            LoadState.Idle -> detailView.setProgressVisible(false)
            else -> Unit
        }
    }

    fun setRefreshInterval(seconds: Int) {
        // For example, 300 becomes 300,000 ms. It takes effect on the next bind, through
        // setLastReadingWindowMillis.
        refreshIntervalMillis = TimeUnit.SECONDS.toMillis(seconds.toLong())
    }

    /**
     * Properties initialize in declaration order, so tickRenderer already exists when this
     * presenter is built. bind reconfigures it on every call.
     */
    val timelineSwimLane = TimeLinePresenter(
        timelineSwimLaneView,
        tickRenderer
    )

}
