/*
 * Requests an OAuth access token with the password grant and turns the JSON reply into an
 * AccessToken. requestToken builds the form body, postTokenRequest sends it over a new OkHttp
 * client, and parseToken maps the reply. Network and parse failures are logged through the shared
 * log and turned into an empty or placeholder token. requestToken then rejects these with isValid,
 * so callers get either a usable token or null.
 */
package com.fendaria.WebAPI.oauth;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit.RestAdapter;

public final class TokenClient {

    private static final MediaType FORM_MEDIA_TYPE = MediaType.get("application/x-www-form-urlencoded");
    private final UUID clientId;
    private final String baseUrl;
    final RestAdapter.Log log;
    private final String clientSecret;

    public TokenClient(String baseUrl, UUID clientId, RestAdapter.Log log, String clientSecret) {
        this.baseUrl = baseUrl;
        this.clientId = clientId;
        this.log = log;
        this.clientSecret = clientSecret;
    }

    public final AccessToken requestToken(String username, String password) {
        PasswordGrantBody grantBody = new PasswordGrantBody(clientId, clientSecret, username, password);
        AccessToken token = postTokenRequest(grantBody);
        // postTokenRequest never returns null. A failed call gives an empty token, and a parse
        // error gives one whose lifetime is zero, so both fail isValid here.
        if (!token.isValid()) {
            return null;
        } else{
            return token;
        }
    }

    private AccessToken postTokenRequest(PasswordGrantBody grantBody) {
        try {
            RequestBody formData = RequestBody.create(TokenClient.FORM_MEDIA_TYPE, grantBody.toFormBody());

            String url = baseUrl;
            if (url == null) {
                throw new NullPointerException("url == null");
            }
            // Websocket schemes are sent over their plain HTTP counterparts
            if (url.regionMatches(true, 0, "ws:", 0, 3)) {
                url = "http:" + url.substring(3);
            } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
                url = "https:" + url.substring(4);
            }
            Request request = new Request.Builder().url(HttpUrl.get(url)).method("POST", formData).build();

            HttpLoggingInterceptor logger = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public final void log(String message) {
                    log.log(message);
                }
            });
            // HEADERS logs request and response lines and headers but not bodies, so the form body
            // with the password stays out of the log.
            logger.setLevel(HttpLoggingInterceptor.Level.HEADERS);
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.addInterceptor(logger);

            // A new client is built for every request, and the whole body is read as text whatever
            // the HTTP status. An error reply is therefore still passed to the parser.
            String tokenJSONResponse = clientBuilder.build().newCall(request).execute().body().string();

            return parseToken(tokenJSONResponse);
        } catch (IOException e) {
            log.log("Exception occurred when trying to get AccessToken: " + e.toString());
            return new AccessToken();
        }
    }

    private AccessToken parseToken(String tokenJSONResponse) {
        AccessToken token;
        try {
            // Gson returns null for empty input instead of throwing, which the null check below
            // covers.
            token = new Gson().fromJson(tokenJSONResponse, AccessToken.class);
        } catch (JsonSyntaxException e) {
            log.log("Exception occurred when trying to parse AccessToken JSONResponse: " + e.toString());
            token = new AccessToken();
            // The placeholder text sets only the access token. Its lifetime stays zero, so it is
            // still rejected by isValid.
            token.setAccessToken("Exception");
        }
        if (token == null) {
            token = new AccessToken();
        }
        return token;
    }
}
