/*
 * Data for a password-based device key request; every field is set once in the constructor, and
 * none has an accessor.
 */
package com.fendaria.common.service.internal.model;

import com.fendaria.common.service.internal.errors.ServerTime;
import com.fendaria.common.service.internal.errors.TimeSource;

import java.io.IOException;
import java.util.UUID;

/**
 * Asks for a new device key with the account's password, dated with server time.
 */
public class DeviceKeyRequest {
    private final ServerTime RequestTime;
    private final UUID ApplicationId;
    private final UUID AccountId;
    private final String Password;
    private final UUID RequestId;
    private final UUID DeviceKey;

    public DeviceKeyRequest(TimeSource timeSource, UUID applicationId, UUID accountId,
                            String password, UUID requestId, UUID deviceKey) throws IOException {
        // The time source is queried during construction. Creating a request can therefore block
        // on I/O and fail with its IOException, and the timestamp is fixed at that moment.
        this.RequestTime = new ServerTime(timeSource.getServerTimeSeconds());
        this.ApplicationId = applicationId;
        this.AccountId = accountId;
        this.Password = password;
        this.RequestId = requestId;
        this.DeviceKey = deviceKey;
    }
}
