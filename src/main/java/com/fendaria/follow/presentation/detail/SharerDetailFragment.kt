/*
 * Shows the detail screen for one followed sharer. It reads the sharer's UUID from the fragment
 * arguments and builds a SharerDetailPresenter that draws into this fragment's views through the
 * inner SharerDetailBinder. The presenter is fed by LiveData from a SharerDetailsViewModel scoped
 * to the activity. Data loads first through loadSharer, then again through a ForegroundRepeatTimer
 * bound to the fragment lifecycle and through pull-to-refresh; pull-to-refresh also requests the
 * subscription list and opens the dashboard when this sharer's permissions are zero. sharerId is
 * the shared state: the timer and the refresh listener are wired only after onViewCreated has
 * confirmed it is non-null.
 */
package com.fendaria.follow.presentation.detail

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.content.res.Resources
import android.os.Bundle
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.fendaria.WebAPI.legal.LegalAgreementPresenter.getDayNightMode
import com.fendaria.WebAPI.legal.LegalAgreementPresenter.setupActionBarDefaults
import com.fendaria.common.service.core.api.Response
import com.fendaria.common.service.core.model.SubscriptionInfo
import com.fendaria.ui.picker.NumberPickerDialogs.ResourceFormatter
import com.fendaria.follow.R
import com.fendaria.follow.core.api.FollowSubscriberService
import com.fendaria.follow.mapping.KeyValue
import com.fendaria.follow.mapping.SharingStatus
import com.fendaria.follow.mapping.SharerDetails
import com.fendaria.follow.provider.TimeSource
import com.fendaria.follow.provider.TimeSourceProvider
import com.fendaria.follow.AnalyticsTracker
import com.fendaria.follow.storage.Repository
import com.fendaria.follow.util.ApiClient
import com.fendaria.follow.util.Result as RequestStatus
import com.fendaria.follow.presentation.BaseActivity
import com.fendaria.follow.presentation.TimeInRangeHolder.Styleable
import com.fendaria.follow.presentation.ViewModelFactory
import com.fendaria.follow.presentation.dashboard.DashboardActivity
import com.fendaria.follow.presentation.settings.SharerSettingsActivity
import com.fendaria.follow.presentation.utils.BitmapUtils
import com.fendaria.follow.presentation.utils.ConnectivityHelper
import com.fendaria.follow.presentation.utils.ForegroundRepeatTimer
import com.fendaria.follow.presentation.utils.StaleTimeout
import com.fendaria.follow.presentation.utils.ThemeMode
import com.fendaria.glucose.swimlane.GlucoseSwimLanePresenter

import dagger.android.support.DaggerFragment

import kotlinx.android.synthetic.main.sharer_detail_fragment.*
import kotlinx.android.synthetic.main.sharer_detail_fragment.view.*

import java.util.UUID
import java.util.concurrent.TimeUnit

import javax.inject.Inject

class SharerDetailFragment : DaggerFragment() {

  /**
   * Used only for its executor methods: executeOnDiskIo runs the avatar decode off the main
   * thread, and executeOnUi posts the result back.
   */
  @Inject
  lateinit var appExecutors: ApiClient

  /**
   * Receives the raw subscription response from the pull-to-refresh request, through
   * SubscriptionResponseHandler.
   */
  @Inject
  lateinit var subscriberService: FollowSubscriberService

  @Inject
  lateinit var viewModelFactory: ViewModelFactory

  @Inject
  lateinit var analyticsProvider: AnalyticsTracker
  /**
   * Read only for the "dotTimeout" key, which can override the presenter's refresh interval.
   */
  @Inject
  lateinit var keyValueRepository: Repository<String, KeyValue>

  /**
   * Assigned only in onViewCreated after the sharerId check passes, so the observers and binder
   * callbacks can use it without a null check.
   */
  private lateinit var sharerDetailPresenter: SharerDetailPresenter

  private var sharerId: UUID? = null

  /**
   * Scoped to the activity, not the fragment, so the same instance and its LiveData outlive the
   * fragment view; the lazy getter needs the fragment to be attached.
   */
  private val viewModel: SharerDetailsViewModel by lazy {
    ViewModelProviders.of(requireActivity(), viewModelFactory).get(SharerDetailsViewModel::class.java)
  }

