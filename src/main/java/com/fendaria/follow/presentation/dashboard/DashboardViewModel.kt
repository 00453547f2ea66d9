/*
 * Turns the sharer subscription data into LiveData that the dashboard observes. At construction it
 * registers valueCallback on the disk IO executor, and that callback posts a fresh
 * DashboardOverview each time the summaries change; onCleared unregisters it. Each refresh or
 * remove call first sets a Pending status on the main thread and hands a callback to
 * SharerSubscriptionManager. That callback later posts Idle and then, for user refreshes and
 * removals, a NetworkResult wrapped in a ConsumableEvent.
 */
package com.fendaria.follow.presentation.dashboard

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fendaria.common.service.core.model.CloudErrorType
import com.fendaria.common.service.core.model.ServerError
import com.fendaria.follow.SharerSubscriptionManager
import com.fendaria.follow.mapping.Sharer
import com.fendaria.follow.mapping.SharerSummary
import com.fendaria.follow.presentation.utils.ConsumableEvent
import com.fendaria.follow.presentation.utils.LoadState
import com.fendaria.follow.presentation.utils.NetworkResult
import com.fendaria.follow.provider.TimeSource
import com.fendaria.follow.util.ApiClient
import com.fendaria.follow.util.ListenerRegistry
import com.fendaria.follow.util.Result as RequestStatus
import com.fendaria.follow.util.ValueCallback

/**
 * The ViewModel serves as a bridge between business logic and the UI layer.
 */
class DashboardViewModel(
    private val timeSource: TimeSource,
    private val sharers: SharerSubscriptionManager,
    private val appExecutors: ApiClient
) : ViewModel() {

    /**
     * Holds no value until the first summaries arrive, so observers see nothing before then.
     */
    private val _overview = MutableLiveData<DashboardOverview>()
    private val _refreshStatus = MutableLiveData<LoadState>()
    /**
     * Each result is posted as a new ConsumableEvent object, while the status fields hold plain
     * LoadState values.
     */
    private val _refreshEvent = MutableLiveData<ConsumableEvent<NetworkResult>>()
    private val _removeStatus = MutableLiveData<LoadState>()
    private val _removeEvent = MutableLiveData<ConsumableEvent<NetworkResult>>()

    /** Request manager for following sharer data from listeners */
    private var requestManager: ListenerRegistry<List<SharerSummary>>? = null

    /** Callback that posts a new overview whenever the sharer summaries change */
    private val valueCallback = object :
        ValueCallback<List<SharerSummary>> {
        // postValue may be called from any thread. The overview's time is taken when each value
        // arrives.
        override fun onValue(value: List<SharerSummary>) {
            _overview.postValue(
                DashboardOverview(
                    timeSource.now(),
                    value.groupByCategory()
                )
            )
        }
    }

    /** Exposed containers of the dashboard data for presenters */
    val overview: MutableLiveData<DashboardOverview> = _overview
    /**
     * These are read-only views of the private fields above, unlike overview, which is exposed as
     * mutable.
     */
    val refreshStatusLiveData: LiveData<LoadState> = _refreshStatus
    val refreshEventLiveData: LiveData<ConsumableEvent<NetworkResult>> = _refreshEvent
    val removeStatusLiveData: LiveData<LoadState> = _removeStatus
    val removeEventLiveData: LiveData<ConsumableEvent<NetworkResult>> = _removeEvent

    /**
     * Initialize the viewmodel and add the [valueCallback] as a listener for a data source
     */
    init {
        // requestManager is assigned inside the executor task, so it stays null until that task
        // runs.
        appExecutors.executeOnDiskIo {
            requestManager = sharers.getSharers()
            requestManager?.addListener(valueCallback)
        }
    }

    /**
     * Remove the listener that's no longer needed
     */
    override fun onCleared() {
        // If the init task has not run yet, requestManager is still null and nothing is removed.
        requestManager?.removeListener(valueCallback)
    }

    @MainThread
    fun refreshSharerList() {
        // Setting .value is synchronous and must happen on the main thread, which is why these
        // methods are annotated @MainThread.
        _refreshStatus.value = LoadState.Pending
        sharers.refreshSubscriptions(::onUserRefreshSharerListUpdate)
    }

    @MainThread
    fun removeSharer(sharer: Sharer) {
        _removeStatus.value = LoadState.Pending
        sharers.removeSharer(sharer.id, ::onRemoveSharer)
    }

    @MainThread
    fun periodicRefresh() {
        val now = timeSource.now()
        // If no overview exists yet, the value stays null. Otherwise only the timestamp changes
        // and the existing summaries are kept.
        _overview.value = _overview.value?.copy(displayedTime = now)
        _refreshStatus.value = LoadState.Pending
        // This callback only resets the status and posts no event, so a background refresh
        // produces no success or error message.
        sharers.refreshSubscriptions(::onPeriodicRefreshSharerListUpdate)
    }

    fun onUserRefreshSharerListUpdate(status: RequestStatus) {
        _refreshStatus.postValue(LoadState.Idle)
        val refreshResult = when (status) {
            is RequestStatus.Success<*> -> NetworkResult.Success
            is RequestStatus.Offline -> NetworkResult.NoInternet
            is RequestStatus.ServerError -> {
                // A RequestDenied error with server code IntegrityCheckFailed is reported as
                // Success. Every other server error becomes ServerError.
                when {
                    ((status.message!!.errorType) is CloudErrorType.RequestDenied &&
                            (status.message!!.errorType as CloudErrorType.RequestDenied)
                                .requestDeniedSubModel
                                .serverCode == ServerError.IntegrityCheckFailed) -> NetworkResult.Success
                    else -> NetworkResult.ServerError
                }
            }
        }

        _refreshEvent.postValue(ConsumableEvent(refreshResult))
    }

    /**
     * The status is ignored. Only the Pending flag set by periodicRefresh is cleared.
     */
    fun onPeriodicRefreshSharerListUpdate(status: RequestStatus) {
        _refreshStatus.postValue(LoadState.Idle)
    }

    /**
     * Uses the same mapping as a user refresh, but without the integrity-check case.
     */
    private fun onRemoveSharer(status: RequestStatus) {
        _removeStatus.postValue(LoadState.Idle)
        val removeResult = when (status) {
            is RequestStatus.Success<*> -> NetworkResult.Success
            is RequestStatus.Offline -> NetworkResult.NoInternet
            is RequestStatus.ServerError -> NetworkResult.ServerError
        }
        _removeEvent.postValue(ConsumableEvent(removeResult))
    }
}
