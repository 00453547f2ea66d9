/*
 * Shows the dashboard of followed sharers as a list of category headers and sharer cards, with
 * swipe-to-refresh, a timed refresh, an error banner and a stop-following flow. Data flows from
 * LiveData on an activity-scoped DashboardViewModel into DashboardPresenter, which drives the
 * inner DashboardView. DashboardView hands lists to DashboardAdapter, which diffs them and binds
 * two kinds of view holder. Each holder has its own presenter that calls back into the holder's
 * setters. The presenter and adapter are built in onViewCreated before any observer is registered,
 * and card holders read the fragment's presenter when they are created. The banner state is kept
 * under the "BannerToggle" key of the key-value repository.
 */
package com.fendaria.follow.presentation.dashboard

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fendaria.WebAPI.legal.LegalAgreementPresenter
import com.fendaria.follow.AnalyticsTracker
import com.fendaria.follow.FollowNotificationManager
import com.fendaria.follow.R
import com.fendaria.follow.SharerSubscriptionManager
import com.fendaria.follow.mapping.KeyValue
import com.fendaria.follow.mapping.Sharer
import com.fendaria.follow.mapping.SharerSummary
import com.fendaria.follow.mapping.SharingStatus
import com.fendaria.follow.presentation.BaseActivity
import com.fendaria.follow.presentation.TimeInRangeHolder.Styleable
import com.fendaria.follow.presentation.ViewModelFactory
import com.fendaria.follow.presentation.detail.SharerDetailActivity
import com.fendaria.follow.presentation.settings.SharerSettingsActivity
import com.fendaria.follow.presentation.utils.BitmapUtils
import com.fendaria.follow.presentation.utils.ConnectivityHelper
import com.fendaria.follow.presentation.utils.ForegroundRepeatTimer
import com.fendaria.follow.presentation.utils.NetworkResult
import com.fendaria.follow.presentation.utils.StaleTimeout
import com.fendaria.follow.presentation.utils.ThemeMode
import com.fendaria.follow.presentation.utils.bulkdata.BulkDataUtil
import com.fendaria.follow.presentation.utils.bulkdata.ButtonTapCallback
import com.fendaria.follow.storage.Repository
import com.fendaria.follow.util.ApiClient
import com.fendaria.ui.picker.NumberPickerDialogs.ResourceFormatter
import dagger.android.support.DaggerFragment
import com.google.android.material.snackbar.Snackbar
import java.util.Date
import javax.inject.Inject

class DashboardFragment : DaggerFragment(), ButtonTapCallback {

    /**
     * Used only by the lazy viewModel below, so it must be injected before that value is first
     * read.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var sessionStore: FollowNotificationManager
    /**
     * Passed to every SharerCardViewHolder, which uses it to decode avatars on a disk thread and
     * then return to the UI thread.
     */
    @Inject
    lateinit var appExecutors: ApiClient
    @Inject
    lateinit var sharerRepository: SharerSubscriptionManager
    /**
     * Holds the "BannerToggle" flag written by clearSharers and the "LastTokenUpdateTimestamp"
     * entry that it reads.
     */
    @Inject
    lateinit var keyValueRepository: Repository<String, KeyValue>
    @Inject
    lateinit var analyticsProvider: AnalyticsTracker

    /**
     * Called only after a removal reports NetworkResult.Success, before the presenter shows the
     * delete result.
     */
    @Inject
    lateinit var bulkDataUtil: BulkDataUtil

    private val viewModel by lazy {
        // Scoped to the activity, so fragments of the same activity share this instance.
        // requireActivity throws if the fragment is not attached, so the first read must come
        // after attachment.
        ViewModelProviders.of(requireActivity(), viewModelFactory)[DashboardViewModel::class.java]
    }

