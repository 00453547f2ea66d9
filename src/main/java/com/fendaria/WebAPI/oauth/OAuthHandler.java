/*
 * Fetches OAuth tokens by posting URL-encoded forms to a single token URL. Each public method only
 * builds a form and picks the class to map the reply into. The private post sends the form with a
 * new OkHttpClient, logs the status code, turns any non-2xx status into an IOException and parses
 * the JSON body with Gson. Access and refresh token requests send the same password form, so
 * getting both takes two round trips.
 */
package com.fendaria.WebAPI.oauth;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit.RestAdapter;

/**
 * Gets tokens from the OAuth token endpoint: a password grant for access and refresh tokens, a
 * refresh-token grant for a renewed access token.
 */
public class OAuthHandler {

    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded");

    private final String baseUrl;
    private final UUID clientId;
    private final RestAdapter.Log log;
    private final String clientSecret;

    public OAuthHandler(String baseUrl, UUID clientId, RestAdapter.Log log, String clientSecret) {
        this.baseUrl = baseUrl;
        this.clientId = clientId;
        this.log = log;
        this.clientSecret = clientSecret;
    }

    public AccessToken getAccessToken(String email, String password) throws IOException {
        return post(new TokenPostBody(clientId, clientSecret, email, password).toURLEncoded(), AccessToken.class);
    }

    public RefreshToken getRefreshToken(String email, String password) throws IOException {
        return post(new TokenPostBody(clientId, clientSecret, email, password).toURLEncoded(), RefreshToken.class);
    }

    /**
     * The renewal form is built from the refresh token alone; the client id and secret are not
     * passed to it.
     */
    public AccessToken getRenewedAccessToken(String refreshToken) throws IOException {
        return post(new AccessTokenPostBody(refreshToken).toURLEncoded(), AccessToken.class);
    }

    private <T> T post(String form, Class<T> tokenClass) throws IOException {
        Request request = new Request.Builder().url(baseUrl).post(RequestBody.create(FORM, form)).build();
        // try-with-resources closes the response on both the throw and the return path, which
        // releases its connection.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            log.log("OAuth token request: " + response.code());
            if (!response.isSuccessful()) {
                throw new IOException("OAuth token request failed with status " + response.code());
            }
            return new Gson().fromJson(response.body().string(), tokenClass);
        }
    }
}
