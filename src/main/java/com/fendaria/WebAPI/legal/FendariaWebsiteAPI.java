/*
 * Declares a synchronous Retrofit client for the website's legal-agreement and resource endpoints,
 * together with the plain data holders it sends and receives. The methods return their results
 * directly, so each call blocks the calling thread. A caller reads the acceptance status, then may
 * post an auto-accept with an Authorization header, and may fetch the popup text by key. Request
 * and response bodies are mapped to and from the nested classes by the adapter's converter, which
 * matches JSON names to field names.
 */
package com.fendaria.WebAPI.legal;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

public interface FendariaWebsiteAPI {

    /**
     * Only the status code matters here: the declared result type is Void, so the caller gets no
     * body back.
     */
    @Headers("Accept: application/json")
    @POST("/Legal/UserAgreements/AutoAccept")
    Void autoAcceptLegalAgreements(
            @Header("Authorization") String header,
            @Body AcceptanceBody request
    );

    /**
     * The three query values are sent as given, and the JSON flag in the response fills
     * LegalOpenStatus.
     */
    @Headers("Accept: application/json")
    @GET("/Legal/AcceptanceStatus")
    LegalOpenStatus readAcceptanceStatus(
            @Header("Authorization") String header,
            @Query("countryCode") String countryCode,
            @Query("appNumber") String appNumber,
            @Query("appVersion") String appVersion
    );

    /**
     * Holds an app number and token pair; only the token has a getter.
     */
    @SuppressWarnings("unused")
    public static class AutoAcceptRequest {

        private final int appNumber;
        private final String token;

        public AutoAcceptRequest(int appNumber, String token) {
            this.appNumber = appNumber;
            this.token = token;
        }

        public String getToken() {
            return token;
        }
    }

    /**
     * Wraps a failure so that callers can pull out its message; getErrorMessage yields whatever
     * getMessage returns on the wrapped Throwable, which can be null.
     */
    public class AcceptanceStatusError {
        private final Throwable error;

        public AcceptanceStatusError(Throwable error) {
            this.error = error;
        }

        public String getErrorMessage() {
            return this.error.getMessage();
        }
    }


    /**
     * Unlike the other two calls, this one sends no Authorization header; it posts the wanted keys
     * and gets back one key/value pair per resource string.
     */
    @Headers("Accept: application/json")
    @POST("/General/Resources")
    List<KeyValuePair> readLegalPopupStrings(
            @Body List<String> keyList,
            @Query("dictionaryName") String dictionaryName,
            @Query("languageCode") String languageCode
    );

    /**
     * Serialized as the JSON body of the auto-accept call, so the field names become the JSON
     * property names.
     */
    class AcceptanceBody {
        private final String countryCode;
        private final String appNumber;
        private final String appVersion;
        private final String cultureCode;

        public AcceptanceBody(String countryCode, String appNumber, String appVersion, String cultureCode) {
            this.countryCode = countryCode;
            this.appNumber = appNumber;
            this.appVersion = appVersion;
            this.cultureCode = cultureCode;
        }
    }

    /**
     * Has no setter; allAccepted is only ever filled by deserialization, and it stays false if the
     * response omits it.
     */
    class LegalOpenStatus {
        private boolean allAccepted;

        public boolean areAllAccepted() {
            return allAccepted;
        }
    }

    class KeyValuePair {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    class LegalPopupStrings {
        public final String tokenPopupString;
        public final String countryPopupString;
        public final String consentPopupString;

        public LegalPopupStrings(String tokenPopupString, String countryPopupString, String consentPopupString) {
            this.tokenPopupString = tokenPopupString;
            this.countryPopupString = countryPopupString;
            this.consentPopupString = consentPopupString;
        }
    }
}