  /**
   * Casts the application object; if it does not implement TimeSourceProvider, the first access
   * throws ClassCastException.
   */
  private val timeSource: TimeSource by lazy {
    (requireContext().applicationContext as TimeSourceProvider).getTimeSource()
  }
  /**
   * Fires every staleTimeoutMillis while the fragment is in the foreground. The callback
   * force-unwraps sharerId and relies on the timer being added as a lifecycle observer only at the
   * end of onViewCreated, after the null check. It logs the update event with true, where the
   * pull-to-refresh path logs false.
   */
  private val foregroundRepeatTimer = ForegroundRepeatTimer(
    StaleTimeout.staleTimeoutMillis) {

    (activity as BaseActivity).logUpdateScreenEvent(true)

    viewModel.refreshSharer(sharerId!!)
  }

  override fun onResume() {
    super.onResume()
    (activity as SharerDetailActivity).apply {
      // enterTime here and leaveTime in onPause bracket each visible period with the same clock,
      // and the display event is logged true on resume and false on pause.
      enterTime = timeSource.now()
      setScreenTitle("Trend Graph Screen")
      logDisplayScreenEvent(true)
    }
  }

  override fun onPause() {
    (activity as SharerDetailActivity).apply {
      leaveTime = timeSource.now()
      setScreenTitle("Trend Graph Screen")
      logDisplayScreenEvent(false)
    }
    super.onPause()
  }


  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // Without this call, onOptionsItemSelected never receives the settings item.
    setHasOptionsMenu(true)
    return inflater.inflate(R.layout.sharer_detail_fragment, container, false)
  }

/**
 * The settings item passes the UUID under "sharer_id", a different key from the "sharerId"
 * argument this fragment reads. The click is consumed with true even when sharerId is null and
 * nothing opens.
 */
