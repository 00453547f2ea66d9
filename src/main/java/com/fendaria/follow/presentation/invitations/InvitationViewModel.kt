/*
 * Holds the invitation screen's data as LiveData: the size of the sharer list, the sharer
 * description for an invitation, the outcome of accepting it and any server error model. Requests
 * go through FollowInvitationManager and SharerSubscriptionManager callbacks, and the callbacks
 * deliver results with postValue, so they need not run on the main thread. getSharerInvitation,
 * acceptInvitation and getErrorMessage create their LiveData on the first call and reuse it, so
 * each lookup or acceptance runs at most once per view model. insertInvitation, by contrast, sends
 * a new request on every call.
 */
package com.fendaria.follow.presentation.invitations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fendaria.WebAPI.legal.LegalAgreementPresenter.wrap as left
import com.fendaria.common.service.core.model.CloudErrorModel
import com.fendaria.follow.FollowInvitationManager
import com.fendaria.follow.SharerSubscriptionManager
import com.fendaria.follow.either.Either
import com.fendaria.follow.mapping.SharerDescription
import com.fendaria.follow.mapping.SharerSummary
import com.fendaria.follow.presentation.utils.ConsumableEvent
import com.fendaria.follow.presentation.utils.LoadState
import com.fendaria.follow.presentation.utils.NetworkResult
import com.fendaria.follow.presentation.utils.bulkdata.BulkDataUtil
import com.fendaria.follow.util.ApiClient
import com.fendaria.follow.util.ListenerRegistry
import com.fendaria.follow.util.Result as RequestStatus
import com.fendaria.follow.util.ValueCallback
import java.util.UUID

class InvitationViewModel(
    private val invitations: FollowInvitationManager,
    private val appExecutors: ApiClient,
    private val sharers: SharerSubscriptionManager,
    private val bulkDataUtil: BulkDataUtil
) : ViewModel() {

    /**
     * Created lazily by the getters below. The isInitialized checks make a second call reuse the
     * first request's data instead of starting another request.
     */
    private lateinit var sharerInvitation: MutableLiveData<Either<SharerInvitationState, SharerDescription>>
    private lateinit var acceptInviteEvent: MutableLiveData<ConsumableEvent<NetworkResult>>
    private lateinit var errorMessage: MutableLiveData<CloudErrorModel>

    /**
     * Assigned inside the disk-IO block in init, so it stays null until that block runs, and
     * onCleared checks for that.
     */
    private var sharersRequest: ListenerRegistry<List<SharerSummary>>? = null
    /**
     * Posts the size of each sharer list it receives to invitationCount; for example, a list of
     * three summaries posts 3.
     */
    private val countObserver: ValueCallback<List<SharerSummary>> = object :
        ValueCallback<List<SharerSummary>> {
        override fun onValue(value: List<SharerSummary>) {
            value?.let {
                invitationCount.postValue(it.size)
            }
        }
    }

    private val statusEvents = MutableLiveData<LoadState>()
    private val insertionEvents = MutableLiveData<ConsumableEvent<NetworkResult>>()

    val statusData: LiveData<LoadState> = statusEvents
    val insertionEventData: LiveData<ConsumableEvent<NetworkResult>> = insertionEvents

    private val invitationCount = MutableLiveData<Int>()

    val invitationCountData = invitationCount

    /**
     * getSharers and addListener run in the block given to executeOnDiskIo, not on the thread that
     * constructs the view model.
     */
    init {
        appExecutors.executeOnDiskIo {
            sharersRequest = sharers.getSharers().also {
                it.addListener(countObserver)
            }
        }
    }

    /**
     * Posts Pending, then one insertion event for a Success, Offline or ServerError result, then
     * Idle. Each result is wrapped in a fresh ConsumableEvent.
     */
    fun insertInvitation(invitationId: String) {
        statusEvents.postValue(LoadState.Pending)
        sharers.acceptInvitation(invitationId) { result ->
            when (result) {
                is RequestStatus.Success<*> -> {
                    insertionEvents.postValue(ConsumableEvent(NetworkResult.Success))
                }
                is RequestStatus.Offline -> {
                    insertionEvents.postValue(ConsumableEvent(NetworkResult.NoInternet))
                }
                is RequestStatus.ServerError -> {
                    insertionEvents.postValue(ConsumableEvent(NetworkResult.ServerError))
                }
            }
            statusEvents.postValue(LoadState.Idle)
        }
    }

    fun getErrorMessage(): LiveData<CloudErrorModel> {
        // acceptInvitation also creates errorMessage through this getter before its request, so
        // its server-error branch always has a field to post to.
        if (!::errorMessage.isInitialized) {
            errorMessage = MutableLiveData()
        }
        return errorMessage
    }

    /**
     * Only the first call starts readInvitationInfo, and later calls return the same LiveData even
     * for a different invitationId. Observers first see the Pending state wrapped by left, then
     * the posted result.
     */
    internal fun getSharerInvitation(
        invitationId: UUID
    ): LiveData<Either<SharerInvitationState, SharerDescription>> {
        if (!::sharerInvitation.isInitialized) {
            sharerInvitation = MutableLiveData<Either<SharerInvitationState, SharerDescription>>().also {
                it.value = left(SharerInvitationState.Pending)
            }
            invitations.readInvitationInfo(invitationId) { result ->
                sharerInvitation.postValue(
                    when (result) {
                        is RequestStatus.Success<*> -> {
                            // A successful description is also passed through bulkDataUtil before
                            // it is posted as Either.Right.
                            bulkDataUtil.add(
                                bulkDataUtil.addNotificationSettingsRecord(result.value as SharerDescription)
                            )
                            Either.Right(result.value as SharerDescription)
                        }
                        is RequestStatus.Offline -> left(SharerInvitationState.NoInternet)
                        is RequestStatus.ServerError -> left(SharerInvitationState.ServerError)
                    }
                )
            }
        }

        return sharerInvitation
    }

    fun acceptInvitation(
        invitationId: UUID
    ): LiveData<ConsumableEvent<NetworkResult>> {
        if (!::acceptInviteEvent.isInitialized) {
            acceptInviteEvent = MutableLiveData()
            getErrorMessage()
            // As in getSharerInvitation, the first invitationId is the one used, and later calls
            // return the first request's LiveData.
            invitations.acceptInvitationWithCallback(invitationId) { result ->
                acceptInviteEvent.postValue(
                    when (result) {
                        is RequestStatus.Success<*> -> ConsumableEvent(NetworkResult.Success)
                        is RequestStatus.Offline -> ConsumableEvent(NetworkResult.NoInternet)
                        is RequestStatus.ServerError -> {
                            // On a server error, the CloudErrorModel is posted to errorMessage
                            // before the ServerError event itself is posted.
                            errorMessage.postValue(result.message)
                            ConsumableEvent(NetworkResult.ServerError)
                        }
                    }
                )
            }
        }

        return acceptInviteEvent
    }

    /**
     * Detaches countObserver so the sharer list stops posting counts. If the init block has not
     * yet assigned sharersRequest, nothing is removed.
     */
    override fun onCleared() {
        sharersRequest?.let { request ->
            request.removeListener(countObserver)
        }
    }

}
