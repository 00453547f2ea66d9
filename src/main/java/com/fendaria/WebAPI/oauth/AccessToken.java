/*
 * Data holder for an OAuth token response, with fields named to match the JSON keys that
 * TokenClient maps into it. The constructor stamps the creation time in epoch seconds, which is
 * the base for the expiry time.
 */
package com.fendaria.WebAPI.oauth;

import java.util.concurrent.TimeUnit;

public class AccessToken {

    private final long creationDate;
    private String access_token;
    private String refresh_token;
    private String id_token;
    private int expires_in;
    private String token_type;

    public AccessToken() {
        creationDate = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
    }

    public void setAccessToken(String s) {
        access_token = s;
    }

    public String getAccessToken() {
        return access_token;
    }

    public String getIdToken() {
        return id_token;
    }

    public String getRefreshToken() {
        return refresh_token;
    }

    public long getExpiryTime() {
        // Absolute expiry in epoch seconds: a token created at 1000 with expires_in 3600 expires
        // at 4100.
        return creationDate + expires_in;
    }

    public String getTokenType() {
        return token_type;
    }

    public boolean isValid() {
        // Usable only when an access token and a token type are present and the lifetime is
        // positive.
        return !(access_token == null || expires_in <= 0 || token_type == null);
    }
}
