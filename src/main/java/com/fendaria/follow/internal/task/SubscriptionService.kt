/*
 * Exposes the subscription cloud calls as asynchronous methods. Each method validates its inputs
 * on the caller's thread and then posts a task to one long-lived worker thread. Every public call
 * builds a URL string from ServerClock.createApi(hostName) only to label errors and runs its
 * checks. If a check fails, it calls response.onError and returns early. Otherwise it wraps the
 * Response in a Handler bound to the worker looper and posts a task that gets that handler plus
 * context, config and the shared DeviceKeyManager; handleMessage turns message codes 1 and 2 into
 * onSuccess and onError, and shutdown quits the thread that init started.
 */
package com.fendaria.follow.internal.task

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.Log
import com.fendaria.common.service.core.api.Response
import com.fendaria.common.service.core.model.CloudErrorModel
import com.fendaria.common.service.core.model.CloudErrorType
import com.fendaria.common.service.core.model.NotificationServiceType
import com.fendaria.common.service.core.model.RuntimeInformation
import com.fendaria.common.service.core.model.ServerError
import com.fendaria.common.service.core.model.SubscriberAccountInfo
import com.fendaria.common.service.core.model.SubscriberInfo
import com.fendaria.common.service.core.model.SubscriberServiceConfig
import com.fendaria.common.service.core.model.SubscriptionAlertSetting
import com.fendaria.common.service.core.model.SubscriptionAlertSettings
import com.fendaria.common.service.core.model.SubscriptionDisplayName
import com.fendaria.common.service.core.model.SubscriptionInfo
import com.fendaria.common.service.internal.errors.CloudErrorFactory
import com.fendaria.common.service.internal.errors.DeviceKeyManager
import com.fendaria.common.service.internal.errors.RequiredFieldValidator
import com.fendaria.common.service.internal.errors.TimeSourceFactory
import com.fendaria.follow.R
import com.fendaria.follow.core.model.SubscriptionEvent
import com.fendaria.follow.core.model.SubscriptionInvitationInfo
import com.fendaria.follow.core.model.SubscriptionLastSyncTimestamp
import com.fendaria.follow.internal.json.SubscriberAccountInfoBody
import com.fendaria.follow.internal.network.ServerClock
import java.util.Date
import java.util.UUID

/**
 * This class is the public facing implementation of the share cloud api. As such it
 * exposes only asynchronous methods.
 *
 *
 * Every API provides a callback REST interface where the caller provides a [Response] object
 * with overrides for success and failure based on the successful callback or failed callback from
 * the REST API.
 *
 *
 * **Note: It does not represent or communicate state of subscriptions to the 3rd party and
 * only proxies the relevant client API.**
 */
