/*
 * Retrofit interface for the Share web service: a GET for the server's UTC time, a publisher
 * login, posts of signed patient and follower data, and publisher and subscriber device key
 * requests whose body is a prebuilt signed string. Paths are relative, so they resolve against the
 * base URL of whichever Retrofit instance creates the interface. Each Call is run either with
 * execute, which blocks, as DeviceKeyManager and ServerTimeSource do, or with enqueue, as
 * LoginClient does.
 */
package com.fendaria.common.service.internal.api;

import com.fendaria.common.service.core.model.DateTimeType;
import com.fendaria.common.service.internal.model.LoginCredentials;
import com.fendaria.common.service.internal.model.SignedRequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.Call;

import java.util.UUID;

/**
 * Each method returns a Call object for the given relative path; every request declares a JSON
 * content type.
 */
public interface ShareWebService {

    @GET("ShareWebServices/Services/General/SystemUtcTime")
    @Headers("Content-Type: application/json")
    Call<DateTimeType> getSystemTime();

    @Headers("Content-Type: application/json")
    @POST("ShareWebServices/Services/General/AuthenticatePublisherAccount")
    Call<String> authenticatePublisher(@Body LoginCredentials loginCredentials);

    /**
     * The response body is read as a UUID, and a signed, possibly encrypted body is sent.
     */
    @Headers("Content-Type: application/json")
    @POST("ShareDataPostWebServices/Services/Data/PostPatientData2")
    Call<UUID> postPatientData(@Body SignedRequestBody signedRequestBody);

    /**
     * The request string comes from AccountAuthenticator.buildSignedRequest; the subscriber
     * variant below takes the same form and differs only in path.
     */
    @Headers("Content-Type: application/json")
    @POST("ShareWebServices/Services/Publisher/DeviceKeys")
    Call<String> getPublisherDeviceKey(@Body String requestJson);

    @Headers("Content-Type: application/json")
    @POST("ShareDataPostWebServices/Services/Data/PostFollowerData")
    Call<UUID> postFollowerData(@Body SignedRequestBody signedRequestBody);

    @Headers("Content-Type: application/json")
    @POST("ShareWebServices/Services/Subscriber/DeviceKeys")
    Call<String> getSubscriberDeviceKey(@Body String requestJson);
}
