/*
 * Data holder for a token response whose lifetime is counted from the moment it is built. Unlike
 * AccessToken, its validity hinges on the refresh token.
 */
package com.fendaria.WebAPI.oauth;

import java.util.concurrent.TimeUnit;

public class RefreshToken {

    private final long creationDate;
    private String id_token;
    private String access_token;
    private String refresh_token;
    private int expires_in;
    private String token_type;

    public RefreshToken() {
        creationDate = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
    }

    public String getRefreshToken() {
        return refresh_token;
    }

    public String getAccessToken() {
        return access_token;
    }

    public long getExpiryTime() {
        return creationDate + expires_in;
    }

    public String getTokenType() {
        return token_type;
    }

    public boolean isValid() {
        // A response without a refresh token counts as invalid even if it carries an access token.
        return !(refresh_token == null || expires_in <= 0 || token_type == null);
    }
}