public class SubscriptionService(config: SubscriberServiceConfig?,
                                 private val context: Context) {
    /**
     * Obtain our configuration
     */
    public val config: SubscriberServiceConfig? = config
    /**
     * Its null initializer runs before the init block at the end of the class, which then stores
     * the started thread here; createHandler dereferences it with !!, so a public call depends on
     * init having finished.
     */
    private var workerThread: HandlerThread? = null
    /**
     * Copied from config.shareServiceRepository in init and also handed to
     * TimeSourceFactory.setHostname; every accessor URL in the public calls is built from it.
     */
    private val hostName: String
    /**
     * A single DeviceKeyManager built in init from config and context and passed to every task
     * this instance posts.
     */
    private val client: DeviceKeyManager

    private fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // No active network yields false; a network that is still connecting counts as available,
        // so a call can pass this check and still fail later inside its task.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

    /**
     * The lock on this instance covers only the checks and the post, so concurrent calls do not
     * interleave those steps; the posted task runs later on the worker thread without the lock.
     */
    @Synchronized
    fun deleteInvitation(invitationId: UUID?, response: Response<String>) {
        // The empty argument means this URL is not the real request; it serves only as the
        // location reported in errors from this method.
        val accessor =
            ServerClock.createApi(hostName).forDeleteInvitation("").build().url().toString()
        // The null check comes before checkPreconditions, so a null id is reported even when
        // offline or without credentials; the message formats "InvitationId" into the
        // cannot_be_null string.
        if (invitationId == null) {
            val key = String.format(context.getString(R.string.cannot_be_null), "InvitationId")
            response.onError(
                CloudErrorFactory.preConditionNotMet(
                    accessor,
                    key
                )
            )
            return
        }
        if (!checkPreconditions(response, accessor)) {
            return
        }
        // Posting to this handler runs the task on the worker thread, and the task receives the
        // same handler whose handleMessage forwards results to response.
        val handler = createHandler(response)
        handler.post(
            ReadInvitationImageTask(handler, context, config, client, invitationId)
        )
    }

    @Synchronized
    fun createSubscriber(
        subscriberAccountInfo: SubscriberAccountInfo,
        response: Response<UUID>
    ) {
        // config!! is evaluated here, before any connectivity check; the body carries the app id,
        // the subscriber info and the device manufacturer, model, runtime string and OS release.
        val body = SubscriberAccountInfoBody(
            config!!.shareServiceRepository.appId,
            subscriberAccountInfo,
            Build.MANUFACTURER,
            Build.MODEL,
            context.getString(R.string.task_runtimeinfo_android),
            Build.VERSION.RELEASE
        )

        // perform the network call asynchronously with Response.onError being the
        // communication mechanism
        val accessor =
            ServerClock.createApi(hostName).forCreateSubscriber(body).build().url().toString()
        // Only connectivity is checked here; checkCredentials is never called, so this call
        // proceeds when no account id or password is stored, unlike every call routed through
        // checkPreconditions.
        if (!isNetworkAvailable()) {
            response.onError(
                CloudErrorFactory.connectivity(
                    accessor,
                    context.getString(R.string.share_no_internet)
                )
            )
            return
        }
        val handler = createHandler(response)
        // The body built above only feeds the error URL; the task itself receives
        // subscriberAccountInfo.
        handler.post(
            CreateSubscriberAccountTask(handler, context, config, client, subscriberAccountInfo)
        )
    }

    @Synchronized
    fun getSubscriptions(response: Response<List<SubscriptionInfo>>) {
        val accessor = ServerClock.createApi(hostName).forGetSubscriptions("").build()
            .url().toString()
        // A false result means response.onError has already been called for either connectivity or
        // missing credentials, so the method just returns.
        if (!checkPreconditions(response, accessor)) {
            return
        }
        val handler = createHandler(response)
        handler.post(
            ListSubscriptionsTask(handler, context, config, client)
        )
    }

    @Synchronized
    fun getSubscriber(response: Response<SubscriberInfo>) {
        val accessor =
            ServerClock.createApi(hostName).forGetSubscriber("").build().url().toString()
        if (!checkPreconditions(response, accessor)) {
            return
        }
        val handler = createHandler(response)
        // ReadSubscriberTask takes no argument beyond the shared handler, context, config and
        // client.
        handler.post(
            ReadSubscriberTask(handler, context, config, client)
        )
    }

    @Synchronized
    fun sendRuntimeInfo(
        runtimeInfo: RuntimeInformation,
        response: Response<String>
    ) {
        // check the parameters
        val accessor =
            ServerClock.createApi(hostName).forSendRuntimeInfo("").build().url().toString()
        // runtimeInfo is forwarded unchanged; only network and stored credentials are checked
        // before posting.
        if (!checkPreconditions(response, accessor)) {
            return
        }
        val handler = createHandler(response)
        handler.post(
            UpdateRuntimeInfoTask(handler, context, config, client, runtimeInfo)
        )
    }

    /**
     * invitationId is non-null by its type, so no explicit null check is needed before the
     * preconditions, unlike deleteInvitation.
     */
    @Synchronized
    fun acceptInvitation(invitationId: UUID, response: Response<UUID>) {
        // check the parameters
        val accessor =
            ServerClock.createApi(hostName).forAcceptInvitation("").build().url().toString()
        if (!checkPreconditions(response, accessor)) {
            return
        }
        val handler = createHandler(response)
        handler.post(
            AcceptSubscriptionInvitationTask(handler, context, config, client, invitationId)
        )
    }

    @Synchronized
    fun getInvitation(
        invitationId: UUID,
        response: Response<SubscriptionInvitationInfo>
    ) {
        // check the parameters
        val accessor =
            ServerClock.createApi(hostName).forGetInvitation("").build().url().toString()
        if (!checkPreconditions(response, accessor)) {
            return
        }
        val handler = createHandler(response)
        handler.post(
            ReadInvitationInfoTask(handler, context, config, client, invitationId)
        )
    }

    @Synchronized
    fun deleteSubscription(
        subscriptionId: UUID,
        response: Response<String>
    ) {
        // check the parameters
        val accessor =
            ServerClock.createApi(hostName).forDeleteSubscription("").build().url().toString()
        if (!checkPreconditions(response, accessor)) {
            return
        }
        val handler = createHandler(response)
        // subscriptionId is the only call-specific value handed to ReadPublisherImageTask.
        handler.post(
            ReadPublisherImageTask(handler, context, config, client, subscriptionId)
        )
    }

    @Synchronized
    fun registerDeviceToken(
        deviceToken: String,
        response: Response<String>
    ) {
        // check the parameters
        val accessor =
            ServerClock.createApi(hostName).forRegisterDeviceToken("").build().url().toString()
        if (!checkPreconditions(response, accessor)) {
            return
        }

        //check the device token if it is in the right format
        RequiredFieldValidator<String>()
        // This runs after checkPreconditions, so an offline call reports connectivity rather than
        // an empty token; on false the method returns without posting, and the validator gets
        // response and accessor for its own reporting.
        if (!RequiredFieldValidator.validateNotEmpty(context, "DeviceToken", deviceToken, response, accessor)) {
            return
        }
        val handler = createHandler(response)
        handler.post(
            UpdateDeviceTokenTask(handler, context, config, client, deviceToken)
        )
    }

    @Synchronized
    fun updateDisplayName(
        subscriptionDisplayName: SubscriptionDisplayName,
        response: Response<String>
    ) {
        // check the parameters
        val accessor =
            ServerClock.createApi(hostName).forUpdateDisplayName("").build().url().toString()
        if (!checkPreconditions(response, accessor)) {
            return
        }
        val handler = createHandler(response)
        handler.post(
            UpdateDisplayNameTask(handler, context, config, client, subscriptionDisplayName)
        )
    }

    fun setNotificationService(
        notificationServiceType: NotificationServiceType,
        response: Response<String>
    ) {
        // check the parameters
        val accessor =
            ServerClock.createApi(hostName).forSetNotificationService("").build().url().toString()
        if (!checkPreconditions(response, accessor)) {
            return
        }
        val handler = createHandler(response)
        // notificationServiceType is forwarded unchanged to UpdateNotificationServiceTypeTask.
        handler.post(
            UpdateNotificationServiceTypeTask(handler, context, config, client, notificationServiceType)
        )
    }

    @Synchronized
    fun updateAlertSetting(
        subscriptionAlertSetting: SubscriptionAlertSetting,
        response: Response<String>
    ) {
        // check the parameters
        val accessor =
            ServerClock.createApi(hostName).forUpdateAlertSetting("").build().url().toString()
        if (!checkPreconditions(response, accessor)) {
            return
        }
        val handler = createHandler(response)
        handler.post(
            UpdateAlertSettingTask(handler, context, config, client, subscriptionAlertSetting)
        )
    }

    @Synchronized
    fun unsubscribe(response: Response<String>) {
        // check the parameters
        val accessor =
            ServerClock.createApi(hostName).forUnsubscribe("").build().url().toString()
        if (!checkPreconditions(response, accessor)) {
            return
        }
        val handler = createHandler(response)
        // AcknowledgeAllAlarmsTask gets no id, only the shared handler, context, config and
        // client.
        handler.post(
            AcknowledgeAllAlarmsTask(handler, context, config, client)
        )
    }

    @Synchronized
    fun dismissNotification(
        subscriptionId: UUID,
        notificationId: UUID,
        response: Response<String>
    ) {
        // check the parameters
        val accessor =
            ServerClock.createApi(hostName).forDismissNotification("").build().url().toString()
        if (!checkPreconditions(response, accessor)) {
            return
        }
        val handler = createHandler(response)
        // The two ids go to AcknowledgeAlarmTask in the order subscriptionId, then notificationId;
        // swapping them would not be caught by the type checker since both are UUID.
        handler.post(
            AcknowledgeAlarmTask(
                handler, context, config, client,
                subscriptionId, notificationId
            )
        )
    }

    @Synchronized
    fun acknowledgeNotification(
        notificationId: UUID,
        response: Response<String>
    ) {
        // check the parameters
        val accessor =
            ServerClock.createApi(hostName).forAcknowledgeNotification("").build().url().toString()
        if (!checkPreconditions(response, accessor)) {
            return
        }
        val handler = createHandler(response)
        handler.post(
            NotificationReceivedTask(handler, context, config, client, notificationId)
        )
    }

    @Synchronized
    fun getAlertSettings(
        subscriptionId: UUID,
        response: Response<SubscriptionAlertSettings>
    ) {
        // check the parameters
        val accessor =
            ServerClock.createApi(hostName).forGetAlertSettings("").build().url().toString()
        if (!checkPreconditions(response, accessor)) {
            return
        }
        val handler = createHandler(response)
        handler.post(
            ReadSubscriptionAlertsTask(handler, context, config, client, subscriptionId)
        )
    }

    @Synchronized
    fun resetAlertSettings(
        subscriptionId: UUID,
        response: Response<String>
    ) {
        // check the parameters
        val accessor =
            ServerClock.createApi(hostName).forResetAlertSettings("").build().url().toString()
        if (!checkPreconditions(response, accessor)) {
            return
        }
        val handler = createHandler(response)
        handler.post(
            CancelSubscriptionTask(handler, context, config, client, subscriptionId)
        )
    }

    @Synchronized
    fun getEvents(
        timestamps: List<SubscriptionLastSyncTimestamp>,
        response: Response<List<SubscriptionEvent>>
    ) {
        // check the parameters
        val accessor =
            ServerClock.createApi(hostName).forGetEvents("").build().url().toString()
        if (!checkPreconditions(response, accessor)) {
            return
        }
        val handler = createHandler(response)
        // The timestamps list is forwarded as is; an empty list is not rejected here.
        handler.post(
            ReadEventsTask(handler, context, config, client, timestamps)
        )
    }

    @Synchronized
    public fun shutdown() {
        if (workerThread != null) {
            // quitSafely lets the looper finish messages already due and then stop; workerThread
            // is neither cleared nor restarted here.
            workerThread!!.quitSafely()
        }
    }

    /**
     * Converts the internal thread event into a message handler that also contains the
     * communication between the caller of the asynchronous operation and the network operation
     * that occurs within the thread.  It is standard thread message queueing.
     *
     * @return the message handler for the task
     */
    private fun <T> createHandler(response: Response<T>?): Handler {
        // Each call makes a new Handler on the worker looper, so handleMessage, and therefore
        // onSuccess and onError, run on the worker thread rather than the caller's.
        return object : Handler(workerThread!!.looper) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    // The cast to T is unchecked because T is erased; a payload of the wrong type
                    // fails only where the caller uses the value.
                    1 -> response?.onSuccess(msg.obj as T)
                    2 -> {
                        // Code 2 must carry a CloudErrorModel; any other payload throws
                        // ClassCastException on the worker thread.
                        val error = msg.obj as CloudErrorModel
                        // The first component of the error is matched by type; only RequestDenied
                        // is inspected further, and every other type falls through to the common
                        // steps below.
                        when (val errorType = error.component1()) {
                            is CloudErrorType.RequestDenied -> {
                                if (errorType.requestDeniedSubModel.serverCode ==
                                    ServerError.IntegrityCheckFailed
                                ) {
                                    // An IntegrityCheckFailed server code sets the stored
                                    // expire-at to 0 before onError is called, so the caller's
                                    // callback already sees the repository updated.
                                    config!!.shareServiceRepository.updateExpireAt(0L)
                                    Log.e(
                                        "INTEGRITY CHECK FAILED",
                                        "Updating expire at"
                                    )
                                }
                            }
                            else -> { }
                        }
                        // reinitialize the time source
                        TimeSourceFactory.initSource()
                        // initSource runs for every error, whatever its type, before onError, and
                        // also when response is null.
                        response?.onError(error)
                    }
                    // Code 3 is accepted and ignored; any other code throws
                    // IllegalArgumentException on the worker thread.
                    3 -> {}
                    else -> throw IllegalArgumentException("Unknown message type: " + msg.what)
                }
            }
        }
    }

    private fun <T> checkCredentials(
        response: Response<T>,
        url: String
    ): Boolean {
        // Both password and accountId must be non-null and non-empty; for example a stored
        // password with a null accountId reports valid_subscriber_not_exists and returns false.
        val registration = config!!.shareServiceRepository.readCredentials()
        if (registration.password == null || registration.password!!.isEmpty()
            || registration.accountId == null || registration.accountId!!.isEmpty()
        ) {
            response.onError(
                CloudErrorFactory.preConditionNotMet(
                    url,
                    context.getString(R.string.valid_subscriber_not_exists)
                )
            )
            return false
        }
        return true
    }

    private fun <T> checkPreconditions(
        response: Response<T>?,
        url: String
    ): Boolean {
        // The order is fixed: a null response throws instead of reporting, then connectivity is
        // checked, and credentials are read only when a network is available.
        return if (response == null) {
            throw IllegalArgumentException("Response cannot be null.")
        } else if (!isNetworkAvailable()) {
            response.onError(
                CloudErrorFactory.connectivity(
                    url,
                    context.getString(R.string.share_no_internet)
                )
            )
            false
        } else {
            checkCredentials(response, url)
        }
    }

    companion object {
        /**
         * Used as the prefix of the worker thread name built in init.
         */
        private val TAG = SubscriptionService::class.java.simpleName
    }

    init {
        // A null config aborts construction with the subscriberserviceconfig_null message, so
        // config is never null once an instance exists, and the config!! calls elsewhere in the
        // class cannot fail.
        if (config == null) {
            throw RuntimeException(context.getString(R.string.subscriberserviceconfig_null))
        }

        // config is smart-cast to non-null after the check above, so its repository can be read
        // without !!.
        hostName = config.shareServiceRepository.hostName

        // Update the time source with the new hostname
        TimeSourceFactory.setHostname(hostName)

        // Instantiates the client
        client = DeviceKeyManager(config, context)

        // Start our worker thread immediately as this exists for the lifetime of the class
        val workerThreadName = "$TAG-${Date().time}"

        // Create the worker thread with a unique name
        val ht = HandlerThread(
            workerThreadName,
            1
        )
        // The thread is started before it is stored, so its looper is available to createHandler
        // from the first public call; the name is TAG, a dash and the current milliseconds, for
        // example "SubscriptionService-12345".
        ht.start()
        workerThread = ht
    }
}
