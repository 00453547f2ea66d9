/*
 * Shows a sharer's glucose history in landscape as a glucose graph, a timeline swim lane and a
 * touch callout, with radio buttons that choose how many hours are shown. onViewCreated reads the
 * sharer UUID, builds a SharerDetailPresenter whose DetailView callbacks write into cached views,
 * and observes three LiveData streams from an activity-scoped view model. Each non-null sharer
 * details value binds the presenter, rebuilds the graph presenter, time dispatcher and callout in
 * setupScreen, then applies the saved time scale through onCheckedChanged. onCheckedChanged uses
 * lateinit fields set in setupScreen, so it must not run before that. A lifecycle-bound repeat
 * timer refreshes the sharer, and views are looked up through a map cache that onDestroyView
 * clears.
 */
package com.fendaria.follow.presentation.detail

import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.IdRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.fendaria.WebAPI.legal.LegalAgreementPresenter.getLongPref
import com.fendaria.WebAPI.legal.LegalAgreementPresenter.putLongPref
import com.fendaria.ext.timelineswimlane.TimeLineSwimLane
import com.fendaria.follow.R
import com.fendaria.follow.mapping.SharerDetails
import com.fendaria.follow.presentation.BaseActivity
import com.fendaria.follow.presentation.TimeInRangeHolder
import com.fendaria.follow.presentation.ViewModelFactory
import com.fendaria.follow.presentation.callout.CallOutTouchListener
import com.fendaria.follow.presentation.callout.CallOutTouchLine
import com.fendaria.follow.presentation.callout.GlucoseCallOut
import com.fendaria.follow.presentation.callout.LineStyle
import com.fendaria.follow.presentation.utils.ConnectivityHelper
import com.fendaria.follow.presentation.utils.ForegroundRepeatTimer
import com.fendaria.follow.presentation.utils.LoadState
import com.fendaria.follow.presentation.utils.ResourceProvider
import com.fendaria.follow.presentation.utils.StaleTimeout
import com.fendaria.glucose.presenter.CgmGraphPresenter
import com.fendaria.glucose.presenter.GlucoseGraphView
import com.fendaria.glucose.presenter.axis.GlucoseAxisPresenter
import com.fendaria.glucose.smoothing.ReadingProcessor
import com.fendaria.glucose.swimlane.GlucoseSwimLanePresenter
import com.fendaria.glucose.ui.GlucoseSwimLane
import com.fendaria.graphcontainer.callbacks.KeyValueConsumer
import com.fendaria.graphcontainer.callbacks.RangedKeyValueConsumer
import com.fendaria.graphcontainer.events.TimeListenerDispatcher
import com.fendaria.graphcontainer.ui.GraphContainer
import com.fendaria.graphcontainer.ui.Overlay
import com.fendaria.ui.picker.NumberPickerDialogs
import dagger.android.support.DaggerFragment
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Also acts as the radio group's listener, but only from onResume on; the first selection is
 * applied by calling onCheckedChanged directly.
 */