    /**
     * Both are lateinit and are assigned in onViewCreated. Reading either earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dashboardAdapter: DashboardAdapter
    private lateinit var dashboardListPresenter: DashboardPresenter

    // Periodically refreshes the sharer list while the fragment is in the foreground.
    private val refreshTimer = ForegroundRepeatTimer(StaleTimeout.staleTimeoutMillis) {
        (activity as BaseActivity).logUpdateScreenEvent(true)
        viewModel.periodicRefresh()
    }
    /**
     * Stays 0 until onCreateView resolves it. After that it is passed to the no-internet and
     * server-error dialogs.
     */
    private var buttonTextColor: Int = 0

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        buttonTextColor = ContextCompat.getColor(requireContext(), R.color.buttonTextEnabled)

        // The theme is set on the context before inflation, so theme attributes in the layout
        // resolve against it. Any mode other than the Night ordinal gets the light theme.
        when(LegalAgreementPresenter.getDayNightMode(requireContext())) {
            ThemeMode.Night.ordinal -> {
                requireContext().setTheme(R.style.DarkAppTheme)
            }
            else -> {
                requireContext().setTheme(R.style.LightAppTheme)
            }
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.dashboard_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dashboardAdapter = DashboardAdapter()
        // Card holders read tapCallback once, when they are created. The callback must therefore
        // be set before the list gets its first items.
        dashboardAdapter.setButtonTapCallback(this)

        // The presenter receives the view and two ViewModel functions as references. It calls
        // refreshSharerList when asked to refresh and removeSharer when a card asks to remove a
        // sharer.
        dashboardListPresenter = DashboardPresenter(
                DashboardView(),
                viewModel::refreshSharerList,
                viewModel::removeSharer,
                analyticsProvider
        )
        (activity as BaseActivity).logUpdateScreenEvent(true)
        // Refreshes as soon as the view exists. onResume refreshes too, so on the first display
        // both calls run.
        viewModel.periodicRefresh()

        val refreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)

        val typedValue = TypedValue()
        // With resolveRefs set to true, resolveAttribute follows references and fills resourceId.
        // That id is what setColorSchemeResources expects.
        requireContext().theme.resolveAttribute(R.attr.colorAccent, typedValue, true)
        refreshLayout.setColorSchemeResources(typedValue.resourceId)

        // A manual swipe is logged with false, while the automatic refreshes elsewhere pass true.
        refreshLayout.setOnRefreshListener {
            (activity as BaseActivity).logUpdateScreenEvent(false)
            dashboardListPresenter.refreshSharers()
        }

        val dashboardList = requireView().findViewById<RecyclerView>(R.id.dashboardList)
        dashboardList.setHasFixedSize(true)
        dashboardList.layoutManager = LinearLayoutManager(dashboardList.context)
        dashboardList.adapter = dashboardAdapter
        (dashboardList.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false

        // Observers use the fragment as lifecycle owner, and every observer skips null values.
        viewModel.overview.observe(this, Observer { overview ->
        overview?.let { dashboardListPresenter.showSharers(overview.displayedTime, overview.summaries) }
        })

        viewModel.refreshStatusLiveData.observe(this, Observer { status ->
            status?.let { dashboardListPresenter.showRefreshStatus(status) }
        })

        // The presenter sees an event only when consume() returns non-null. Status LiveData, by
        // contrast, is forwarded every time it emits.
        viewModel.refreshEventLiveData.observe(this, Observer { event ->
            event?.consume()?.let {  dashboardListPresenter.showRefreshEvent(it) }
        })

        viewModel.removeStatusLiveData.observe(this, Observer { status ->
            status?.let {  dashboardListPresenter.showDeleteStatus(status) }
        })

        viewModel.removeEventLiveData.observe(this, Observer { event ->
            event?.consume()?.let {
                // Notification settings are recorded only for a successful removal. The presenter
                // still shows the event on every result.
                if(it == NetworkResult.Success){
                    bulkDataUtil.addAllNotificationSettingsRecord()
                }
                dashboardListPresenter.showDeleteEvent(it)
            }
        })

        // The timer receives this fragment's lifecycle callbacks from here on. Until this line it
        // does not observe any lifecycle.
        lifecycle.addObserver(refreshTimer)
    }

