/*
 * Declares the Retrofit endpoints of the share web service that the subscriber tasks call. Every
 * method is a POST with a JSON Content-Type header to a path with no leading slash, so Retrofit
 * resolves it against the client's base URL. All methods except createSubscriberAccount take an
 * already encrypted String body; createSubscriberAccount takes a SubscriberAccountInfoBody for the
 * converter to serialise. Three calls return a ResponseContainer, which the tasks open with the
 * account id before parsing. The default methods reuse the declared calls to produce request
 * builders without sending anything.
 */
package com.fendaria.follow.internal.webservice;

import com.fendaria.common.service.core.model.SubscriberInfo;
import com.fendaria.common.service.internal.model.ResponseContainer;
import com.fendaria.follow.core.model.SubscriptionInvitationInfo;
import com.fendaria.follow.internal.json.SubscriberAccountInfoBody;
import com.fendaria.follow.internal.json.SubscriptionImageInfoBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import okhttp3.Request;
import retrofit2.Call;

import java.util.UUID;

public interface ShareWebService {

    /**
     * This is the only typed body and the only path ending in 3. CreateSubscriberAccountTask sends
     * the returned UUID on success.
     */
    @Headers("Content-Type: application/json")
    @POST("ShareWebServices/Services/General/CreateSubscriberAccount3")
    Call<UUID> createSubscriberAccount(@Body SubscriberAccountInfoBody accountInfo);

    @Headers("Content-Type: application/json")
    @POST("ShareWebServices/Services/Subscriber/ReadSubscriptionInvitationImageInfo2")
    Call<SubscriptionImageInfoBody> readSubscriptionInvitationImageInfo(@Body String readSubscriptionBody);

    /**
     * ListSubscriptionsTask opens the ResponseContainer returned here with the account id and
     * parses it as a list of SubscriptionInfo.
     */
    @Headers("Content-Type: application/json")
    @POST("ShareWebServices/Services/Subscriber/ListSubscriberAccountSubscriptions2")
    Call<ResponseContainer> listSubscriberAccountSubscriptions(@Body String emptyBody);

    /**
     * Returns SubscriberInfo directly rather than a ResponseContainer, so reading it needs no
     * account id.
     */
    @Headers("Content-Type: application/json")
    @POST("ShareWebServices/Services/Subscriber/ReadSubscriber2")
    Call<SubscriberInfo> readSubscriber(@Body String emptyBody);

    @Headers("Content-Type: application/json")
    @POST("ShareWebServices/Services/Subscriber/UpdateSubscriberRuntimeInfo2")
    Call<Void> updateSubscriberRuntimeInfo(@Body String runtimeInfoBody);

    /**
     * Returns a UUID parsed from the response, which AcceptSubscriptionInvitationTask sends with
     * code 1.
     */
    @Headers("Content-Type: application/json")
    @POST("ShareWebServices/Services/Subscriber/AcceptSubscriptionInvitation2")
    Call<UUID> acceptSubscriptionInvitation(@Body String invitationIdBody);

    @Headers("Content-Type: application/json")
    @POST("ShareWebServices/Services/Subscriber/ReadSubscriptionInvitationInfo2")
    Call<SubscriptionInvitationInfo> readSubscriptionInvitation(@Body String invitationIdBody);

    @Headers("Content-Type: application/json")
    @POST("ShareWebServices/Services/Subscriber/ReadSubscriptionPublisherImageInfo2")
    Call<SubscriptionImageInfoBody> readSubscriptionPublisherImageInfo(@Body String subscriptionIdBody);

    @Headers("Content-Type: application/json")
    @POST("ShareWebServices/Services/Subscriber/UpdateSubscriberDeviceToken2")
    Call<Void> updateSubscriberDeviceToken(@Body String subscriptionIdBody);

    @Headers("Content-Type: application/json")
    @POST("ShareWebServices/Services/Subscriber/UpdateSubscriptionDisplayName2")
    Call<Void> updateSubscriptionDisplayName(@Body String displayNameBody);

    @Headers("Content-Type: application/json")
    @POST("ShareWebServices/Services/Subscriber/UpdateSubscriptionAlert2")
    Call<Void> updateSubscriptionAlert(@Body String subscriptionAlertBody);

    /**
     * The body holds only the value of NotificationServiceType.getServiceType, encrypted.
     */
    @Headers("Content-Type: application/json")
    @POST("ShareWebServices/Services/Subscriber/UpdateSubscriberNotificationServiceType2")
    Call<Void> updateSubscriberNotificationServiceType(@Body String serviceTypeBody);

    @Headers("Content-Type: application/json")
    @POST("ShareWebServices/Services/Subscriber/AcknowledgeAllSubscriberAlarms2")
    Call<Void> acknowledgeAllSubscriberAlarms(@Body String emptyBody);

