/*
 * Loads a sharer description from the subscription manager into LiveData and saves edits through
 * it, exposing the load state and one-shot save results. loadSharer registers sharerCallback,
 * which posts each delivered value, and onCleared removes that listener. Both save methods set
 * Pending, remember the description, and pass onSaveSharerDescription to the repository. That
 * callback posts Idle and a ConsumableEvent. On Success it also adds a notification-settings
 * bulk-data record and an analytics log.
 */
package com.fendaria.follow.presentation.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fendaria.follow.AnalyticsTracker
import com.fendaria.follow.SharerSubscriptionManager
import com.fendaria.follow.mapping.SharerDescription
import com.fendaria.follow.presentation.utils.ConsumableEvent
import com.fendaria.follow.presentation.utils.LoadState
import com.fendaria.follow.presentation.utils.NetworkResult
import com.fendaria.follow.presentation.utils.bulkdata.BulkDataUtil
import com.fendaria.follow.util.ListenerRegistry
import com.fendaria.follow.util.RangeLevel
import com.fendaria.follow.util.Result as RequestStatus
import com.fendaria.follow.util.ValueCallback
import java.util.UUID

class SharerSettingsViewModel(
    sharers: SharerSubscriptionManager,
    bulkDataUtil: BulkDataUtil,
    analyticsProvider: AnalyticsTracker
) : ViewModel() {

    private val sharerRepository: SharerSubscriptionManager = sharers
    private val bulkDataUtil: BulkDataUtil = bulkDataUtil
    private val analyticsProvider: AnalyticsTracker = analyticsProvider

    /**
     * Private mutable holders; the public properties below expose them read-only.
     */
    private val mutableSharerDescription: MutableLiveData<SharerDescription> = MutableLiveData()
    private val mutableStatus: MutableLiveData<LoadState> = MutableLiveData()
    private val mutableEvent: MutableLiveData<ConsumableEvent<NetworkResult>> = MutableLiveData()

    val status: LiveData<LoadState> = mutableStatus
    val event: LiveData<ConsumableEvent<NetworkResult>> = mutableEvent
    val sharerDescriptionData: LiveData<SharerDescription> = mutableSharerDescription

    private var changedAlertSettingsType: RangeLevel? = null

    /**
     * Overwritten by each save call and read only when a save succeeds.
     */
    private lateinit var sharerDescription_logging:SharerDescription

    private var sharerRequest: ListenerRegistry<SharerDescription?>? = null
    private val sharerCallback = object : ValueCallback<SharerDescription?> {
        override fun onValue(value: SharerDescription?) {
            // postValue lets the listener fire from any thread. LiveData may drop intermediate
            // values posted before the main thread runs, keeping only the latest; null values are
            // forwarded as they come.
            mutableSharerDescription.postValue(value) }
    }

    fun loadSharer(sharerId: UUID) {
        val request = sharerRepository.getSharerDescription(sharerId)
        request.addListener(sharerCallback)
        // Kept so that onCleared can detach sharerCallback from this request.
        sharerRequest = request
    }

    override fun onCleared() {
        sharerRequest?.removeListener(sharerCallback)
    }

    fun saveAlertSettings(
        sharerDescription: SharerDescription,
        changedAlertSettingsType: RangeLevel
    ) {
        // Setting value directly requires the main thread, so both save methods must be called
        // there.
        mutableStatus.value = LoadState.Pending
        val callback = ::onSaveSharerDescription
        this.changedAlertSettingsType = changedAlertSettingsType
        // Stored before the update call, which may report its result before it returns.
        sharerDescription_logging = sharerDescription
        this.sharerRepository.updateSharerAlert(sharerDescription, changedAlertSettingsType, callback)
    }

    fun saveSharerDescription(sharerDescription: SharerDescription) {
        mutableStatus.value = LoadState.Pending
        val onResult = ::onSaveSharerDescription
        // Set before the update call for the same reason as in saveAlertSettings.
        sharerDescription_logging = sharerDescription
        this.sharerRepository.updateSharerName(sharerDescription, onResult)
    }

    private fun onSaveSharerDescription(requestStatus: RequestStatus) {
        // postValue, because the repository's callback thread is not known here.
        mutableStatus.postValue(LoadState.Idle)
        // Used as an expression, the when must cover every Result subtype; each one maps to
        // exactly one NetworkResult event.
        mutableEvent.postValue(
            when (requestStatus) {
                is RequestStatus.Success<*> -> {
                    // Logging and analytics run only for a successful save; offline and server
                    // errors record nothing.
                    bulkDataUtil.add(bulkDataUtil.addNotificationSettingsRecord(sharerDescription_logging))
                    analyticsProvider.firebaseLog("saving_settings")
                    ConsumableEvent(NetworkResult.Success)
                }
                is RequestStatus.Offline -> ConsumableEvent(NetworkResult.NoInternet)
                is RequestStatus.ServerError -> ConsumableEvent(NetworkResult.ServerError)
            }
        )
    }
}
