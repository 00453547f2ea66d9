package com.fendaria.common.service.internal.api;

import com.fendaria.common.service.core.model.DateTimeType;
import com.fendaria.common.service.internal.model.LoginCredentials;
import com.fendaria.common.service.internal.model.SignedRequestBody;

import d.b.a_2;
import d.b.f;
import d.b.k;
import d.b.o;
import d.b_2;

import java.util.UUID;

/**
 * Each method returns a b_2 call object for the given relative path; every request declares a JSON
 * content type.
 */
public interface ShareWebService {

    /**
     * Only this endpoint is a GET; the others post a JSON body.
     */
    @f(a = "ShareWebServices/Services/General/SystemUtcTime")
    @k(a = "Content-Type: application/json")
    b_2<DateTimeType> getSystemTime();

    @k(a = "Content-Type: application/json")
    @o(a = "ShareWebServices/Services/General/AuthenticatePublisherAccount")
    b_2<String> authenticatePublisher(@a_2 LoginCredentials loginCredentials);

    @k(a = "Content-Type: application/json")
    @o(a = "ShareDataPostWebServices/Services/Data/PostPatientData2")
    b_2<UUID> postPatientData(@a_2 SignedRequestBody signedRequestBody);

    /**
     * Takes an already signed request string, not a model object; the caller builds it with
     * buildSignedRequest.
     */
    @k(a = "Content-Type: application/json")
    @o(a = "ShareWebServices/Services/Publisher/DeviceKeys")
    b_2<String> getPublisherDeviceKey(@a_2 String requestJson);

    @k(a = "Content-Type: application/json")
    @o(a = "ShareDataPostWebServices/Services/Data/PostFollowerData")
    b_2<UUID> postFollowerData(@a_2 SignedRequestBody signedRequestBody);

    @k(a = "Content-Type: application/json")
    @o(a = "ShareWebServices/Services/Subscriber/DeviceKeys")
    b_2<String> getSubscriberDeviceKey(@a_2 String requestJson);
}