override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.actionSharerSettings -> {
        if (sharerId != null) {
          val intent = Intent(requireContext(), SharerSettingsActivity::class.java)
          intent.putExtra("sharer_id", sharerId)
          startActivity(intent)
        }
        return true
      }
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val activity = activity as SharerDetailActivity
    // The toolbar must become the support action bar before setupActionBarDefaults reads
    // activity.supportActionBar.
    activity.setSupportActionBar(fragmentToolbar)
    setupActionBarDefaults(activity.supportActionBar, 0, 0, 6)
    // The safe cast gives null when the argument is missing or is not a UUID.
    sharerId = arguments?.getSerializable("sharerId") as? UUID

    if (sharerId == null) {
      // Returning here skips all the setup below, so no presenter, observers, refresh listener or
      // timer exist for a screen without a sharer.
      requireActivity().finish()
      return
    }

    val ourProgressColor = ContextCompat.getColor(activity, R.color.settingProgressBar)
    // SRC_IN replaces the spinner's own color with ourProgressColor and keeps its shape.
    progressBar.indeterminateDrawable
      .setColorFilter(PorterDuffColorFilter(ourProgressColor, PorterDuff.Mode.SRC_IN))


    // The binder and both swim lane views are handed over, so every later bind or status change
    // from the view model reaches the screen through this presenter.
    sharerDetailPresenter = SharerDetailPresenter(
      requireContext(),
      ResourceFormatter(requireContext()),
      GlucoseSwimLanePresenter(glucoseSwimLane),
      timeLineSwimLane,
      glucoseSwimLane,
      resources.getDimension(R.dimen.graph_x_axis_label_font_size), SharerDetailBinder(view)
    )
    // Called on the presenter type itself, not on this instance; the span is one hour, that is
    // 3,600,000 ms.
    SharerDetailPresenter.setSwimLaneSpan(TimeUnit.HOURS.toMillis(1L))


    // This is a stored override. When it is present, Integer.valueOf parses it, and a non-numeric
    // value throws NumberFormatException here.
    val testDotTimeout = keyValueRepository.get("dotTimeout")?.value


    if (testDotTimeout != null) {
      sharerDetailPresenter.setRefreshInterval(Integer.valueOf(testDotTimeout))
    }

    // loadSharer starts the load before the observers attach; LiveData hands its latest value to
    // an observer that becomes active, so a result already held in the activity-scoped model is
    // drawn at once.
    viewModel.apply {
      loadSharer(sharerId!!)

      sharerDetailsData.observe(this@SharerDetailFragment,
              Observer<SharerDetails> { sharerDetails ->
                if (sharerDetails == null) return@Observer
                // Both observers that bind details show a 3 hour window; the overview path binds
                // with its own displayedTime instead of the current time.
                sharerDetailPresenter.bind(timeSource.now(), sharerDetails, windowHours = 3L)
              })

      // Null states are ignored, and every other state goes to the presenter, which decides what
      // the binder shows.
      loadingStateData.observe(this@SharerDetailFragment,
              Observer { loadState ->
                if (loadState == null) return@Observer
                sharerDetailPresenter.onStatusChanged(loadState)
              })

      // A null overview is skipped by the safe call, but its sharerDetails is force-unwrapped, so
      // an overview holding null details throws here.
      sharerOverviewData.observe(this@SharerDetailFragment, Observer { sharerDetailsOverview ->
        sharerDetailsOverview?.run {
          sharerDetailPresenter.bind(this.displayedTime, this.sharerDetails!!, windowHours = 3L)
        }

      })
    }

    swipeRefresh.apply{

      val typedValue = TypedValue()
      requireContext().run {
        // Inside run, theme belongs to the context, while setColorSchemeResources resolves to the
        // enclosing SwipeRefreshLayout; the accent attribute is turned into a color resource id
        // for the spinner.
        theme.resolveAttribute(R.attr.colorAccent, typedValue, true)
        setColorSchemeResources(typedValue.resourceId)
      }

      // activity here is the local SharerDetailActivity cast above, not the fragment property.
      setOnRefreshListener(SharerRefreshListener(activity))
    }

    // Registered last, so the timer can only start once sharerId is known to be non-null.
    lifecycle.addObserver(foregroundRepeatTimer)
  }


  /**
   * Handles the subscription list fetched on pull-to-refresh. A Success value is cast to
   * List<SubscriptionInfo> without a type check, and each entry whose subscriptionId equals
   * sharerId with permissions of 0 starts DashboardActivity. Duplicate matching entries would
   * start it more than once, and other results do nothing.
   */
  private fun permissionCheckCallback(result: RequestStatus) {
    when(result) {
      is RequestStatus.Success<*> -> for(person in result.value as List<SubscriptionInfo>) {
        if (person.subscriptionId == sharerId) {
          if (person.permissions == 0) {
            startActivity(Intent(requireContext(), DashboardActivity::class.java))
          }
        }
      }
      else -> Unit
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
  /**
   * Implements the presenter's DetailView by writing to the fragment's views. The constructor view
   * is used for the avatar and the screen-level content description.
   */
  private inner class SharerDetailBinder(private val view: View) : SharerDetailPresenter.DetailView {
    override fun resetDetail() {
      // The checks run in priority order. For example, a device that is offline and also has
      // notifications off shows only the no-internet text.
      if (ConnectivityHelper.isOffline(requireContext())) {
        errorBanner.visibility = View.VISIBLE
        errorBanner.errorText.text = getString(R.string.error_banner_no_internet)
      }
      else if (!NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
        errorBanner.visibility = View.VISIBLE
        errorBanner.errorText.text = getString(R.string.notifications_off_text)
      } else {
        errorBanner.visibility = View.GONE
      }
    }

    override fun setSharerImage(value: String) {
      // The placeholder matches the theme: the light avatar when the day/night mode equals
      // ThemeMode.Day's ordinal, and the dark one otherwise.
      val placeholder: Int = if (getDayNightMode(requireContext()) == ThemeMode.Day.ordinal) R.drawable.ic_avatar_light else R.drawable.ic_avatar_dark
      // value is a non-null String, so only the empty string falls through to the placeholder.
      if (value.isNullOrEmpty()) {
        view.sharerImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), placeholder))
      } else {
        requireContext().run {
          val width = BitmapUtils.dpToPx(this, R.dimen.sharer_detail_sharer_image_width)
          val height = BitmapUtils.dpToPx(this, R.dimen.sharer_detail_sharer_image_height)
          // The decode target size comes from the dimension resources converted to pixels, so the
          // bitmap is scaled to the ImageView's size and not decoded at full size.
          appExecutors.executeOnDiskIo(SharerImageLoader(this, value, width, height, placeholder))
        }
      }
    }

    /**
     * The sharer's name is written into sharerName; setSharerImage gets the avatar path.
     */
    override fun setSharerName(value: String) {
      sharerName.text = value
    }

    override fun setHeaderAttr(@AttrRes attr: Int) {
      requireContext().run {
        val backgroundAttribute = TypedValue()
        theme.resolveAttribute(attr, backgroundAttribute, true)
        // attr names a style, which is resolved first to its resource id and then read through
        // Styleable.ATTRS; the finally block recycles the TypedArray even if a setter throws.
        val styledAttributes = theme.obtainStyledAttributes(backgroundAttribute.resourceId, Styleable.ATTRS)


        // These fallbacks apply only when the style has no value at the requested index.
        val backgroundColor = ContextCompat.getColor(requireContext(), R.color.lightSurfaceLight)
        val textColor = ContextCompat.getColor(requireContext(), R.color.black)

        try {
          // The same index 0 color colors all three containers, so the header reads as one
          // surface.
          sharerData.setBackgroundColor(
            styledAttributes.getColor(Styleable.ATTR_INDEX_0, backgroundColor))
          glucoseData.setBackgroundColor(
            styledAttributes.getColor(Styleable.ATTR_INDEX_0, backgroundColor))
          graphContainer.setBackgroundColor(
            styledAttributes.getColor(Styleable.ATTR_INDEX_0, backgroundColor))

          sharerName.setTextColor(
            styledAttributes.getColor(Styleable.ATTR_INDEX_4, textColor))
          timeAgoText.setTextColor(
            styledAttributes.getColor(Styleable.ATTR_INDEX_7, textColor))
          egvText.setTextColor(
            styledAttributes.getColor(Styleable.ATTR_INDEX_1, textColor))
          trendArrow.setTextColor(
            styledAttributes.getColor(Styleable.ATTR_INDEX_8, textColor))
          egvUnitsText.setTextColor(
            styledAttributes.getColor(Styleable.ATTR_INDEX_2, textColor))
        } finally {
          styledAttributes.recycle()
        }
      }
    }

    override fun setGlucoseValue(value: String, isDecimal: Boolean) {
      // For whole numbers the plain string is set, and no span is created.
      glucoseData.findViewById<TextView>(R.id.egvText).text = if (isDecimal) {
        SpannableString(value).apply {
          // When the value has no '.', no span is applied and the value is drawn at full size.
          // For "5.6", characters ".6" are drawn at 80%
          // size.
          val decimal = value.indexOf('.')
          if (decimal >= 0) {
            setSpan(RelativeSizeSpan(0.8f), decimal, value.length, 0)
          }
        }
      } else {
        value
      }

      // This is the height of the full physical display in pixels, not of this window or view.
      val height = Resources.getSystem().displayMetrics.heightPixels

      // The default sizes are reapplied on every call, so compact sizes from an earlier call with
      // the banner shown do not persist.
      egvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 95f);
      trendArrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 85f);
      timeAgoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
      glucoseData.egvUnitsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);

      // Compact sizes apply only when the display is under 2000 px tall and the error banner is
      // visible. For example, at 1920 px with the banner shown, egvText drops from 95sp to 60sp.
      // The result depends on resetDetail having already set the banner's visibility.
      if (height < 2000) {
        if (errorBanner.visibility == View.VISIBLE) {
          timeAgoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
          egvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 60f);
          trendArrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50f);
          timeAgoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
          glucoseData.egvUnitsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        }
      }
    }

    override fun setTrendArrow(value: String) {
      trendArrow.text = value
    }

    override fun setNoDataText(value: String) {
      egvUnitsText.text = value
    }

    override fun setPrimaryText(value: String) {
      timeAgoText.text = value
      // The state is detected by matching the text against the updatingText string: while it is
      // shown, the spinner replaces the glucose block.
      if (value == getString(R.string.updatingText)) {
        progressBar.visibility = View.VISIBLE
        glucoseData.visibility = View.INVISIBLE
      }
      else {
        progressBar.visibility = View.INVISIBLE
        glucoseData.visibility = View.VISIBLE
      }
    }

    override fun setUnitText(isClickable: Boolean, unitText: String, sharerDetails: SharerDetails) {
      // The value and arrow show when the data is clickable or the sharer is Disconnected.
      // Otherwise the no-data alert takes their place, the units text turns bold at 18sp, and the
      // time text is removed from the layout with GONE.
      if (isClickable || sharerDetails.status == SharingStatus.Disconnected) {
        glucoseData.egvText.visibility = View.VISIBLE
        glucoseData.trendArrow.visibility = View.VISIBLE
        glucoseData.noDataAlert.visibility = View.INVISIBLE
        glucoseData.egvUnitsText.setTypeface(Typeface.DEFAULT)
        timeAgoText.visibility = View.VISIBLE
      } else {
        glucoseData.egvText.visibility = View.INVISIBLE
        glucoseData.trendArrow.visibility = View.INVISIBLE
        glucoseData.noDataAlert.visibility = View.VISIBLE
        glucoseData.egvUnitsText.setTypeface(Typeface.DEFAULT_BOLD)
        glucoseData.egvUnitsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        timeAgoText.visibility = View.GONE
      }

      glucoseData.egvUnitsText.text = unitText
      glucoseData.egvUnitsText.visibility = View.VISIBLE
    }

    override fun setAccessibilityDescription(value: String?) {
      view.contentDescription = value
    }

    override fun setProgressVisible(visible: Boolean) {

      // This can only switch the swipe indicator off, or leave it on; it never starts one that is
      // not already refreshing.
      if (swipeRefresh.isRefreshing) {
        swipeRefresh.isRefreshing = visible
      }

      if (visible) {
        progressBar.visibility = View.VISIBLE
        // This sets the updating text directly, so unlike setPrimaryText it leaves the glucose
        // block's visibility as it is.
        timeAgoText.text = getString(R.string.updatingText)
      } else {

        progressBar.visibility = View.GONE
      }
    }

    override fun setSecondaryText(value: String) {
      timeAgoText.contentDescription = value
    }

    override fun setAccessibilityLabel(value: String) {
      glucoseData.contentDescription = value
    }

    /**
     * Applies the same no-data look as the non-clickable branch of setUnitText, but keeps
     * timeAgoText visible and leaves the units text unchanged.
     */
    override fun refreshView() {

      glucoseData.egvText.visibility = View.INVISIBLE
      glucoseData.trendArrow.visibility = View.INVISIBLE
      glucoseData.egvUnitsText.setTypeface(Typeface.DEFAULT_BOLD)
      glucoseData.egvUnitsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
      timeAgoText.visibility = View.VISIBLE
      glucoseData.noDataAlert.visibility = View.VISIBLE
      glucoseData.egvUnitsText.visibility = View.VISIBLE
    }


    /**
     * Runs on the disk-IO executor: it decodes the scaled bitmap there, then hands the result to
     * the UI executor, because views may only be touched on the main thread.
     */
    private inner class SharerImageLoader(private val context: Context, private val imageUrl: String,
                                          private val width: Int, private val height: Int, private val placeholder: Int) : () -> Unit {
      override fun invoke() {
        val bitmap: Bitmap? = BitmapUtils.decodeScaledBitmap(context, imageUrl, width, height)
        appExecutors.executeOnUi(SharerImageBinder(bitmap))
      }

      private inner class SharerImageBinder(private val bitmap: Bitmap?) : () -> Unit {
        override fun invoke() {
          // A null bitmap, for example from a failed decode, falls back to the theme placeholder
          // chosen earlier.
          if (bitmap == null) {
            view.sharerImage.setImageDrawable(ContextCompat.getDrawable(context, placeholder))
          } else {
            view.sharerImage.scaleType = ImageView.ScaleType.CENTER_CROP
            view.sharerImage.setImageBitmap(bitmap)
            view.sharerImage.clipToOutline
          }
        }

      }
    }
  }

  /**
   * Set up only after the sharerId check, so the force-unwrap below runs for a known sharer. Each
   * pull reloads the sharer and also rechecks this sharer's permissions.
   */
  private inner class SharerRefreshListener(private val activity: SharerDetailActivity): SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
      (activity as BaseActivity).logUpdateScreenEvent(false)

      viewModel.refreshSharer(sharerId!!)

      // The first function receives the result status and goes to permissionCheckCallback; the
      // second receives the raw response and goes to subscriberService.
      ApiClient.request<List<SubscriptionInfo>>(PermissionCheckFunction(this@SharerDetailFragment),
        analyticsProvider, SubscriptionResponseHandler(this@SharerDetailFragment))
    }

    /**
     * Forwards the raw response to the injected subscriber service.
     */
    private inner class SubscriptionResponseHandler(private val fragment: SharerDetailFragment): (Response<List<SubscriptionInfo>>) -> Unit {
      override fun invoke(p1: Response<List<SubscriptionInfo>>) {
        fragment.subscriberService.readSubscriptions(p1)
      }
    }
    /**
     * Forwards the result status to the fragment's permission check.
     */
    private inner class PermissionCheckFunction(private val fragment: SharerDetailFragment) : (RequestStatus) -> Unit {
      override fun invoke(p1: RequestStatus) {
        fragment.permissionCheckCallback(p1)
      }
    }

  }

  companion object
}
