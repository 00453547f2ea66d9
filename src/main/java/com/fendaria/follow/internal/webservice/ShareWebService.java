package com.fendaria.follow.internal.webservice;

import com.fendaria.common.service.core.model.SubscriberInfo;
import com.fendaria.common.service.internal.model.ResponseContainer;
import com.fendaria.follow.core.model.SubscriptionInvitationInfo;
import com.fendaria.follow.internal.json.SubscriberAccountInfoBody;
import com.fendaria.follow.internal.json.SubscriptionImageInfoBody;

import d.b.a_2;
import d.b.k;
import d.b.o;
import d.b_2;

import java.util.UUID;

/**
 * Every endpoint is a JSON POST relative to the host passed to ServerClock.createApi; the
 * subscriber endpoints take an already encrypted string body.
 */
public interface ShareWebService {

    /**
     * This is the only endpoint taking a typed body object instead of an encrypted string, so
     * account creation sends its fields unencrypted by encryptPayload.
     */
    @k(a = "Content-Type: application/json")
    @o(a = "ShareWebServices/Services/General/CreateSubscriberAccount3")
    b_2<UUID> createSubscriberAccount(@a_2 SubscriberAccountInfoBody accountInfo);

    @k(a = "Content-Type: application/json")
    @o(a = "ShareWebServices/Services/Subscriber/ReadSubscriptionInvitationImageInfo2")
    b_2<SubscriptionImageInfoBody> readSubscriptionInvitationImageInfo(@a_2 String readSubscriptionBody);

    /**
     * The reply is a ResponseContainer whose content must be decoded with the account id before it
     * can be parsed as JSON.
     */
    @k(a = "Content-Type: application/json")
    @o(a = "ShareWebServices/Services/Subscriber/ListSubscriberAccountSubscriptions2")
    b_2<ResponseContainer> listSubscriberAccountSubscriptions(@a_2 String emptyBody);

    /**
     * The body is an encrypted empty object; the server infers the subscriber from the payload
     * itself.
     */
    @k(a = "Content-Type: application/json")
    @o(a = "ShareWebServices/Services/Subscriber/ReadSubscriber2")
    b_2<SubscriberInfo> readSubscriber(@a_2 String emptyBody);

    @k(a = "Content-Type: application/json")
    @o(a = "ShareWebServices/Services/Subscriber/UpdateSubscriberRuntimeInfo2")
    b_2<Void> updateSubscriberRuntimeInfo(@a_2 String runtimeInfoBody);

    @k(a = "Content-Type: application/json")
    @o(a = "ShareWebServices/Services/Subscriber/AcceptSubscriptionInvitation2")
    b_2<UUID> acceptSubscriptionInvitation(@a_2 String invitationIdBody);

    @k(a = "Content-Type: application/json")
    @o(a = "ShareWebServices/Services/Subscriber/ReadSubscriptionInvitationInfo2")
    b_2<SubscriptionInvitationInfo> readSubscriptionInvitation(@a_2 String invitationIdBody);

    @k(a = "Content-Type: application/json")
    @o(a = "ShareWebServices/Services/Subscriber/ReadSubscriptionPublisherImageInfo2")
    b_2<SubscriptionImageInfoBody> readSubscriptionPublisherImageInfo(@a_2 String subscriptionIdBody);

    @k(a = "Content-Type: application/json")
    @o(a = "ShareWebServices/Services/Subscriber/UpdateSubscriberDeviceToken2")
    b_2<Void> updateSubscriberDeviceToken(@a_2 String subscriptionIdBody);

    @k(a = "Content-Type: application/json")
    @o(a = "ShareWebServices/Services/Subscriber/UpdateSubscriptionDisplayName2")
    b_2<Void> updateSubscriptionDisplayName(@a_2 String displayNameBody);

    @k(a = "Content-Type: application/json")
    @o(a = "ShareWebServices/Services/Subscriber/UpdateSubscriptionAlert2")
    b_2<Void> updateSubscriptionAlert(@a_2 String subscriptionAlertBody);

    @k(a = "Content-Type: application/json")
    @o(a = "ShareWebServices/Services/Subscriber/UpdateSubscriberNotificationServiceType2")
    b_2<Void> updateSubscriberNotificationServiceType(@a_2 String serviceTypeBody);

    @k(a = "Content-Type: application/json")
    @o(a = "ShareWebServices/Services/Subscriber/AcknowledgeAllSubscriberAlarms2")
    b_2<Void> acknowledgeAllSubscriberAlarms(@a_2 String emptyBody);

    @k(a = "Content-Type: application/json")
    @o(a = "ShareWebServices/Services/Subscriber/NotificationReceived2")
    b_2<Void> notificationReceived(@a_2 String notificationIdBody);

    /**
     * Lives under General rather than Subscriber, like account creation and alert reads.
     */
    @k(a = "Content-Type: application/json")
    @o(a = "ShareWebServices/Services/General/CancelSubscription2")
    b_2<Void> cancelSubscription(@a_2 String subscriptionIdBody);

    @k(a = "Content-Type: application/json")
    @o(a = "ShareWebServices/Services/General/ReadSubscriptionAlerts2")
    b_2<ResponseContainer> readSubscriptionAlerts(@a_2 String subscriptionIdBody);

    @k(a = "Content-Type: application/json")
    @o(a = "ShareWebServices/Services/Subscriber/AcknowledgeAlarms2")
    b_2<Void> acknowledgeAlarms(@a_2 String subscriptionNotificationIdBody);

    /**
     * Returns a ResponseContainer; callers decode it with the account id into a list of events.
     */
    @k(a = "Content-Type: application/json")
    @o(a = "ShareWebServices/Services/Subscriber/ReadEvents")
    b_2<ResponseContainer> readEvents(@a_2 String readEventsBody);
}