class SharerDetailLandscapeFragment : DaggerFragment(), RadioGroup.OnCheckedChangeListener {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Scoped to the activity, so the same view model instance is shared with anything else in that
     * activity that asks with this factory; lazy, so the factory is read only on first use, which
     * happens in onViewCreated.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(requireActivity(), viewModelFactory)
                .get(SharerDetailsViewModel::class.java)
    }

    /**
     * Built at construction with the stale timeout period; each tick logs an update event and
     * refreshes the sharer. sharerId!! holds because the timer is added as a lifecycle observer
     * only after the null check in onViewCreated.
     */
    private val refreshTimer: ForegroundRepeatTimer = ForegroundRepeatTimer(StaleTimeout.staleTimeoutMillis, {
        // log screen update event
        (activity as BaseActivity).logUpdateScreenEvent(true)
        viewModel.refreshSharer(sharerId!!)
    })

    /**
     * Read from the "sharerId" argument; stays null only when the argument is missing or not a
     * UUID, in which case the activity is finished.
     */
    private var sharerId: UUID? = null
    /**
     * Created lazily by findCachedView and keyed by view id; holds views of the current view
     * hierarchy only.
     */
    private var viewCache: HashMap<Int, View>? = null
    /**
     * Assigned in setupScreen; registered with the dispatcher for time ranges and given readings
     * in onCheckedChanged.
     */
    private lateinit var glucoseSwimLanePresenter: CgmGraphPresenter
    private lateinit var sharerDetailPresenter: SharerDetailPresenter
    private lateinit var callOutHandler: CallOutTouchListener
    /**
     * Sends the visible time range to the timeline swim lane and the graph presenter.
     */
    private lateinit var orchestrator: TimeListenerDispatcher

    /**
     * Hours of history shown; starts at 12, which is also the fallback when no time scale has been
     * saved, and is overwritten by selectTimeScale.
     */
    private var trendTimeScale = 12L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Needed so onOptionsItemSelected is called for this fragment's menu items.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.sharer_detail_landscape_fragment, container, false)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The settings item is consumed without further action; other items go to the
            // superclass.
            R.id.actionSharerSettings -> {
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assumes the host is a SharerDetailActivity; any other host makes this cast throw.
        val activity = activity as SharerDetailActivity
        // as? turns a missing or non-UUID argument into null instead of throwing.
        sharerId = arguments?.getSerializable("sharerId") as? UUID

        // Returning here skips every observer and the refresh timer, so none of them ever see a
        // null id.
        if (sharerId == null) {
            requireActivity().finish()
            return
        }

        // Set colorFilter for ProgressBar
        val color = ContextCompat.getColor(activity, R.color.settingProgressBar)
        // SRC_IN keeps the drawable's alpha shape and replaces its colour with settingProgressBar.
        val drawable = findCachedView<ProgressBar>(R.id.progressBar)?.indeterminateDrawable
        drawable?.let { it.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN) }

        // Stays visible until the presenter calls setProgressVisible(false).
        findCachedView<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE

        // The presenter gets a formatter, a graph view wrapping the glucose swim lane, both swim
        // lane views, the axis label font size in pixels, and the DetailView below as its way back
        // to the screen.
        sharerDetailPresenter = SharerDetailPresenter(requireContext(),
                NumberPickerDialogs.ResourceFormatter(requireContext()) as ResourceProvider,
                GlucoseSwimLanePresenter(findCachedView<GlucoseSwimLane>(R.id.glucoseSwimLane)!!) as GlucoseGraphView,
                findCachedView<TimeLineSwimLane>(R.id.timeLineSwimLane)!!,
                findCachedView<GlucoseSwimLane>(R.id.glucoseSwimLane)!!,
                resources.getDimension(R.dimen.graph_x_axis_label_font_size),
                object : SharerDetailPresenter.DetailView {

                    // Banner priority: offline wins, then disabled notifications, otherwise
                    // hidden; offline with notifications off shows only the no-internet text.
                    override fun resetDetail() {
                        if (ConnectivityHelper.isOffline(requireContext())) {
                            findCachedView<View>(R.id.errorBanner)!!.visibility = View.VISIBLE
                            findCachedView<View>(R.id.errorBanner)!!.findViewById<TextView>(R.id.errorText).text =
                                    getString(R.string.error_banner_no_internet)
                        } else {
                            if (!NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
                                findCachedView<View>(R.id.errorBanner)!!.visibility = View.VISIBLE
                                findCachedView<View>(R.id.errorBanner)!!.findViewById<TextView>(R.id.errorText).text =
                                        getString(R.string.notifications_off_text)
                            } else {
                                findCachedView<View>(R.id.errorBanner)!!.visibility = View.GONE
                            }
                        }
                    }

                    override fun setAccessibilityLabel(accessibilityLabel: String) {

                    }

                    override fun setSharerName(name: String) {
                        findCachedView<TextView>(R.id.landscapeSharerName)!!.text = name
                    }

                    // Sets the description on the fragment's root view, not on a child view.
                    override fun setAccessibilityDescription(descriptionLabel: String?) {
                        view.contentDescription = descriptionLabel
                    }

                    override fun setSharerImage(imagePath: String) {

                    }

                    override fun setGlucoseValue(glucoseValue: String, isDecimal: Boolean) {

                    }

                    override fun setTrendArrow(trendArrow: String) {

                    }

                    override fun setUnitText(isClickable: Boolean, unitText: String, sharerDetails: SharerDetails) {

                    }

                    /**
                     *  Called via [DetailView] to apply the colors of the style behind a theme attribute.
                     *
                     * @param attrId Theme attribute id
                     */
                    override fun setHeaderAttr(@AttrRes attrId: Int) {
                        // resolveAttribute with resolveRefs true yields the style's resource id,
                        // and the TimeInRangeHolder attributes are read from that style; index 0
                        // colours the three containers and indices 4, 7, 1, 8 and 2 colour the
                        // five texts, falling back to black.
                        val context = requireContext()
                        val outValue = TypedValue()
                        context.theme.resolveAttribute(attrId, outValue, true)
                        val a = context.theme.obtainStyledAttributes(outValue.resourceId,
                                TimeInRangeHolder.Styleable.ATTRS)
                        try {
                            val backgroundColor = a.getColor(TimeInRangeHolder.Styleable.ATTR_INDEX_0,
                                    ContextCompat.getColor(context, R.color.lightSurfaceLight))
                            findCachedView<CardView>(R.id.sharerData)!!.setBackgroundColor(backgroundColor)
                            findCachedView<View>(R.id.glucoseData)!!.setBackgroundColor(backgroundColor)
                            findCachedView<GraphContainer>(R.id.graphContainer)!!.setBackgroundColor(backgroundColor)

                            // EGV data text color
                            val defaultTextColor = ContextCompat.getColor(context, R.color.black)
                            findCachedView<TextView>(R.id.sharerName)!!.setTextColor(
                                    a.getColor(TimeInRangeHolder.Styleable.ATTR_INDEX_4, defaultTextColor))  // Sharer Name
                            findCachedView<TextView>(R.id.timeAgoText)!!.setTextColor(
                                    a.getColor(TimeInRangeHolder.Styleable.ATTR_INDEX_7, defaultTextColor))  // TimeAgoText
                            findCachedView<TextView>(R.id.egvText)!!.setTextColor(
                                    a.getColor(TimeInRangeHolder.Styleable.ATTR_INDEX_1, defaultTextColor))  // EGV Text
                            findCachedView<TextView>(R.id.trendArrow)!!.setTextColor(
                                    a.getColor(TimeInRangeHolder.Styleable.ATTR_INDEX_8, defaultTextColor))  // TrendArrow
                            findCachedView<TextView>(R.id.egvUnitsText)!!.setTextColor(
                                    a.getColor(TimeInRangeHolder.Styleable.ATTR_INDEX_2, defaultTextColor))  // Units Text
                        } finally {
                            // The TypedArray is recycled in finally, so it is released even when a
                            // view lookup throws.
                            a.recycle()
                        }
                    }

                    override fun setPrimaryText(primaryText: String) {

                    }

                    override fun setSecondaryText(secondaryText: String) {

                    }

                    override fun setNoDataText(noDataText: String) {

                    }

                    override fun refreshView() {

                    }

                    /**
                     * Called via [DetailView] when displaying progress updates.
                     *
                     * @param visible Progress visibility
                     */
                    override fun setProgressVisible(visible: Boolean) {
                        // No-op when the progress bar cannot be found, such as after the view is
                        // destroyed.
                        findCachedView<ProgressBar>(R.id.progressBar)?.let {
                            it.visibility = if (visible) View.VISIBLE else View.GONE
                        }
                    }
                })

        // Runs on every sharer details emission, so the graph presenter, dispatcher and touch
        // handler are rebuilt each time and the lateinit fields are set before onCheckedChanged
        // reads them.
        fun setupScreen() {
            val swimLanePresenter = GlucoseSwimLanePresenter(
                    findCachedView<GlucoseSwimLane>(R.id.glucoseSwimLane)!!)
            // The axis presenter sends tick marks back through AxisTickMarkBinder to the same swim
            // lane presenter that serves as the graph view.
            glucoseSwimLanePresenter = CgmGraphPresenter(
                    // graph view
                    swimLanePresenter,

                    // display config
                    SharerDetailPresenter.getDisplayConfig(),

                    // axis presenter
                    GlucoseAxisPresenter(
                            SharerDetailPresenter.getDisplayConfig(),
                            AxisTickMarkBinder(swimLanePresenter),
                            swimLanePresenter)
            )
            // The dispatcher reads its current time from the activity's time source through
            // TimeSourceAdapter.
            orchestrator = TimeListenerDispatcher(TimeSourceAdapter())

            // Both listeners receive the ranges passed to notifyRanges in onCheckedChanged.
            orchestrator.listeners.add(sharerDetailPresenter.timelineSwimLane)
            orchestrator.listeners.add(glucoseSwimLanePresenter)

            // set up the call out touch view!
            val calloutView = findCachedView<GlucoseCallOut>(R.id.glucoseCallOut)!!
            // Installed on the callout overlay below, so touches on the overlay drive the callout
            // using the graph presenter.
            callOutHandler = CallOutTouchListener(calloutView, glucoseSwimLanePresenter)

            // callOutView styleable
            calloutView.findViewById<ConstraintLayout>(R.id.overlayHeader).setBackgroundColor(ContextCompat
                    .getColor(requireContext(), R.color.calloutViewBackground))
            calloutView.findViewById<TextView>(R.id.egvTextView).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.cellTitleColor))
            calloutView.findViewById<TextView>(R.id.egvUnitsTextView).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.cellTitleColor))
            calloutView.findViewById<TextView>(R.id.dateTimeTextView).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.cellTitleColor))

            // touch line styleable
            val touchLine = calloutView.findViewById<CallOutTouchLine>(R.id.touchLine)
            touchLine.apply {
                setArrowColor(ContextCompat.getColor(requireContext(), R.color.calloutViewBackground))
                setLineStyle(LineStyle.SOLID)
                setLineColor(ContextCompat.getColor(requireContext(), R.color.cellTitleColor))
                setHeaderColor(ContextCompat.getColor(requireContext(), R.color.cellTitleColor))
            }
            findCachedView<Overlay>(R.id.calloutOverlay)!!.setOnTouchListener(callOutHandler)

            // The time scale buttons become visible only after the graph has been built.
            findCachedView<RadioGroup>(R.id.radioGroup)!!.visibility = View.VISIBLE
        }
        // Starts the load; results arrive through the observers registered next, which are bound
        // to this fragment's lifecycle.
        viewModel.loadSharer(sharerId!!)

        viewModel.sharerDetailsData.observe(this, Observer { sharerDetails: SharerDetails? ->
            sharerDetails?.let {
                val calendar: Calendar = Calendar.getInstance()
                val date: Date = calendar.time
                // Binds against the current wall-clock time with the current time scale.
                sharerDetailPresenter.bind(date, it, trendTimeScale)

                // Maps the saved hours to a button; 1, 3, 6 and 12 have their own buttons and any
                // other value selects 24 hours. With nothing saved, trendTimeScale is used.
                val selectedButtonId = when (getLongPref(requireContext(), "savedTrendTimeScale", trendTimeScale)) {
                    1L -> findCachedView<RadioButton>(R.id.oneHourButton)!!.id
                    3L -> findCachedView<RadioButton>(R.id.threeHoursButton)!!.id
                    6L -> findCachedView<RadioButton>(R.id.sixHoursButton)!!.id
                    12L -> findCachedView<RadioButton>(R.id.twelveHoursButton)!!.id
                    else -> findCachedView<RadioButton>(R.id.twentyFourHoursButton)!!.id
                }

                setupScreen()
                // Applies styling, time range and readings without going through the radio group,
                // and so before the listener set in onResume exists.
                onCheckedChanged(findCachedView<RadioGroup>(R.id.radioGroup), selectedButtonId)
            }
        })

        // Load states go straight to the presenter.
        viewModel.loadingStateData.observe(this, Observer {
            loadState: LoadState? ->
            loadState?.let { sharerDetailPresenter.onStatusChanged(it) }
        })

        viewModel.sharerOverviewData.observe(this, Observer { sharerOverview: SharerDetailsOverview? ->
            sharerOverview?.let {
                // Binds at the overview's displayed time rather than now; sharerDetails is
                // required to be non-null here.
                sharerDetailPresenter.bind(it.displayedTime, it.sharerDetails!!, trendTimeScale)
            }
        })
        // The refresh timer follows this fragment's lifecycle from here on.
        lifecycle.addObserver(refreshTimer)
    }

    override fun onResume() {
        super.onResume()

        // Set here, so user taps on the time scale buttons are handled only while the fragment is
        // resumed.
        findCachedView<RadioGroup>(R.id.radioGroup)!!.setOnCheckedChangeListener(this)

        val activity = activity as SharerDetailActivity
        // enterTime here and leaveTime in onPause bracket the time on screen, matching
        // logDisplayScreenEvent(true) and (false).
        activity.enterTime = activity.timeSource.now()
        activity.setScreenTitle("Retrospective Screen")
        // start screen time
        activity.logDisplayScreenEvent(true)
    }

    override fun onPause() {
        val activity = activity as SharerDetailActivity
        activity.leaveTime = activity.timeSource.now()
        activity.setScreenTitle("Retrospective Screen")
        // stop screen time
        activity.logDisplayScreenEvent(false)
        super.onPause()
    }

    /**
     * Resets all five buttons, styles the chosen one and sets the hours and chunk span, then
     * pushes the new window and readings. Example: the 3-hour button sets trendTimeScale to 3 and
     * the span to 1 hour, so the window is now minus 3 hours to now.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {

        // Clear previously selected button(s)
        resetButtonStyle(findCachedView<RadioButton>(R.id.oneHourButton)!!)
        resetButtonStyle(findCachedView<RadioButton>(R.id.threeHoursButton)!!)
        resetButtonStyle(findCachedView<RadioButton>(R.id.sixHoursButton)!!)
        resetButtonStyle(findCachedView<RadioButton>(R.id.twelveHoursButton)!!)
        resetButtonStyle(findCachedView<RadioButton>(R.id.twentyFourHoursButton)!!)

        // Branches compare against the buttons' ids; any unmatched id, including -1, selects 24
        // hours.
        when (checkedId) {
            findCachedView<RadioButton>(R.id.oneHourButton)!!.id -> {
                selectTimeScale(findCachedView<RadioButton>(R.id.oneHourButton)!!, 1L,
                        TimeUnit.MINUTES.toMillis(15L))
            }
            findCachedView<RadioButton>(R.id.threeHoursButton)!!.id -> {
                selectTimeScale(findCachedView<RadioButton>(R.id.threeHoursButton)!!, 3L, TimeUnit.HOURS.toMillis(1L))
            }
            findCachedView<RadioButton>(R.id.sixHoursButton)!!.id -> {
                selectTimeScale(findCachedView<RadioButton>(R.id.sixHoursButton)!!, 6L, TimeUnit.HOURS.toMillis(2L))
            }
            findCachedView<RadioButton>(R.id.twelveHoursButton)!!.id -> {
                selectTimeScale(findCachedView<RadioButton>(R.id.twelveHoursButton)!!,
                        12L, TimeUnit.HOURS.toMillis(3L))
            }
            else -> {
                selectTimeScale(findCachedView<RadioButton>(R.id.twentyFourHoursButton)!!,
                        24L, TimeUnit.HOURS.toMillis(6L))
            }
        }

        // Show the selected time range on the call out, the glucose graph and the time line swim lane
        val now = System.currentTimeMillis()
        // The window uses System.currentTimeMillis, not the activity's time source, and the same
        // start and end go to both range pairs of notifyRanges.
        callOutHandler.setTimeWindow(
                Date(now - TimeUnit.HOURS.toMillis(trendTimeScale)),
                Date(now))
        orchestrator.notifyRanges(
                Date(now - TimeUnit.HOURS.toMillis(trendTimeScale)),
                Date(now),
                Date(now - TimeUnit.HOURS.toMillis(trendTimeScale)),
                Date(now))
        // filtered readings are shown as they are, the others are smoothed first
        if (SharerDetailPresenter.isFiltered()) {
            glucoseSwimLanePresenter.setReadings(SharerDetailPresenter.getValidCgmReadings())
        } else {
            glucoseSwimLanePresenter.setReadings(
                    ReadingProcessor.Companion.create().smooth(SharerDetailPresenter.getValidCgmReadings()))
        }

        // log screen update event
        (activity as BaseActivity).logUpdateScreenEvent(false)
        // Requests a reload with the second argument set to true after every selection.
        viewModel.loadSharer(sharerId!!, true)
    }

    /**
     * Apply the default styleable to the [RadioButton].
     *
     * @param button A [RadioButton] to update the style
     */
    private fun resetButtonStyle(button: RadioButton) {
        // Setting paintFlags to 0 clears the underline along with every other paint flag.
        button.typeface = Typeface.DEFAULT
        button.paintFlags = 0
        button.setTextColor(ContextCompat.getColor(requireContext(), R.color.cellTitleColor))
        button.isSelected = false
    }

    /**
     * Update the time scale of the glucose graph and highlight the selected button.
     *
     * @param button The selected [RadioButton]
     * @param timeWindow The value of trend time scale in hour
     * @param swimLaneSpan The time in millisecond of each chunk in glucose graph
     */
    private fun selectTimeScale(button: RadioButton, timeWindow: Long, swimLaneSpan: Long) {

        // Stored under "savedTrendTimeScale", the same key read when sharer details arrive, so the
        // choice survives recreation.
        trendTimeScale = timeWindow
        // remember the selected time scale
        putLongPref(requireContext(), "savedTrendTimeScale", trendTimeScale)

        button.typeface = Typeface.DEFAULT_BOLD
        // Reads the one-hour button's flags, which onCheckedChanged has just reset to 0, so the
        // result is the underline flag alone.
        button.paintFlags = findCachedView<RadioButton>(R.id.oneHourButton)!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        button.setTextColor(ContextCompat.getColor(requireContext(), R.color.buttonTextEnabled))
        button.apply { isSelected = true }

        // The span is set on SharerDetailPresenter itself, not on the instance held here.
        SharerDetailPresenter.setSwimLaneSpan(swimLaneSpan)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the destroyed hierarchy; the map stays null if no lookup ever
        // ran.
        viewCache?.clear()
    }

    /**
     * Find cached view by id
     */
    private inline fun <reified T : View> findCachedView(@IdRes viewId: Int): T? {
        // A hit whose type does not match T falls through to findViewById and is replaced. A miss
        // stores only a non-null result, and before onCreateView or after onDestroyView nothing is
        // found, so null is returned.
        if (viewCache == null) viewCache = HashMap()
        val cachedView = viewCache!![viewId] as? T
        return cachedView
                ?: (view?.findViewById<T>(viewId)?.also {
                    viewCache!![viewId] = it
                })
    }

    /**
     * Date source handed to the [TimeListenerDispatcher].
     */
    private inner class TimeSourceAdapter : () -> Date {
        /**
         * Each call asks the attached activity, so it throws if the fragment has no
         * SharerDetailActivity at that moment.
         */
        override fun invoke(): Date = (activity as SharerDetailActivity).timeSource.now()
    }

    /**
     * Forwards axis tick mark data to the given [RangedKeyValueConsumer].
     */
    private inner class AxisTickMarkBinder(private val axisTickMarkView: RangedKeyValueConsumer<TimeInRangeHolder.RangeSegment,
            TimeInRangeHolder>) :
            KeyValueConsumer<TimeInRangeHolder.RangeSegment, TimeInRangeHolder> {
        /**
         * Passes the segment and its settings through unchanged.
         */
        override fun accept(data: TimeInRangeHolder.RangeSegment, settings: TimeInRangeHolder?) {
            axisTickMarkView.accept(data, settings)
        }
    }

    companion object

}