    @Headers("Content-Type: application/json")
    @POST("ShareWebServices/Services/Subscriber/NotificationReceived2")
    Call<Void> notificationReceived(@Body String notificationIdBody);

    /**
     * One of three paths under General rather than Subscriber; the others are
     * CreateSubscriberAccount3 and ReadSubscriptionAlerts2.
     */
    @Headers("Content-Type: application/json")
    @POST("ShareWebServices/Services/General/CancelSubscription2")
    Call<Void> cancelSubscription(@Body String subscriptionIdBody);

    /**
     * Returns a ResponseContainer whose content ReadSubscriptionAlertsTask parses as one
     * SubscriptionAlertSettings object, not as a list.
     */
    @Headers("Content-Type: application/json")
    @POST("ShareWebServices/Services/General/ReadSubscriptionAlerts2")
    Call<ResponseContainer> readSubscriptionAlerts(@Body String subscriptionIdBody);

    @Headers("Content-Type: application/json")
    @POST("ShareWebServices/Services/Subscriber/AcknowledgeAlarms2")
    Call<Void> acknowledgeAlarms(@Body String subscriptionNotificationIdBody);

    /**
     * The only path with no numeric suffix. Its body is the encrypted ReadEventsBody built from
     * the caller's sync timestamps.
     */
    @Headers("Content-Type: application/json")
    @POST("ShareWebServices/Services/Subscriber/ReadEvents")
    Call<ResponseContainer> readEvents(@Body String readEventsBody);

    /*
     * Request builders of the calls that SubscriptionService makes, used to name the endpoint in
     * errors found before a call is made.
     */

    default Request.Builder forCreateSubscriber(SubscriberAccountInfoBody accountInfo) {
        // Creating the Call sends nothing: request() returns the OkHttp Request that Retrofit
        // would send, and newBuilder() returns a builder copy, so edits to it leave the call
        // untouched.
        return createSubscriberAccount(accountInfo).request().newBuilder();
    }

    default Request.Builder forDeleteInvitation(String body) {
        // Built from the ReadSubscriptionInvitationImageInfo2 call, so the builder carries that
        // path and the given body.
        return readSubscriptionInvitationImageInfo(body).request().newBuilder();
    }

    default Request.Builder forGetSubscriptions(String body) {
        return listSubscriberAccountSubscriptions(body).request().newBuilder();
    }

    default Request.Builder forGetSubscriber(String body) {
        return readSubscriber(body).request().newBuilder();
    }

    default Request.Builder forSendRuntimeInfo(String body) {
        return updateSubscriberRuntimeInfo(body).request().newBuilder();
    }

    default Request.Builder forAcceptInvitation(String body) {
        return acceptSubscriptionInvitation(body).request().newBuilder();
    }

    default Request.Builder forGetInvitation(String body) {
        return readSubscriptionInvitation(body).request().newBuilder();
    }

    /**
     * Built from ReadSubscriptionPublisherImageInfo2, so the builder's URL is that endpoint's.
     */
    default Request.Builder forDeleteSubscription(String body) {
        return readSubscriptionPublisherImageInfo(body).request().newBuilder();
    }

    default Request.Builder forRegisterDeviceToken(String body) {
        return updateSubscriberDeviceToken(body).request().newBuilder();
    }

    default Request.Builder forUpdateDisplayName(String body) {
        return updateSubscriptionDisplayName(body).request().newBuilder();
    }

    default Request.Builder forSetNotificationService(String body) {
        return updateSubscriberNotificationServiceType(body).request().newBuilder();
    }

    default Request.Builder forUpdateAlertSetting(String body) {
        return updateSubscriptionAlert(body).request().newBuilder();
    }

    /**
     * Built from AcknowledgeAllSubscriberAlarms2, with body used as the request body.
     */
    default Request.Builder forUnsubscribe(String body) {
        return acknowledgeAllSubscriberAlarms(body).request().newBuilder();
    }

    /**
     * Built from AcknowledgeAlarms2.
     */
    default Request.Builder forDismissNotification(String body) {
        return acknowledgeAlarms(body).request().newBuilder();
    }

    /**
     * Built from NotificationReceived2.
     */
    default Request.Builder forAcknowledgeNotification(String body) {
        return notificationReceived(body).request().newBuilder();
    }

    default Request.Builder forGetAlertSettings(String body) {
        return readSubscriptionAlerts(body).request().newBuilder();
    }

    /**
     * Built from CancelSubscription2.
     */
    default Request.Builder forResetAlertSettings(String body) {
        return cancelSubscription(body).request().newBuilder();
    }

    /**
     * Built from the ReadEvents path, the only one without a suffix.
     */
    default Request.Builder forGetEvents(String body) {
        return readEvents(body).request().newBuilder();
    }
}
