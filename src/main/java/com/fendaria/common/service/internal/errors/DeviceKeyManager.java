/*
 * Obtains a new device key from the Share service when the stored key is missing or past its
 * expiry time, and keeps it in the repository with a new expiry. refreshDeviceKey builds the
 * request one of two ways: from a stored UAM access token and account id (UAM mode only), or from
 * the stored credentials' account id and password. Both ways sign and encrypt the request through
 * AccountAuthenticator.buildSignedRequest, call the device key endpoint synchronously and pass the
 * result to handleKeyResponse. That method either stores the key, request id and expiry, or
 * reports the error to the listener, which exists only in UAM mode.
 */
package com.fendaria.common.service.internal.errors;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import com.fendaria.WebAPI.legal.LegalAgreementPresenter;
import com.fendaria.common.service.core.api.ShareServiceRepository;
import com.fendaria.common.service.core.api.UserCredentialsListener;
import com.fendaria.common.service.core.model.Credentials;
import com.fendaria.common.service.core.model.PublicKeyIndex;
import com.fendaria.common.service.core.model.ShareConfig;
import com.fendaria.common.service.core.model.SubscriberServiceConfig;
import com.fendaria.common.service.internal.api.ShareWebService;
import com.fendaria.common.service.internal.model.DeviceKeyRequest;
import com.fendaria.common.service.internal.model.DeviceKeyRequestBody;
import com.fendaria.common.service.internal.model.OAuthDeviceKeyRequest;
import com.fendaria.common.service.internal.model.OAuthDeviceKeyRequestBody;
import com.fendaria.common.service.internal.model.ShareServiceFactory;
import com.fendaria.follow.R;

import retrofit2.Call;
import retrofit2.Response;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Manages API device key.
 */
public class DeviceKeyManager {
    private static final String TAG = DeviceKeyManager.class.getSimpleName();

    /**
     * Base interval (one day, in ms) that is scaled by a random factor to get the
     * device key refresh delay.
     */
    private static long refreshIntervalMillis = TimeUnit.DAYS.toMillis(1);
    private final Context context;

    /**
     * Holds all persisted state read and written here: the device key, request id, expiry,
     * credentials, UAM token, host name and app id.
     */
    private final ShareServiceRepository repository;
    /**
     * Null when built from a SubscriberServiceConfig, so in that mode errors are neither reported
     * nor thrown.
     */
    private final UserCredentialsListener listener;

    /**
     * A response body equal to this resource string counts as a normal answer in
     * handleKeyResponse.
     */
    private final String defaultRequestId;
    /**
     * UAM for a ShareConfig, SHARE for a SubscriberServiceConfig; it chooses the endpoint and
     * whether the access-token path may run.
     */
    private final int mode;

    public DeviceKeyManager(ShareConfig shareConfig, Context context) {
        mode = ServiceMode.MODE_UAM;
        this.context = context;
        this.repository = shareConfig.getShareServiceRepository();
        this.listener = shareConfig.getUserCredentialsListener();
        this.defaultRequestId = context.getResources().getString(R.string.default_request_id);
    }

    public DeviceKeyManager(SubscriberServiceConfig followerConfig, Context context) {
        mode = ServiceMode.MODE_SHARE;
        this.context = context;
        this.repository = followerConfig.getShareServiceRepository();
        this.listener = null;
        this.defaultRequestId = context.getResources().getString(R.string.default_request_id);
    }