    override fun logButtonTap(name: String) {
        (activity as BaseActivity).logButtonTapEvent(name)
    }

    /**
     * Each return to the foreground logs an automatic update and triggers a refresh.
     */
    override fun onResume() {
        super.onResume()
        (activity as BaseActivity).logUpdateScreenEvent(true)
        viewModel.periodicRefresh()
    }

    /**
     * Every method looks views up through requireView, so the presenter may call them only while
     * the fragment has a view.
     */
    inner class DashboardView : DashboardPresenter.DashboardView {
        /**
         * Picks one banner state, checking in a fixed order: offline, then notifications disabled,
         * then a stored token timestamp, and otherwise an account-sync banner. Each shown banner
         * writes "BannerToggle" = "true". For example, with the toggle at "true", the device
         * online, notifications on and a timestamp stored, the method writes "false", logs a
         * hidden-banner event and hides the banner. The next call finds "false" and hides the
         * banner without logging again.
         */
        override fun clearSharers() {
            if (ConnectivityHelper.isOffline(requireContext())){
                keyValueRepository.update(KeyValue("BannerToggle", "true"))
                (activity as BaseActivity).logBannerEvent(true, "No Internet", "You Have No Internet")
                requireView().findViewById<View>(R.id.errorBanner).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.errorBanner).findViewById<TextView>(R.id.errorText).text = getString(R.string.error_banner_no_internet)
                return
            } else if (!NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()){
                keyValueRepository.update(KeyValue("BannerToggle", "true"))
                (activity as BaseActivity).logBannerEvent(true, "Notifications Off", "Notifications Are Turned Off")
                requireView().findViewById<View>(R.id.errorBanner).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.errorBanner).findViewById<TextView>(R.id.errorText).text = getString(R.string.notifications_off_text)
                return
            }
            else if (keyValueRepository.get("LastTokenUpdateTimestamp") != null && keyValueRepository.get("LastTokenUpdateTimestamp")?.value != null){
                val bannerToggle = keyValueRepository.get("BannerToggle")?.value
                if (bannerToggle != null){
                    // toBoolean treats any string other than "true", ignoring case, as false, so
                    // such values never log a hide event.
                    if (bannerToggle.toBoolean()){
                        keyValueRepository.update(KeyValue("BannerToggle", "false"))
                        (activity as BaseActivity).logBannerEvent(false)
                    }
                }
                requireView().findViewById<View>(R.id.errorBanner).visibility = View.GONE
            }
            else {
                // No usable token timestamp was found, so the account-sync banner is shown.
                keyValueRepository.update(KeyValue("BannerToggle", "true"))
                (activity as BaseActivity).logBannerEvent(true, "Account Sync", "Account Sync in Progress, you may not receive notifications")
                requireView().findViewById<View>(R.id.errorBanner).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.errorBanner).findViewById<TextView>(R.id.errorText).text = getString(R.string.notification_error_msg)
            }

        }

        override fun setLoadingVisible(isVisible: Boolean) {
            val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBar)
            // GONE also removes the view from layout, so the list or empty state takes its space.
            progressBar.visibility = if(isVisible) View.VISIBLE else View.GONE
        }

        override fun setContentVisible(isVisible: Boolean) {
            val dashboardList = requireView().findViewById<RecyclerView>(R.id.dashboardList)
            dashboardList.visibility = if(isVisible) View.VISIBLE else View.GONE
        }

        override fun setEmptyStateVisible(isVisible: Boolean) {
            // Visibility is set before binding, so the example card is filled while it is already
            // shown.
            val emptyDashboard = requireView().findViewById<ConstraintLayout>(R.id.emptyDashboardList)
            emptyDashboard.visibility = if(isVisible) View.VISIBLE else View.GONE

            // The example sharer is bound whenever this is called with true.
            if (isVisible){
                bindExampleSharer(emptyDashboard)
            }
        }

        override fun showSharerList(currentTime: Date, sharerSummaryList: List<ListEntry>) {
            // The adapter diffs the new list against the current one and does not rebuild
            // everything.
            dashboardAdapter.submitSummaries(currentTime, sharerSummaryList)
        }

        override fun showRefreshing() {
            // While that flag is set, this method changes nothing.
            if(!DashboardActivity.isNightModeChanging){
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = true
                if (requireView().findViewById<ConstraintLayout>(R.id.emptyDashboardList).visibility != View.VISIBLE){
                    // findViewById returns the first timeAgoText in the fragment's view. When the
                    // empty state is visible, the text is reset to the example's value rather than
                    // an updating message.
                    requireView().findViewById<TextView>(R.id.timeAgoText).text = getString(R.string.updatingText)
                } else{
                    requireView().findViewById<TextView>(R.id.timeAgoText).text = getString(R.string.example_sharer_time_ago)
                }
                requireView().findViewById<TextView>(R.id.timeAgoText).setTextColor(ContextCompat.getColor(requireContext(), R.color.dialogPositive))
            }
        }

        override fun hideRefreshing() {
            // Rebinding every row lets the card presenters overwrite any status text set while
            // refreshing. The RecyclerView's adapter was assigned in onViewCreated, so it is
            // non-null here.
            requireView().findViewById<RecyclerView>(R.id.dashboardList).adapter!!.notifyDataSetChanged()
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        }

        override fun showSuccess() {
            // After a successful refresh the list returns to its first row.
            requireView().findViewById<RecyclerView>(R.id.dashboardList).scrollToPosition(0)
        }

        override fun showSnackbar(messageResId: Int) {
            // Anchored to the swipe layout. Snackbar.make searches up from that view for a parent
            // to attach to.
            Snackbar.make(requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh), messageResId, Snackbar.LENGTH_LONG).show()
        }
        override fun showNoInternet() {
                // The dialog is skipped while the error banner is showing, so offline state is not
                // reported twice.
                if (requireView().findViewById<View>(R.id.errorBanner).visibility != View.VISIBLE){
                    ConnectivityHelper.showNoInternetDialog(requireContext(), buttonTextColor)
                }
        }
        override fun showServerError() {
            ConnectivityHelper.showServerErrorDialog(requireContext(), buttonTextColor)
        }
    }

    /**
     * Identity follows the sharer id or the category value. Content equality also requires the
     * same timestamp, so a new time marks every matched row as changed and rebinds it. On the
     * first submit oldTime is null and the old list is empty.
     */
    class DashboardDiffCallback(
        private val oldList: List<ListEntry>,
        private val newList: List<ListEntry>,
        private val oldTime: Date?,
        private val newTime: Date): DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        /**
         * A category and a sharer entry are never the same item, even at the same position.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return when {
                oldItem is ListEntry.SharerSummaryEntry &&
                        newItem is ListEntry.SharerSummaryEntry -> {
                    oldItem.sharerSummary.sharer.id == newItem.sharerSummary.sharer.id}
                oldItem is ListEntry.CategoryEntry &&
                        newItem is ListEntry.CategoryEntry -> {
                    oldItem.category == newItem.category
                }
                else -> false
            }
        }

        /**
         * Compares entries with equals, but only when both timestamps match.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int)=
            oldTime == newTime && oldList[oldItemPosition] == newList[newItemPosition]
    }

    /**
     * Inner so it can reach the fragment's presenter and appExecutors when creating card holders.
     */
    inner class DashboardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val items = mutableListOf<ListEntry>()
        private var lastTime: Date? = null
        private var parentFragment = this@DashboardFragment
        private var tapCallback: ButtonTapCallback? = null

        fun setButtonTapCallback(tapCallback: ButtonTapCallback?) {
            this.tapCallback = tapCallback
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            when (viewType) {
                // View type 1 is a category header and 2 is a sharer card, matching
                // getItemViewType. Any other value throws.
                1 -> {
                    val v = LayoutInflater.from(parent.context).inflate(
                        R.layout.dashboard_category_item, parent, false)
                    CategoryViewHolder(parent.context, v)
                }
                2 -> {
                    val v = LayoutInflater.from(parent.context).inflate(R.layout.dashboard_card_item, parent, false)
                    // The bound reference captures the presenter instance that exists when the
                    // holder is created.
                    SharerCardViewHolder(parent.context,v,
                        parentFragment.dashboardListPresenter::removeSharer, parentFragment.appExecutors, this.tapCallback)
                }
                else -> throw IllegalStateException("Unknown view type")
            }

        /**
         * lastTime is set in submitSummaries before updates are dispatched. Because items are only
         * filled there, it is non-null whenever a card is bound.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
            when (val item = items[position]) {
                is ListEntry.CategoryEntry -> (holder as CategoryViewHolder).bindSharerStatus(item.category)
                is ListEntry.SharerSummaryEntry -> (holder as SharerCardViewHolder)
                    .bindSharerSummary(lastTime!!, item.sharerSummary)
            }

        override fun getItemCount() = items.size

        /**
         * There is no else branch, so the compiler requires these two subtypes to cover every
         * ListEntry.
         */
        override fun getItemViewType(position: Int) = when (items[position]) {
            is ListEntry.CategoryEntry -> 1
            is ListEntry.SharerSummaryEntry -> 2
        }

        /**
         * The diff is computed on the calling thread. Items are replaced and lastTime is updated
         * before dispatch, so the bind calls triggered by dispatchUpdatesTo read the new data.
         */
        fun submitSummaries(currentTime: Date, list: List<ListEntry>) {
            val diffResult = DiffUtil.calculateDiff(
                    DashboardDiffCallback(items, list, lastTime, currentTime))
            items.clear()
            items.addAll(list)
            lastTime = currentTime
            diffResult.dispatchUpdatesTo(this)
        }
    }

    /**
     * Inner so it can open help through the fragment's openHelpInfo and use its resources.
     */
    inner class CategoryViewHolder(
        context: Context,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView), HelpContentPresenter.HelpContentView {

        private val categoryText = itemView.findViewById<TextView>(R.id.categoryText)
        private val helpImage = itemView.findViewById<ImageView>(R.id.helpImage)

        /**
         * The presenter responds to this holder by calling setCategoryRes or setCategoryAndLayout.
         */
        private val presenter: HelpContentPresenter = HelpContentPresenter(this)

        init {
            expandTouchTarget(context, helpImage)
        }

        fun bindSharerStatus(sharerStatus: SharingStatus) {
            presenter.showCategoryText(sharerStatus)

            // The status name from toString() is substituted into the help icon's description
            // format.
            val contentDescription = String.format(resources.getString(
                R.string.sharer_dashboard_help_icon),sharerStatus.toString())
            helpImage.contentDescription = contentDescription
            // The listener is replaced on every bind, so a recycled holder opens help for its
            // current status.
            helpImage.setOnClickListener {
                presenter.showCategoryHelp(sharerStatus)
            }
        }

        override fun setCategoryRes(resId: Int) {
            categoryText.setText(resId)
        }
        override fun setCategoryAndLayout(resId: Int, layoutId: Int) {
            // Both resource ids are passed on as intent extras to the help screen.
            openHelpInfo(resId, layoutId)
        }

    }

    /**
     * Not inner: every dependency, including the remove action, arrives through the constructor.
     */
    class SharerCardViewHolder(
            private val context: Context,
            itemView: View,
            private val removeSharer: (Sharer) -> Unit,
            private val appExecutors: ApiClient,
            private val tapCallback: ButtonTapCallback?
    ) : RecyclerView.ViewHolder(itemView), SharerCardPresenter.CardView2 {
        private val cardHeader = itemView.findViewById<ConstraintLayout>(R.id.cardHeader)
        private val nameText = itemView.findViewById<TextView>(R.id.nameText)
        private val timeAgoText = itemView.findViewById<TextView>(R.id.timeAgoText)
        private val sharerImage = itemView.findViewById<ImageView>(R.id.sharerImage)
        private val egvText = itemView.findViewById<TextView>(R.id.egvText)
        private val trendArrow = itemView.findViewById<TextView>(R.id.trendArrow)
        private val egvUnitsText = itemView.findViewById<TextView>(R.id.egvUnitsText)
        private val cardOverflowMenu = itemView.findViewById<ImageView>(R.id.cardOverflowMenu)

        /**
         * bind on this presenter calls back into the CardView2 setters below.
         */
        private val presenter = SharerCardPresenter(this,
                ResourceFormatter(context))

        /**
         * The menu is created once per holder, while its item listener is reset on each bind.
         */
        private val popupMenu = PopupMenu(context, cardOverflowMenu, Gravity.END, R.attr.actionOverflowMenuStyle, 0)

        /**
         * AlertDialog buttons dismiss the dialog themselves, so Cancel needs no further action.
         */
        private object NoOpDialogListener : DialogInterface.OnClickListener {
            override fun onClick(dialogInterface: DialogInterface, which: Int) {
                // no-op
            }
        }

        init {
            popupMenu.inflate(R.menu.menu_dashboard_card)
            cardOverflowMenu.setOnClickListener {
                popupMenu.show()
            }
            expandTouchTarget(context, cardOverflowMenu)
        }

        fun bindSharerSummary(currentTime: Date, sharerSummary: SharerSummary) {
            presenter.bind(currentTime, sharerSummary)

            // Recycled holders rebind, so the listener must capture the sharer currently shown.
            popupMenu.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.actionStopFollowing -> {
                        val dialog = AlertDialog.Builder(context)
                            .setTitle(R.string.action_stop_following)
                            .setMessage(context.getString(R.string.delete_sharer_body, sharerSummary.sharer.name))
                            .setPositiveButton(R.string.action_stop_following) { _, _ ->
                                tapCallback?.logButtonTap("Stop Following")
                                removeSharer(sharerSummary.sharer) }
                            .setNegativeButton(R.string.cancel, NoOpDialogListener)
                            .show()
                        // getButton is called after show(), since the dialog's buttons exist only
                        // once it is shown.
                        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.buttonTextEnabled))
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.errorBannerRed))
                        // Returning true marks the menu click as handled. Unknown items return
                        // false.
                        true
                    }
                    R.id.actionSharerSettings -> {
                        context.startActivity(Intent(context, SharerSettingsActivity::class.java).apply {
                            putExtra("sharer_id", sharerSummary.sharer.id)
                        })
                        true
                    }
                    else -> false
                }
            }

            // Active or Disconnected with trend permission opens details; without it, settings.
            // NotSharing always opens settings, and any other status does nothing. For the first
            // two statuses, trendPermission must be non-null, because !! throws otherwise.
            itemView.setOnClickListener {
                when (sharerSummary.status) {
                    SharingStatus.Active -> if (sharerSummary.trendPermission!!) {
                        context.startActivity(Intent(context, SharerDetailActivity::class.java).apply {
                            putExtra("sharer_id", sharerSummary.sharer.id)
                        })
                    } else {
                        context.startActivity(Intent(context, SharerSettingsActivity::class.java).apply {
                            putExtra("sharer_id", sharerSummary.sharer.id)
                        })
                    }
                    SharingStatus.Disconnected -> if (sharerSummary.trendPermission!!) {
                        context.startActivity(Intent(context, SharerDetailActivity::class.java).apply {
                            putExtra("sharer_id", sharerSummary.sharer.id)
                        })
                    } else {
                        context.startActivity(Intent(context, SharerSettingsActivity::class.java).apply {
                            putExtra("sharer_id", sharerSummary.sharer.id)
                        })
                    }
                    SharingStatus.NotSharing -> {
                        context.startActivity(Intent(context, SharerSettingsActivity::class.java).apply {
                            putExtra("sharer_id", sharerSummary.sharer.id)
                        })
                    }
                    else -> Unit
                }

            }
        }

        override fun setSharerName(text: String) {
            nameText.text = text
        }
        override fun setSubtitle(avatar: String?) {
            // The Day ordinal picks the light placeholder, and every other mode picks the dark
            // one.
            val resId = when(LegalAgreementPresenter.getDayNightMode(context)){
                ThemeMode.Day.ordinal -> {
                    R.drawable.ic_avatar_light
                }
                else -> {
                    R.drawable.ic_avatar_dark
                }
            }
            // The tag records the latest requested avatar. Async results are checked against it
            // before they are shown.
            sharerImage.tag = avatar
            // A null or empty avatar shows the placeholder at once, with no background work.
            if (avatar == null || avatar == ""){
                sharerImage.setImageDrawable(ContextCompat.getDrawable(context, resId))
            } else {
                // Pixel sizes are computed before the hop and captured by the background task.
                val width = BitmapUtils.dpToPx(context, R.dimen.dashboard_sharer_image_width)
                val height = BitmapUtils.dpToPx(context, R.dimen.dashboard_sharer_image_height)
                // Decode the avatar off the main thread, then show it on the main thread.
                appExecutors.executeOnDiskIo {
                    val decodedBitmap = BitmapUtils.decodeScaledBitmap(context, avatar, width, height)
                    appExecutors.executeOnUi {
                        // If the holder was rebound to another avatar meanwhile, this stale result
                        // is dropped.
                        if (sharerImage.tag != avatar) return@executeOnUi
                        // A failed decode falls back to the theme's placeholder.
                        if (decodedBitmap == null) {
                            sharerImage.setImageDrawable(ContextCompat.getDrawable(context, resId))
                        }else {
                            sharerImage.scaleType = ImageView.ScaleType.CENTER_CROP
                            sharerImage.setImageBitmap(decodedBitmap)
                            sharerImage.clipToOutline

                        }
                    }
                }
            }
        }

        override fun setStatusText(text: String) {
                timeAgoText.text = text
        }
        override fun setValue(text: String, isDecimal: Boolean) {
            // For example, "5.6" with isDecimal keeps "5" at full size and draws ".6" at 80
            // percent. Only the first '.' counts.
            egvText.text = if(isDecimal) {
                SpannableString(text).apply {
                    // When the text has no '.', the index is -1 and no span is set.
                    val decimalPlaceIndex = text.indexOfFirst { it == '.' }
                    if (decimalPlaceIndex >= 0) setSpan(RelativeSizeSpan(0.8f), decimalPlaceIndex, text.length, 0)
                }
            } else text
        }

        override fun setTrendText(trend: String) {
            trendArrow.text = trend
            // The tag mirrors the arrow text, so the current trend can be read back from the view.
            trendArrow.tag = trend
        }

        override fun setLabelRes(@StringRes resId: Int) {
            egvUnitsText.text = context.getText(resId)
        }

        /**
         * Resolution takes two steps. The attribute resolves in the theme to a style resource, and
         * Styleable.ATTRS are then read from that style. Each getColor falls back to the color
         * given beside it.
         */
        override fun setBackgroundAttr(@AttrRes attr: Int) {
            val typedValue = TypedValue()
            context.theme.resolveAttribute(attr, typedValue, true)

            val ta = context.theme.obtainStyledAttributes(typedValue.resourceId, Styleable.ATTRS)
            try {
                cardHeader.setBackgroundColor(ta.getColor(Styleable.ATTR_INDEX_0,
                        ContextCompat.getColor(context, R.color.lightSurfaceLight)))
                nameText.setTextColor(ta.getColor(Styleable.ATTR_INDEX_4,
                        ContextCompat.getColor(context, R.color.black)))
                // The time text's color depends on the text already set, so it follows whatever
                // setStatusText wrote before this call.
                timeAgoText.setTextColor(if (timeAgoText.text == context.getString(R.string.no_data)){
                    ta.getColor(Styleable.ATTR_INDEX_6, ContextCompat.getColor(context, R.color.black))
                }else{
                    ta.getColor(Styleable.ATTR_INDEX_7, ContextCompat.getColor(context, R.color.black))
                }
                )
                egvText.setTextColor(ta.getColor(Styleable.ATTR_INDEX_1,
                        ContextCompat.getColor(context, R.color.black)))
                egvUnitsText.setTextColor(ta.getColor(Styleable.ATTR_INDEX_2,
                        ContextCompat.getColor(context, R.color.black)))
                cardOverflowMenu.setColorFilter(ta.getColor(Styleable.ATTR_INDEX_3,
                        ContextCompat.getColor(context, R.color.blue)))
            } finally {
                // In the finally block, the TypedArray is recycled even if reading a color throws.
                ta.recycle()
            }
        }
        override fun setAccessibilityText(text: String?) {
            itemView.contentDescription = text
        }
        override fun setSettingsText(text: String?) {
            cardOverflowMenu.contentDescription = text
        }
    }
    /**
     * Fills the empty-state example card with fixed strings. Text colors then follow the day or
     * night mode.
     */
    private fun bindExampleSharer(view: View){
        view.findViewById<TextView>(R.id.nameText).text = view.context.getString(R.string.example_sharer_name)
        view.findViewById<TextView>(R.id.timeAgoText).text = view.context.getString(R.string.example_sharer_time_ago)
        view.findViewById<TextView>(R.id.egvText).text = view.context.getString(R.string.example_sharer_mgdl_egv)
        view.findViewById<TextView>(R.id.trendArrow).text = view.context.getString(R.string.unicode_arrow_flat)
        view.findViewById<TextView>(R.id.egvUnitsText).text = view.context.getString(R.string.egv_units_mgdl)

        // In Day mode only the value, arrow and units text are recolored. Every other mode also
        // recolors the name text and tints the overflow icon.
        when(LegalAgreementPresenter.getDayNightMode(requireContext())){
            ThemeMode.Day.ordinal -> {
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_avatar_light)
                val textColorState = ContextCompat.getColor(requireContext(), R.color.blackText)
                view.findViewById<TextView>(R.id.egvText).setTextColor(textColorState)
                view.findViewById<TextView>(R.id.trendArrow).setTextColor(textColorState)
                view.findViewById<TextView>(R.id.egvUnitsText).setTextColor(textColorState)
            }
            else -> {
                val textColorState = ContextCompat.getColor(requireContext(), R.color.darkThemeText)
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_avatar_dark)
                view.findViewById<TextView>(R.id.egvText).setTextColor(textColorState)
                view.findViewById<TextView>(R.id.trendArrow).setTextColor(textColorState)
                view.findViewById<TextView>(R.id.egvUnitsText).setTextColor(textColorState)
                view.findViewById<ImageView>(R.id.cardOverflowMenu).setColorFilter(ContextCompat.getColor(requireContext(), R.color.darkThemeText))
                view.findViewById<TextView>(R.id.nameText).setTextColor(ContextCompat.getColor(requireContext(), R.color.darkThemeText))
            }
        }
    }

    /**
     * The title and layout are passed as int resource ids under the extras "title" and "layout".
     */
    private fun openHelpInfo(@StringRes title: Int, @LayoutRes layout: Int) {
        val intent = Intent(context, HelpInfoActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("layout", layout)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // When the fragment is not attached to an activity, nothing is started.
        activity?.let {
            it.startActivity(intent)
        }
    }
}
