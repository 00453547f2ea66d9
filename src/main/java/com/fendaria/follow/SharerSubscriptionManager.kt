/*
 * Keeps a local store of followed sharers in step with the follow subscriber service, and sends
 * user changes to that service. Every remote call goes through ApiClient.request with the caller's
 * listener and the analytics tracker. It yields a Deferred whose onResult callback holds the
 * follow-up work, so store writes for alerts, names and removal happen only inside the callback of
 * the remote call. acceptInvitation and refreshSubscriptions first reconcile the sharer list with
 * fetchSubscriptions, and call syncSharers only when that reports Result.Success; syncSharers then
 * downloads recent glucose readings for every stored sharer. Batched writes are grouped in
 * transactions from the transaction factory, and profile images are kept as PNG files named by
 * sharer id under the app's Images directory.
 */
package com.fendaria.follow

import com.fendaria.WebAPI.legal.LegalAgreementPresenter.subtractMillis
import com.fendaria.appsupport.SubscriberSupport
import com.fendaria.common.service.core.model.EventType
import com.fendaria.common.service.core.model.SubscriptionAlertSetting
import com.fendaria.common.service.core.model.SubscriptionAlertSettings
import com.fendaria.common.service.core.model.SubscriptionInfo
import com.fendaria.follow.core.api.FollowSubscriberService
import com.fendaria.follow.core.model.SubscriptionEvent
import com.fendaria.follow.mapping.CgmReadingFollow
import com.fendaria.follow.mapping.SharerDescription
import com.fendaria.follow.mapping.SharerDetails
import com.fendaria.follow.mapping.SharerSettings
import com.fendaria.follow.mapping.SharerSummary
import com.fendaria.follow.mapping.applyChangedAlert
import com.fendaria.follow.mapping.toBoolean
import com.fendaria.follow.mapping.toCgmRecord
import com.fendaria.follow.mapping.toSharerSettings
import com.fendaria.follow.mapping.toSubscriberState
import com.fendaria.follow.mapping.toSubscription
import com.fendaria.follow.provider.TimeSource
import com.fendaria.follow.storage.SharerStore
import com.fendaria.follow.storage.Transaction
import com.fendaria.follow.util.ApiClient
import com.fendaria.follow.util.Deferred
import com.fendaria.follow.util.ListenerRegistry
import com.fendaria.follow.util.RangeLevel
import com.fendaria.follow.util.Result
import java.io.File
import java.net.URI
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Coordinates the subscriber service, the sharer store and profile images; the transaction factory
 * wraps batched store writes, and the ApiClient instance moves the reading sync onto its network
 * IO executor.
 */