    /**
     * Does nothing while a key is stored and the current time in epoch milliseconds has not passed
     * getExpireAt. The request runs on the calling thread through execute, so the call blocks, and
     * transport failures surface as IOException.
     */
    public final void refreshDeviceKey() throws IOException {
        boolean expired = System.currentTimeMillis() > repository.getExpireAt();
        boolean hasDeviceKey = !(repository.readDeviceKey() == null || repository.readDeviceKey().isEmpty());
        if (expired || !hasDeviceKey) {
			// A non-empty UAM access token is used only in UAM mode; otherwise the stored account
			// id and password are used.
			if (LegalAgreementPresenter.isNonEmpty(repository.readUamAccessToken()) && mode == ServiceMode.MODE_UAM) {
				// A fresh key and request id are made on each attempt; they are persisted only if
				// the server answers successfully.
				UUID deviceKey = UUID.randomUUID();
				UUID requestId = UUID.randomUUID();
				String accessToken = repository.readUamAccessToken();
                // A missing or malformed account id is treated as null and handled by the
                // null check below.
                String storedAccountId = repository.readUamAccountId();
                UUID accountId = null;
                if (storedAccountId != null) {
                    try {
                        accountId = UUID.fromString(storedAccountId);
                    } catch (IllegalArgumentException ex) {
                        accountId = null;
                    }
                }
                PublicKeyIndex index;
				// With no stored key index, the Development index is used to RSA-encrypt the body
				// keys.
				if (repository.getPublicKeyIndex() == null) {
					index = PublicKeyIndex.Development;
				} else {
					index = repository.getPublicKeyIndex();
				}
                // Without a parsable account id no request is sent; listeners get code 3 with a
                // localized message.
                if (accountId == null) {
                    if (this.listener == null) {
                        // no listener present, be silent...
                        return;
                    }
					String errorMessage = this.context.getResources().getString(R.string.uam_null_account_id);
                    this.listener.onCredentialsUpdate(3, errorMessage);
                    return;
                }

				// A new instance has never synced, so its first time read queries the server
				// before local offsets are used.
				ServerTimeSource serverTimeSource = new ServerTimeSource(repository.getHostName());
				OAuthDeviceKeyRequestBody body = new OAuthDeviceKeyRequestBody(new OAuthDeviceKeyRequest(serverTimeSource, UUID.fromString(repository.getAppId()), accountId, deviceKey, accessToken, requestId));
				// Encryption is on and gzip is allowed, so JSON over 500 characters is gzipped
				// before AES encryption, and the new device key serves as the request UUID.
				String requestBody = AccountAuthenticator.buildSignedRequest(repository.getAppId(), accountId.toString(), deviceKey, index, body, true, Boolean.TRUE);
				Call<String> responseCall;

                ShareWebService api = ShareServiceFactory.instance(repository.getHostName());
				if (mode == ServiceMode.MODE_UAM) {
					responseCall = api.getPublisherDeviceKey(requestBody);
				}
				else {
					responseCall = api.getSubscriberDeviceKey(requestBody);
				}

				Response<String> response = responseCall.execute();
				this.handleKeyResponse(deviceKey, requestId, response);
            }
            else {
				// In this path the account id is the session id stored by a prior login.
				Credentials credentials = repository.readCredentials();
				UUID deviceKey = UUID.randomUUID();
				UUID requestId = UUID.randomUUID();
				ServerTimeSource serverTimeSource = new ServerTimeSource(repository.getHostName());
				PublicKeyIndex index;

				if (repository.getPublicKeyIndex() == null) {
					index = PublicKeyIndex.Development;
				} else {
					index = repository.getPublicKeyIndex();
				}
				DeviceKeyRequest request;

				// A stored app id or account id that is not a UUID abandons the refresh: nothing
				// is sent, stored or reported.
				try {
					request = new DeviceKeyRequest(
							serverTimeSource,
							UUID.fromString(repository.getAppId()),
							UUID.fromString(credentials.getAccountId()),
							credentials.getPassword(),
							requestId,
							deviceKey);
				} catch (IllegalArgumentException ex) {
					return;
				}
				DeviceKeyRequestBody body = new DeviceKeyRequestBody(request);

				String requestBody = AccountAuthenticator.buildSignedRequest(
						repository.getAppId(),
						credentials.getAccountId(),
						deviceKey,
						index,
						body,
						true,
						true);
				Call<String> responseCall;
                ShareWebService api = ShareServiceFactory.instance(repository.getHostName());
				if (mode == ServiceMode.MODE_UAM) {
					responseCall = api.getPublisherDeviceKey(requestBody);
				}
				else {
					responseCall = api.getSubscriberDeviceKey(requestBody);
				}

				Response<String> response = responseCall.execute();
				this.handleKeyResponse(deviceKey, requestId, response);
            }
        }
    }

	/**
	 * A success always stores the key; a failure with no listener is dropped, and with a listener
	 * it maps to code 2, code 5 or a thrown IOException.
	 */
	private void handleKeyResponse(UUID deviceKey, UUID requestId, Response<String> response) throws IOException {
		if (response.isSuccessful()) {
			long refreshDelay = randomRefreshDelay();
			// A returned request id that matches neither the stored one nor the default
			// one stores the key with 0 delay, so that the next poll refreshes it at once.
			String receivedRequestId = response.body();
			String storedRequestId = repository.getRequestId();
			// A null body is treated like a matching request id, so the random delay applies.
			if (receivedRequestId == null || receivedRequestId.equals(storedRequestId) ||
					receivedRequestId.equals(defaultRequestId)) {
				// use real random delay
			} else {
				// The expiry then equals the current time, so the next refreshDeviceKey call sees
				// it as expired and requests again.
				refreshDelay = 0;
			}
			repository.updateDeviceKey(deviceKey.toString());
			repository.updateRequestId(requestId.toString());
			repository.updateExpireAt(System.currentTimeMillis() + refreshDelay);
		}
		else if (this.listener != null) {
			// This is the error body text, "Undefined error." when there is none, or the read
			// failure's message.
			String errorMessage = AccountAuthenticator.getErrorMessage(response);
			// A wrong password or too many attempts is reported as code 2 and not retried here.
			if ((errorMessage.contains("AccountPasswordInvalid")) || (errorMessage.contains("SSO_AuthenticateMaxAttemptsExceed"))) {
				this.listener.onCredentialsUpdate(2, errorMessage);
			}
			else {
				if (errorMessage.contains("TokenExpired")) {
					this.listener.onCredentialsUpdate(5, errorMessage);
				}
				else {
					// Any other server error propagates to the caller of refreshDeviceKey.
					throw new IOException(errorMessage);
				}
			}
		}
	}

    @VisibleForTesting
    private static long randomRefreshDelay() {
        // The cast binds to delayFactor alone, so a factor in [3, 5) is truncated to 3 or 4 before
        // multiplying; e.g. 4.7 becomes 4, giving 4 × 86,400,000 = 345,600,000 ms.
        double delayFactor = 3 + Math.random() * 2;
        return (long) delayFactor * refreshIntervalMillis;
    }

    /**
     * Int constants for the two modes that the constructors assign.
     */
    public static final class ServiceMode {
        public static final int MODE_UAM = 1;
        public static final int MODE_SHARE = 2;
        private static final int[] values = {MODE_UAM, MODE_SHARE};

        protected ServiceMode() {
        }
    }
}
