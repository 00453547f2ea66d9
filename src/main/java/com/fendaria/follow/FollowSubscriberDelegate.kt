/*
 * Implements FollowSubscriberService by forwarding each call, with its arguments unchanged, to a
 * wrapped service instance. Every override fetches the target through getDelegate, which reads the
 * field under the instance lock. The call itself runs after the lock is released, so the forwarded
 * service calls are not serialized and may run concurrently.
 */
package com.fendaria.follow

import com.fendaria.common.service.core.api.Response
import com.fendaria.common.service.core.model.EventType
import com.fendaria.common.service.core.model.NotificationServiceType
import com.fendaria.common.service.core.model.SubscriberInfo
import com.fendaria.common.service.core.model.SubscriptionAlertSetting
import com.fendaria.common.service.core.model.SubscriptionAlertSettings
import com.fendaria.common.service.core.model.SubscriptionInfo
import com.fendaria.follow.core.api.FollowSubscriberService
import com.fendaria.follow.core.model.SubscriptionEvent
import com.fendaria.follow.core.model.SubscriptionInvitationInfo
import java.util.Date
import java.util.UUID

class FollowSubscriberDelegate(followSubscriberService: FollowSubscriberService) : FollowSubscriberService {
    /**
     * Starts as the constructor's service, and the overrides never read it directly, only through
     * getDelegate.
     */
    private var delegate: FollowSubscriberService = followSubscriberService

    /**
     * The lock is held only for the read, so a slow service call never blocks other callers from
     * getting the target.
     */
    private fun getDelegate(): FollowSubscriberService {
        synchronized(this) { return delegate }
    }

    /**
     * Response handles may be null; the wrapper passes them on and leaves null handling to the
     * target.
     */
    override fun readAccountInfo(response: Response<SubscriberInfo>?) {
        getDelegate().readAccountInfo(response)
    }

    override fun readSubscriptions(response: Response<List<SubscriptionInfo>>?) {
        getDelegate().readSubscriptions(response)
    }

    override fun acknowledgeAllAlerts(response: Response<String>?) {
        getDelegate().acknowledgeAllAlerts(response)
    }

    /**
     * Kind, subscription ID and notification ID pass through in this order. Nullable arguments are
     * not checked here and reach the target as given.
     */
    override fun acknowledgeSingleAlert(alertKind: FollowSubscriberService.AlertKind?, subscriptionId: UUID?, notificationId: UUID?, response: Response<String>?) {
        getDelegate().acknowledgeSingleAlert(alertKind, subscriptionId, notificationId, response)
    }

    override fun cancelSubscription(subscriptionId: UUID?, response: Response<String>?) {
        getDelegate().cancelSubscription(subscriptionId, response)
    }

    override fun readEvents(subscriptionId: UUID?, eventType: EventType?, date: Date?, response: Response<List<SubscriptionEvent>>?) {
        getDelegate().readEvents(subscriptionId, eventType, date, response)
    }

    override fun readSubscriptionPublisherImageInfo(subscriptionId: UUID?, response: Response<String>?) {
        getDelegate().readSubscriptionPublisherImageInfo(subscriptionId, response)
    }

    /**
     * Version, token and response are forwarded without checks. The wrapper keeps no start state,
     * so every repeated call reaches the target.
     */
    override fun start(applicationVersion: String?, oauthToken: String?, response: Response<String>?) {
        getDelegate().start(applicationVersion, oauthToken, response)
    }

    override fun acceptInvitation(invitationId: UUID?, response: Response<UUID>?) {
        getDelegate().acceptInvitation(invitationId, response)
    }

    override fun updateNotificationServiceType(serviceType: NotificationServiceType?, response: Response<String>?) {
        getDelegate().updateNotificationServiceType(serviceType, response)
    }

    override fun updateDeviceToken(deviceToken: String?, response: Response<String>?) {
        getDelegate().updateDeviceToken(deviceToken, response)
    }

    override fun readSubscriptionInvitationImageInfo(invitationId: UUID?, response: Response<String>?) {
        getDelegate().readSubscriptionInvitationImageInfo(invitationId, response)
    }

    override fun updateDisplayName(displayName: String?, subscriptionId: UUID?, response: Response<String>?) {
        getDelegate().updateDisplayName(displayName, subscriptionId, response)
    }

    override fun updateAlertSettings(alertSettings: SubscriptionAlertSetting?, response: Response<String>?) {
        getDelegate().updateAlertSettings(alertSettings, response)
    }

    /**
     * Closing forwards to the target but leaves the field set, so calls made after close still go
     * to the same target.
     */
    override fun close() {
        getDelegate().close()
    }

    override fun readAlertSettings(subscriptionId: UUID?, response: Response<SubscriptionAlertSettings>?) {
        getDelegate().readAlertSettings(subscriptionId, response)
    }

    override fun readSubscriptionInvitationInfo(invitationId: UUID?, response: Response<SubscriptionInvitationInfo>?) {
        getDelegate().readSubscriptionInvitationInfo(invitationId, response)
    }
}
