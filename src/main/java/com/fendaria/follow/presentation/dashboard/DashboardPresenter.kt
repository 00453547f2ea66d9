package com.fendaria.follow.presentation.dashboard

import androidx.annotation.StringRes
import com.fendaria.follow.AnalyticsTracker
import com.fendaria.follow.R
import com.fendaria.follow.mapping.Sharer
import com.fendaria.follow.presentation.utils.LoadState
import com.fendaria.follow.presentation.utils.NetworkResult
import java.util.Date

/**
 * Reacts to data changes in the Dashboard and shows the correct presentation to the user.
 *
 * @property view [DashboardView] to interact with
 * @property refreshSharersAction Callback to run when the user requests sharers be refreshed
 * @property removeSharerAction Callback to run when the user requests that a sharer be removed from being followed
 */
class DashboardPresenter(
    private val view: DashboardView,
    private val refreshSharersAction: () -> Unit,
    private val removeSharerAction: (Sharer) -> Unit,
    private val analytics: AnalyticsTracker
) {

    /** Interface between UI and Presenter */
    interface DashboardView {
        fun hideRefreshing()
        fun showRefreshing()
        fun showServerError()
        fun showNoInternet()
        fun showSharerList(time: Date, sharers: List<ListEntry>)
        fun showSuccess()
        fun clearSharers()
        fun setLoadingVisible(isVisible: Boolean)
        fun setContentVisible(isVisible: Boolean)
        fun setEmptyStateVisible(isVisible: Boolean)
        fun showSnackbar(@StringRes messageId: Int)
    }

    /** Initialize the view */
    init {
        // Starts in the same state as a null sharer list: loading shown, empty state and content
        // hidden.
        view.setLoadingVisible(true)
        view.setEmptyStateVisible(false)
        view.setContentVisible(false)
    }

    /**
     * Show the sharers in a summary format.  If the sharer list exists but is empty, then
     * just show the empty state
     */
    fun showSharers(time: Date, sharers: List<ListEntry>?) {

        // Clears the list first so rows from an earlier overview never stay visible alongside the
        // new entries.
        view.clearSharers()
        if (sharers != null) {
            if (sharers.isNotEmpty()) {
                // Logged only for a non-empty list, so an empty dashboard produces no sharer_count
                // event.
                analytics.firebaseLog("sharer_count", arrayOf(arrayOf("count", sharers.size.toString())))
                view.setLoadingVisible(false)
                view.setEmptyStateVisible(false)
                view.setContentVisible(true)
            } else {
                view.setLoadingVisible(false)
                view.setEmptyStateVisible(true)
                view.setContentVisible(false)
            }

            // Runs for both the empty and non-empty cases, so an empty list still reaches the view
            // with the new time.
            view.showSharerList(time, sharers)
        } else {
            // A null list means no data has arrived yet, so the loading state is kept rather than
            // showing the empty state.
            view.setLoadingVisible(true)
            view.setEmptyStateVisible(false)
            view.setContentVisible(false)
            view.showSharerList(time, emptyList())
        }
    }

    fun refreshSharers() {
        refreshSharersAction.invoke()
    }

    fun removeSharer(sharer: Sharer) {
        removeSharerAction.invoke(sharer)
    }

    fun showRefreshStatus(status: LoadState) {
        when (status) {
            LoadState.Pending -> view.showRefreshing()
            LoadState.Idle -> view.hideRefreshing()
        }
    }

    fun showRefreshEvent(event: NetworkResult) {
        when (event) {
            NetworkResult.Success -> view.showSuccess()
            NetworkResult.NoInternet -> view.showNoInternet()
            NetworkResult.ServerError -> view.showServerError()
        }
    }

    fun showDeleteStatus(status: LoadState) {
        when (status) {
            // Deleting reuses the main loading indicator instead of the pull-to-refresh indicator.
            LoadState.Pending -> view.setLoadingVisible(true)
            LoadState.Idle -> view.setLoadingVisible(false)
        }
    }

    fun showDeleteEvent(event: NetworkResult) {
        when (event) {
            // Only a successful delete gets its own snackbar; failures use the same messages as a
            // refresh.
            NetworkResult.Success -> view.showSnackbar(R.string.snackbar_delete_sharer_success)
            NetworkResult.NoInternet -> view.showNoInternet()
            NetworkResult.ServerError -> view.showServerError()
        }
    }

}