class SharerSubscriptionManager @Inject constructor(
    private val subscriberService: FollowSubscriberService,
    private val sharerRepository: SharerStore,
    private val displayRepositoryTransactionProvider: Transaction.TransactionFactory,
    private val timeSource: TimeSource,
    private val profileImage: SubscriberSupport.ProfileImageSource,
    private val appExecutors: ApiClient,
    private val analyticsProvider: AnalyticsTracker,
) {
    /**
     * Reads the sharer's current alert settings, merges the changed level with the description's
     * settings into one SubscriptionAlertSetting and sends it; the description's settings are
     * written to the store only in the send callback, so the local copy is changed only after the
     * service accepts it.
     */
    fun updateSharerAlert(sharerDescription: SharerDescription, changedAlert: RangeLevel, listener: (Result) -> Unit) {
        val sharerId = sharerDescription.sharer.id
        readAlertSettings(sharerId, listener).onResult { alertSettings ->
            val subscriptionResult = alertSettings.applyChangedAlert(
                sharerDescription.settings,
                changedAlert
            )
            sendAlertSettings(subscriptionResult, listener).onResult {
                sharerRepository.updateSettings(
                    sharerDescription.sharer.id,
                    sharerDescription.settings
                )
                listener(Result.Success<Unit>())
            }
        }
    }

    /**
     * The invitation id is passed on as the name of a stored image to move to the new sharer; any
     * result other than Result.Success from the reconcile goes straight to the listener and skips
     * the reading sync.
     */
    fun acceptInvitation(invitationId: String, listener: (Result) -> Unit) {
        fetchSubscriptions(invitationId) { if (it is Result.Success<*>) syncSharers(listener) else listener(it) }
    }

    /**
     * Grabs the latest subscriptions from the API, then syncs to the DB to grab the latest data.
     */
    fun refreshSubscriptions(listener: (Result) -> Unit) {
        // Passes "default" as the image name, so a default.png in the Images directory would be
        // moved to a newly added sharer.
        fetchSubscriptions("default") { if (it is Result.Success<*>) syncSharers(listener) else listener(it) }
    }

    /**
     * Compares the subscriptions from the API with the sharers stored in the DB. Sharers that are
     * only in the API get their alert settings read and are stored; known sharers get their status
     * updated and sharers no longer on the API list are deleted.
     * @param invitationId name of a stored profile image that is moved to a new sharer's image
     * @param listener will be notified of success or failure
     */
    private fun fetchSubscriptions(invitationId: String, listener: (Result) -> Unit) {
        // Example: stored {A, B} and API list {B, C} give outOfScopeIds {A}, which is deleted
        // below; inScope [B], whose status is updated; and outOfScope [C], the new sharer whose
        // alert settings are read before it is saved.
        readSubscriptions(listener).onResult { allSubscriptions ->
            val localSharerIds = sharerRepository.getSharerIds().toSet()
            val sharerIds = allSubscriptions.map { it.subscriptionId }
            val outOfScopeIds = localSharerIds - sharerIds.toSet()
            val (inScope, outOfScope) = allSubscriptions.partition { localSharerIds.contains(it.subscriptionId) }

            // Gets one entry per new sharer as its alert settings arrive; its size is compared
            // with outOfScope.size to tell when the last new sharer has been stored.
            val settingsMap = HashMap<UUID, SharerSettings>()
            outOfScope.forEach { sharerSubscription ->
                readAlertSettings(sharerSubscription.subscriptionId, listener).onResult { subscriptionAlert ->
                    settingsMap[sharerSubscription.subscriptionId] = subscriptionAlert.toSharerSettings(
                        sharerSubscription.permissions.toBoolean()
                    )
                    // Each new sharer is built and saved in its own transaction inside its
                    // alert-settings callback, so a sharer is stored only once its settings are
                    // known.
                    displayRepositoryTransactionProvider.beginTransaction().use { transaction ->
                        val sharer = SharerDescription(sharerSubscription.toSubscription(), settingsMap[sharerSubscription.subscriptionId]!!, sharerSubscription.toSubscriberState())
                        val newFile = File(
                            "/data/user/0/com.fendaria.follow" + File.separator + "files" + File.separator + "Images" +
                                File.separator + invitationId + ".png"
                        )
                        val currentFile = File(
                            "/data/user/0/com.fendaria.follow" + File.separator + "files" + File.separator + "Images" +
                                File.separator + sharer.sharer.id.toString() + ".png"
                        )
                        // An image stored under the invitation id now belongs to this sharer
                        if (newFile.exists()) {
                            newFile.renameTo(currentFile)
                            // imagePath is set to the file URI built from the sharer id, which
                            // names the file the image was just renamed to.
                            sharer.sharer.imagePath = getImagePath(
                                sharer.sharer.id.toString()
                            )
                        } else {
                            // With no file to move, a profile image URL that is neither null nor
                            // empty is downloaded and saved under the sharer id; otherwise
                            // imagePath is left unchanged.
                            if (profileImage.getImageUrl(sharer.sharer.id.toString()) != null) {
                                if (profileImage.getImageUrl(sharer.sharer.id.toString()) != "") {
                                    val url =
                                        profileImage.getImageUrl(sharer.sharer.id.toString())
                                    saveImage(
                                        url!!,
                                        sharer.sharer.id.toString()
                                    )
                                    sharer.sharer.imagePath =
                                        getImagePath(
                                            sharer.sharer.id.toString()
                                        )
                                }
                            }
                        }
                        // Re-reads the stored ids instead of using localSharerIds, so a sharer
                        // stored after the partition is not saved a second time.
                        if (!sharerRepository.getSharerIds().toSet().contains(sharer.sharer.id)) {
                            sharerRepository.saveSharer(sharer)
                        }
                        transaction.commit()
                    }
                    // Success is reported here only when the number of settings read equals the
                    // number of new sharers, that is, after the last one is committed.
                    if (settingsMap.size == outOfScope.size) listener(Result.Success<Unit>())
                }
            }
            // Status updates for known sharers and deletions of unlisted ones are committed
            // together in one transaction.
            displayRepositoryTransactionProvider.beginTransaction().use { transaction ->
                inScope.forEach { sharer ->
                    sharerRepository.updateSharerStatus(sharer.subscriptionId, sharer.toSubscriberState(), sharer.permissions)
                }
                outOfScopeIds.forEach { sharerId ->
                    sharerRepository.deleteSharer(sharerId)
                }
                transaction.commit()
            }
            // With new sharers, success is reported once the last of them is stored above.
            if (outOfScope.isEmpty()) listener(Result.Success<Unit>())
        }
    }

    /**
     * Grab all new readings of data for each sharer
     */
    private fun syncSharers(listener: (Result) -> Unit) {
        // All of the sync work, including the store reads, runs on the network IO executor.
        appExecutors.executeOnNetworkIo {
            val sharerIds = sharerRepository.getSharerIds()
            val sharerData = mutableListOf<Pair<UUID, List<CgmReadingFollow>>> ()
            // Readings are fetched at most 24 hours back: the newest stored reading's sync time is
            // used only when it is later than now minus 24 hours.
            val defaultTimestamp = subtractMillis(timeSource.now(), TimeUnit.HOURS.toMillis(24))
            sharerIds.forEach { sharerId ->
                ApiClient.request<List<SubscriptionEvent>>(listener, analyticsProvider) { response ->
                    val lastTime = sharerRepository.getCgmReadings(sharerId, SharerStore.SortOrder.Descending, 1).firstOrNull()?.let { mostRecentReading ->
                        if (mostRecentReading.syncTimestamp.after(defaultTimestamp)) {
                            mostRecentReading.syncTimestamp
                        } else {
                            defaultTimestamp
                        }
                    }?: defaultTimestamp
                    // Example: at 12:00, with the newest stored reading at 11:30, the start is
                    // 11:30:01; with a newest reading from two days ago, or none at all, it is
                    // 12:00:01 yesterday. The added second puts the start past the newest stored
                    // reading.
                    subscriberService.readEvents(sharerId, EventType.Glucose, Date(lastTime.time + TimeUnit.SECONDS.toMillis(1)), response)
                }.onResult { sharerEvents ->
                    val data = sharerEvents.filter {
                        it.subscriptionId == sharerId
                    }.flatMap { subscriptionEvent ->
                        subscriptionEvent.events[EventType.Glucose.name]?.map {
                            it.glucoseRecord.toCgmRecord()
                        } ?: emptyList()
                    }
                    val readings = Pair(sharerId, data)
                    // Readings are collected per sharer here and written later in a single
                    // transaction.
                    sharerData.add(readings)
                }
            }
            // Subscriptions are read again so that sharer statuses are refreshed together with the
            // new readings.
            readSubscriptions(listener).onResult { allSubscriptions ->
                val localSharerIds = sharerRepository.getSharerIds().toSet()
                val (inScope, _) = allSubscriptions.partition { localSharerIds.contains(it.subscriptionId) }
                // The collected readings for all sharers and the status updates share one
                // transaction, and success is reported after its commit.
                displayRepositoryTransactionProvider.beginTransaction().use { transaction ->
                    sharerData.forEach { sharerReading ->
                        sharerRepository.saveCgmReadings(sharerReading.first, sharerReading.second)
                    }
                    inScope.forEach { sharer ->
                        sharerRepository.updateSharerStatus(sharer.subscriptionId, sharer.toSubscriberState(), sharer.permissions)
                    }
                    transaction.commit()
                    listener(Result.Success<Unit>())
                }
            }
        }
    }

    /**
     * These three getters hand back the store's ListenerRegistry objects unchanged and make no
     * remote call.
     */
    fun getSharers() : ListenerRegistry<List<SharerSummary>>{
        return sharerRepository.getAllSharerDetails()
    }

    fun getSharerSettings(sharerId: UUID) : ListenerRegistry<SharerDetails?>{
        return sharerRepository.getSharerDetails(sharerId)
    }

    fun getSharerDescription (sharerId: UUID): ListenerRegistry<SharerDescription?>{
        return sharerRepository.getSharer(sharerId)
    }

    /**
     * Sends the new display name to the service; only in its callback are the name and the image
     * path stored, the path through setSharerCode and as an empty string when null.
     */
    fun updateSharerName (sharerDescription: SharerDescription, listener: (Result) -> Unit) {
        readDisplayName(listener, sharerDescription.sharer.name, sharerDescription.sharer.id).onResult {
            sharerRepository.setSharerName(sharerDescription.sharer.id, sharerDescription.sharer.name)
            sharerRepository.setSharerCode(sharerDescription.sharer.id, sharerDescription.sharer.imagePath.orEmpty())
            listener(Result.Success<Unit>())
        }
    }

    /**
     * Cancels the subscription on the service first; the sharer is deleted from the store only in
     * that call's callback.
     */
    fun removeSharer(sharerId: UUID, listener: (Result) -> Unit) {
        readCancelSubscription(listener, sharerId).onResult {
            sharerRepository.deleteSharer(sharerId)
            listener(Result.Success<Unit>())
        }
    }

    /**
     * Each of these helpers wraps one subscriber service call in ApiClient.request with the
     * caller's listener and the analytics tracker, and returns a Deferred for the caller's
     * onResult.
     */
    private fun readSubscriptions(listener: (Result) -> Unit): Deferred<List<SubscriptionInfo>> = ApiClient.request(listener, analyticsProvider) { response ->
        subscriberService.readSubscriptions(response)
    }

    private fun readAlertSettings(sharerId: UUID, listener: (Result) -> Unit): Deferred<SubscriptionAlertSettings> = ApiClient.request(listener, analyticsProvider) { response ->
        subscriberService.readAlertSettings(sharerId, response)
    }

    private fun readCancelSubscription(listener: (Result) -> Unit, sharerId: UUID): Deferred<String> = ApiClient.request(listener, analyticsProvider) { response ->
        subscriberService.cancelSubscription(sharerId, response)
    }

    private fun sendAlertSettings(
        setting: SubscriptionAlertSetting,
        listener: (Result) -> Unit
    ): Deferred<String> = ApiClient.request(listener, analyticsProvider) { response ->
        subscriberService.updateAlertSettings(setting, response)
    }

    private fun readDisplayName(
        listener: (Result) -> Unit,
        name: String,
        id: UUID
    ): Deferred<String> = ApiClient.request(listener, analyticsProvider) { response ->
        subscriberService.updateDisplayName(name, id, response)
    }

    private fun getImagePath(id: String) = URI(
        "file://" + "/data/user/0/com.fendaria.follow" + File.separator + "files" + File.separator + "Images" +
            File.separator + id + ".png"
    ).toString()

    /**
     * Downloads the bytes first, creates the Images directory if it is missing, then writes
     * name.png; createNewFile does nothing for an existing file and writeBytes replaces its
     * content, so a repeated save overwrites the image.
     */
    private fun saveImage(url: String, name: String) {
        val decodedBytes = profileImage.fetchImageBytes(url)
        val path = "/data/user/0/com.fendaria.follow" + File.separator + "files" + File.separator + "Images"
        val directory = File(path)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        val current = File(path + File.separator + "${name}.png")
        current.createNewFile()
        current.writeBytes(decodedBytes)
    }
}
