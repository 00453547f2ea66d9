/*
 * Exposes a sharer's details, a time-stamped overview and a loading state as LiveData. loadSharer
 * attaches sharerUpdateListener, on the disk-IO executor, to the registry the subscription manager
 * returns, then starts a refresh. A refresh re-stamps any existing overview, posts Pending unless
 * silent, and asks the manager to refresh subscriptions. Whenever the listener receives a value,
 * it posts the details, a new overview and Idle. onCleared detaches the listener from the stored
 * registry.
 */
package com.fendaria.follow.presentation.detail

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fendaria.follow.SharerSubscriptionManager
import com.fendaria.follow.mapping.SharerDetails
import com.fendaria.follow.presentation.utils.LoadState
import com.fendaria.follow.provider.TimeSource
import com.fendaria.follow.util.ApiClient
import com.fendaria.follow.util.ListenerRegistry
import com.fendaria.follow.util.Result as RequestStatus
import com.fendaria.follow.util.ValueCallback
import java.util.UUID

class SharerDetailsViewModel(
        private val timeSource: TimeSource,
        private val sharers: SharerSubscriptionManager,
        private val appExecutors: ApiClient
) : ViewModel() {

    /**
     * Kept so that onCleared can remove the listener; it stays null until the disk-IO task has
     * run.
     */
    private var pendingRequest: ListenerRegistry<SharerDetails?>? = null

    private val loadingState = MutableLiveData<LoadState>()
    private val sharerDetails = MutableLiveData<SharerDetails>()
    private val sharerOverview = MutableLiveData<SharerDetailsOverview>()

    val sharerDetailsData : LiveData<SharerDetails> = sharerDetails
    val sharerOverviewData = sharerOverview
    val loadingStateData : LiveData<LoadState> = loadingState

    fun loadSharer(sharerId: UUID) {
        appExecutors.executeOnDiskIo {
            val shareRegistry: ListenerRegistry<SharerDetails?> = sharers.getSharerSettings(sharerId)
            shareRegistry.addListener(sharerUpdateListener)
            pendingRequest = shareRegistry
        }

        refreshSharer(sharerId)
    }

    /**
     * When silent is true, no Pending state is posted before the refresh.
     */
    fun loadSharer(sharerId: UUID, silent: Boolean = false) {
        refreshSharerDetails(silent)
    }

    @MainThread
    fun refreshSharer(sharerId: UUID) {
        refreshSharerDetails(false)
    }

    private fun refreshSharerDetails(silent: Boolean) {
        val currentTime = timeSource.now()
        // Uses a direct assignment, so this must run on the main thread; when no overview exists
        // yet, the value stays null.
        sharerOverview.value = sharerOverview.value?.copy(displayedTime = currentTime)
        if (!silent) {
            loadingState.postValue(LoadState.Pending)
        }
        sharers.refreshSubscriptions(::onUserRefreshSharerUpdate)
    }

    private fun onUserRefreshSharerUpdate(result: RequestStatus) {
        // The result is not inspected, so both success and failure end in Idle.
        loadingState.postValue(LoadState.Idle)
    }

    private val sharerUpdateListener: ValueCallback<SharerDetails?> = object : ValueCallback<SharerDetails?> {
        override fun onValue(value: SharerDetails?) {
            sharerDetails.postValue(value)
            // The time is taken when the value arrives; a null value still yields an overview,
            // with null details.
            sharerOverview.postValue(SharerDetailsOverview(timeSource.now(), value))
            loadingState.postValue(LoadState.Idle)
        }
    }

    override fun onCleared() {
        // If no registry has been stored, there is nothing to remove.
        pendingRequest?.removeListener(sharerUpdateListener)
    }

}
