/*
 * Data for a token-based device key request; its fields mirror DeviceKeyRequest, except that an
 * access token takes the place of the password.
 */
package com.fendaria.common.service.internal.model;

import com.fendaria.common.service.internal.errors.ServerTime;
import com.fendaria.common.service.internal.errors.TimeSource;

import java.io.IOException;
import java.util.UUID;

/**
 * Asks for a new device key with an OAuth access token, dated with server time.
 */
public class OAuthDeviceKeyRequest {
    private final ServerTime RequestTime;
    private final UUID ApplicationId;
    private final UUID AccountId;
    private final UUID DeviceKey;
    private final String AccessToken;
    private final UUID RequestId;

    /**
     * The argument order differs from DeviceKeyRequest: deviceKey comes before the token and
     * requestId comes last. Swapping two of the UUID arguments still compiles.
     */
    public OAuthDeviceKeyRequest(TimeSource timeSource, UUID applicationId, UUID accountId,
                                 UUID deviceKey, String accessToken, UUID requestId) throws IOException {
        // Querying the time source here can block and throw.
        this.RequestTime = new ServerTime(timeSource.getServerTimeSeconds());
        this.ApplicationId = applicationId;
        this.AccountId = accountId;
        this.DeviceKey = deviceKey;
        this.AccessToken = accessToken;
        this.RequestId = requestId;
    }
}
