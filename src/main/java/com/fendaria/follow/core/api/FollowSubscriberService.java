/*
 * Declares the subscriber-side operations of the follow service. These cover starting a session
 * with an account id and password; reading and changing subscriptions, invitations, alert
 * settings, events and account details; and acknowledging alerts. Every method except close()
 * returns nothing and hands its outcome to a Response typed to the result. UserAcceptanceManager's
 * credentials error points callers to start().
 */
package com.fendaria.follow.core.api;

import com.fendaria.common.service.core.api.Response;
import com.fendaria.common.service.core.model.EventType;
import com.fendaria.common.service.core.model.NotificationServiceType;
import com.fendaria.common.service.core.model.SubscriberInfo;
import com.fendaria.common.service.core.model.SubscriptionAlertSetting;
import com.fendaria.common.service.core.model.SubscriptionAlertSettings;
import com.fendaria.common.service.core.model.SubscriptionInfo;
import com.fendaria.follow.core.model.SubscriptionEvent;
import com.fendaria.follow.core.model.SubscriptionInvitationInfo;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public interface FollowSubscriberService {
    void acceptInvitation(UUID sharerId, Response<UUID> response);

    void acknowledgeAllAlerts(Response<String> response);

    /**
     * alertKind picks between the AlertType and MessageType forms of the alert being acknowledged,
     * which is identified by sharerId and alertInstanceId.
     */
    void acknowledgeSingleAlert(FollowSubscriberService.AlertKind alertKind, UUID sharerId, UUID alertInstanceId, Response<String> response);

    void cancelSubscription(UUID sharerId, Response<String> response);

    /**
     * close() takes no Response, so nothing reports when or whether shutdown finished.
     */
    void close();

    void readAccountInfo(Response<SubscriberInfo> response);

    void readAlertSettings(UUID sharerId, Response<SubscriptionAlertSettings> response);

    /**
     * since bounds the events requested for one sharer and event type; the results arrive as a
     * list.
     */
    void readEvents(UUID sharerId, EventType eventType, Date since, Response<List<SubscriptionEvent>> response);

    void readSubscriptionInvitationImageInfo(UUID invitationId, Response<String> response);

    void readSubscriptionInvitationInfo(UUID sharerId, Response<SubscriptionInvitationInfo> response);

    void readSubscriptionPublisherImageInfo(UUID sharerId, Response<String> response);

    void readSubscriptions(Response<List<SubscriptionInfo>> response);

    void start(String accountId, String password, Response<String> response);

    void updateAlertSettings(SubscriptionAlertSetting alertSetting, Response<String> response);

    void updateDeviceToken(String deviceToken, Response<String> response);

    void updateDisplayName(String displayName, UUID sharerId, Response<String> response);

    void updateNotificationServiceType(NotificationServiceType serviceType, Response<String> response);

    public static enum AlertKind {
        AlertType,
        MessageType;
    }
}
