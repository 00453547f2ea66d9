/*
 * Sends alert acknowledgements, device token updates and notification service type updates to the
 * subscriber service. It also keeps the push token, with its last update time, in the key-value
 * store. Local acknowledgements go through NotificationAcknowledger, whose callback is
 * onUserAcknowledge, which then sends an alert-type acknowledgement to the service.
 */
package com.fendaria.follow

import com.fendaria.common.service.core.model.NotificationServiceType
import com.fendaria.follow.core.api.FollowSubscriberService
import com.fendaria.follow.mapping.KeyValue
import com.fendaria.follow.provider.TimeSource
import com.fendaria.follow.storage.Repository
import com.fendaria.follow.util.ApiClient
import com.fendaria.follow.util.Result
import java.util.UUID
import javax.inject.Inject

open class FollowNotificationManager @Inject constructor(
    private val followSubscriberService: FollowSubscriberService,
    private val keyValueRepository: Repository<String, KeyValue>,
    private val notifier: NotificationAcknowledger,
    val notificationServiceType: NotificationServiceType,
    private val timeMediator: TimeSource,
    private val analyticsProvider: AnalyticsTracker,
) {
    fun acknowledgeAllAlerts(callback: (Result) -> Unit) {
        ApiClient.request<String>(callback, analyticsProvider) {
            followSubscriberService.acknowledgeAllAlerts(it)
        }
    }

    /**
     * Arguments arrive as notification ID then subscription ID, but they are passed to the service
     * as subscription ID then notification ID.
     */
    fun acknowledgeSingleAlert(
        notificationID: UUID,
        subscriptionID: UUID,
        listener: (Result) -> Unit,
    ) {
        ApiClient.request<String>(listener, analyticsProvider) {
            followSubscriberService.acknowledgeSingleAlert(
                FollowSubscriberService.AlertKind.AlertType,
                subscriptionID,
                notificationID,
                it
            )
        }
    }

    fun updateDeviceToken(token: String, listener: (Result) -> Unit) {
        ApiClient.request<String>(listener, analyticsProvider) {
            followSubscriberService.updateDeviceToken(token, it)
        }
    }

    /**
     * Only the service type is sent to the service here. The token is saved locally, and the
     * listener gets a Success<Unit>, both from inside the request's handler.
     */
    fun updateDeviceTokenAndServiceType(token: String, listener: (Result) -> Unit) {
        val result = ApiClient.request<String>(listener, analyticsProvider) {
            followSubscriberService.updateNotificationServiceType(notificationServiceType, it)
        }

        result.onResult {
            storeDeviceToken(token)
            listener(Result.Success<Unit>())
        }
    }

    /**
     * Writes the token under the same key that getDeviceToken reads, so the two strings must
     * match. It also writes a timestamp, taken as text from the time source's now().
     */
    fun storeDeviceToken(token: String) {
        keyValueRepository.update(KeyValue("pushNotificationToken", token))
        keyValueRepository.update(KeyValue("LastTokenUpdateTimestamp",
            timeMediator.now().toString()))
    }

    fun getDeviceToken(): String? {
        return keyValueRepository.get("pushNotificationToken")?.value
    }

    fun acknowledgeNotification(notificationModel: NotificationModel) {
        notifier.acknowledge(notificationModel, ::onUserAcknowledge)
    }


    /**
     * Sends a message-type acknowledgement with a no-op listener, so its outcome is reported to no
     * caller.
     */
    fun acknowledgeMessageAlert(notificationModel: NotificationModel) {
        val notificationID = notificationModel.notificationId
        val subscriptionID = notificationModel.subscriptionId

        ApiClient.request<String>({ }, analyticsProvider) {
            followSubscriberService.acknowledgeSingleAlert(
                FollowSubscriberService.AlertKind.MessageType,
                subscriptionID,
                notificationID,
                it
            )
        }
    }

    /**
     * Passed as the acknowledger's callback; sends an alert-type acknowledgement and discards the
     * result through an empty listener.
     */
    fun onUserAcknowledge(notificationModel: NotificationModel) {
        acknowledgeSingleAlert(
            notificationModel.notificationId,
            notificationModel.subscriptionId
        ) { }
    }

    companion object
}
