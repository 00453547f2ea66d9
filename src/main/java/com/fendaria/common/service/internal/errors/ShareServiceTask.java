package com.fendaria.common.service.internal.errors;

import android.content.Context;
import android.os.Handler;

import com.fendaria.common.service.core.api.ShareServiceRepository;
import com.fendaria.common.service.core.model.PublicKeyIndex;

import java.io.IOException;
import java.util.UUID;

/**
 * Base of the Share service tasks: each runs one synchronous call on the service's worker thread
 * and reports to the handler with message 1 (result), 2 (CloudErrorModel) or 3 (I/O failure).
 */
public abstract class ShareServiceTask implements Runnable {
    private final Handler handler;
    private final DeviceKeyManager deviceKeyManager;
    protected final Context context;
    protected final ShareServiceRepository repository;
    protected final Options options = new Options();

    protected ShareServiceTask(Handler handler, Context context, ShareServiceRepository repository,
                               DeviceKeyManager deviceKeyManager) {
        this.handler = handler;
        this.context = context;
        this.repository = repository;
        this.deviceKeyManager = deviceKeyManager;
    }

    protected final void sendMessage(int what, Object obj) {
        // The message is handled on the handler's looper thread, not on the worker that runs the
        // task.
        handler.obtainMessage(what, obj).sendToTarget();
    }

    /**
     * Encrypted and signed request for the body.
     */
    protected final String encryptPayload(Object body) throws IOException {
        // Encryption and gzip are both on by default.
        return encryptPayload(body, true, true);
    }

    /**
     * Refreshes the device key when it is missing or expired, then signs the body with it for the
     * stored account, encrypting it when asked.
     */
    protected final String encryptPayload(Object body, boolean useEncryption, boolean useGzip) throws IOException {
        // Refreshed first, so the key read next is the current one.
        deviceKeyManager.refreshDeviceKey();
        String deviceKey = repository.readDeviceKey();
        if (deviceKey == null || deviceKey.isEmpty()) {
            throw new IOException("No device key.");
        }
        String accessToken = repository.readUamAccessToken();
        // With a stored access token, its account id is used; otherwise the one in the stored
        // credentials.
        String accountId = accessToken != null && !accessToken.isEmpty()
                ? repository.readUamAccountId() : repository.readCredentials().getAccountId();
        // With no stored index, Development is used.
        PublicKeyIndex index = repository.getPublicKeyIndex() == null
                ? PublicKeyIndex.Development : repository.getPublicKeyIndex();
        // A stored key that is not UUID text throws IllegalArgumentException here, not
        // IOException.
        return AccountAuthenticator.buildSignedRequest(repository.getAppId(), accountId,
                UUID.fromString(deviceKey), index, body, useEncryption, useGzip);
    }

    /**
     * Per-run options of a task.
     */
    public static final class Options {
        private UUID transactionId;

        /**
         * Starts a new transaction: every run gets its own id.
         */
        public void initTransactionId() {
            // Calling this again replaces the previous id.
            transactionId = UUID.randomUUID();
        }
    }
}
