package com.fendaria.common.service.internal.errors;

import android.content.Context;
import android.os.Handler;

import com.fendaria.WebAPI.legal.FendariaWebsiteAPI;
import com.fendaria.WebAPI.legal.LegalAgreementPresenter;
import com.fendaria.common.service.core.api.UserCredentialsListener;
import com.fendaria.common.service.core.model.Credentials;
import com.fendaria.common.service.core.model.PublicKeyIndex;
import com.fendaria.common.service.core.model.ShareConfig;
import com.fendaria.common.service.internal.model.SignedRequestHeader;
import com.fendaria.common.service.internal.model.SignedRequestHeaderUnencrypted;
import com.fendaria.follow.R;

import retrofit2.Response;

import java.io.IOException;
import java.util.UUID;

/**
 * Validates Share credentials and logs in when they differ from the stored account.
 */
public class AccountAuthenticator {
    private final Context context;
    private AccountAuthenticator.AuthResult authResult;

    /**
     * Create an authenticator with a Share account using dynamically
     * provided credentials
     *
     * @param shareAccountName username
     * @param shareAccountPass password
     * @param shareConfig      config
     * @param handler          handler
     * @param context          context
     */
    public AccountAuthenticator(String shareAccountName,
                                String shareAccountPass,
                                ShareConfig shareConfig,
                                Handler handler,
                                Context context) {
        this.context = context;
        authenticate(shareAccountName, shareAccountPass, shareConfig, handler);
    }

    /**
     * Create an authenticator with a Share account using user credentials
     * read from the ShareConfig
     *
     * @param shareConfig config
     * @param handler     handler
     * @param context     context
     */

    public AccountAuthenticator(ShareConfig shareConfig,
                                Handler handler,
                                Context context) {
        this.context = context;
        authenticate(shareConfig.getShareServiceRepository().readCredentials().getAccountName(),
                shareConfig.getShareServiceRepository().readCredentials().getPassword(),
                shareConfig, handler);
    }

    /**
     * Synchronized read of the result set in the constructor; authResult is never null once
     * construction completes.
     */
    public final synchronized boolean isSuccess() {
        return  authResult.isSuccess();
    }

    /**
     * Validation runs first; only non-empty credentials reach the stored-account comparison,
     * otherwise the listener gets code 1 with the validation message.
     */
    private void authenticate(final String shareAccountName,
                              final String shareAccountPass,
                              final ShareConfig shareConfig,
                              final Handler handler) {
        authResult = validateCredentials(shareAccountName, shareAccountPass);

        if (authResult.isSuccess()) {
            verifyStoredCredentials(shareAccountName, shareAccountPass, shareConfig, handler);
        } else {
            shareConfig.getUserCredentialsListener().onCredentialsUpdate(
                    1,
                    authResult.getMessage());
        }
    }

    /**
     * Compare the given credentials with the stored ones.
     *
     * If the stored account id is not valid or the credentials differ, a login is posted.
     *
     * @param shareAccountName share account name
     * @param shareAccountPass share account pass
     * @param shareConfig  share config
     * @param handler   handler the login is posted to
     */
    private void verifyStoredCredentials(String shareAccountName, String shareAccountPass,
                                         ShareConfig shareConfig, Handler handler) {
        // Stored credentials are read twice here; the account id comes from storage, so only a
        // matching stored id plus equal credentials skips the login.
        String accountId = shareConfig.getShareServiceRepository()
                .readCredentials().getAccountId();
        Credentials credentials = new Credentials(
                accountId,
                shareAccountName,
                shareAccountPass);
        if (isSameAccount(
                accountId,
                credentials,
                shareConfig.getShareServiceRepository().readCredentials())) {
            shareConfig.getUserCredentialsListener().onCredentialsUpdate(
                    1,
                    context.getString(R.string.share_authenticated_ok));
        } else {
            postLogin(credentials, shareConfig, handler);
        }
    }

    /**
     * A stored nil or empty account id always forces a new login, even when name and password
     * match.
     */
    private boolean isSameAccount(String accountId, Credentials credentials, Credentials storedUser) {
        return isValidAccountId(accountId) && credentials.equals(storedUser);
    }

    /**
     * Return whether accountId is set and is not the nil UUID.
     */
    private static boolean isValidAccountId(String accountId) {
        return (accountId != null) &&
                !accountId.isEmpty() &&
                !accountId.equals(new UUID(0, 0).toString());
    }

    private void postLogin(final Credentials credentials, final ShareConfig shareConfig,
                           Handler handler) {
        // Login runs on the handler's thread rather than the caller's, so the constructor returns
        // before any network result.
        handler.post(() -> loginAndStore(shareConfig, credentials));
    }

    private void loginAndStore(final ShareConfig shareConfig,
                               final Credentials credentials) {
        LoginClient loginClient = new LoginClient(shareConfig);
        loginClient.login(credentials.getAccountName(), credentials.getPassword(), new LoginClient.LoginCallback<String>() {
            private UserCredentialsListener listener;

            {
                this.listener = shareConfig.getUserCredentialsListener();
            }

            @Override
            public final void onSuccess(String sessionId) {
                // A nil UUID session id counts as a failed login and is not stored.
                if (sessionId.equals(new UUID(0, 0).toString())) {
                    this.listener.onCredentialsUpdate(0,
                            context.getString(R.string.share_auth_failed));
                    return;
                }
                this.listener.onCredentialsUpdate(1,
                        context.getString(R.string.share_auth_succeeded));
                // Stores the session id as the new account id so the next verifyStoredCredentials
                // call can match without logging in.
                shareConfig.getShareServiceRepository().updateCredentials(new Credentials(sessionId,
                        credentials.getAccountName(),
                        credentials.getPassword()));
            }

            @Override
            public final void onServerError(FendariaWebsiteAPI.AutoAcceptRequest error) {
                // Listener codes: 0 rejected session, 1 success or validation message, 2 server
                // error, 3 network error.
                this.listener.onCredentialsUpdate(2, error.getToken());
            }

            @Override
            public final void onNetworkError(FendariaWebsiteAPI.AcceptanceStatusError error) {
                this.listener.onCredentialsUpdate(3, error.getErrorMessage());
            }
        });
    }

    /**
     * A null or empty name is reported before the password is checked; only one message is
     * returned.
     */
    private AccountAuthenticator.AuthResult validateCredentials(String shareAccountName, String shareAccountPass) {
        boolean success;
        String message;
        if (shareAccountName == null || shareAccountName.isEmpty()) {
            success = false;
            message =  context.getString(R.string.share_username);
        } else if (shareAccountPass == null || shareAccountPass.isEmpty()) {
            success = false;
            message =   context.getString(R.string.share_password);
        } else {
            success = true;
            message = "";
        }

        return new AccountAuthenticator.AuthResult(success, message);
    }

    /**
     * Build a signed request, optionally encrypting the body with fresh keys that are
     * themselves RSA-encrypted into the header.
     * @param appId application id
     * @param accountId user account id
     * @param uuid uuid
     * @param keyIndex key index
     * @param body request body
     * @param useEncryption true to encrypt the body and use an encrypted header, false to only encode the body.
     * @param useGzip gzip the json when it is longer than 500 characters
     * @return signed request
     */
    public static String buildSignedRequest(final String appId, final String accountId,
                                            final UUID uuid, final PublicKeyIndex keyIndex,
                                            final Object body, final boolean useEncryption,
                                            final Boolean useGzip) {
        // Fresh random key and IV are made for every request, even when encryption is off and they
        // go unused.
        byte[] bookId = CryptoUtils.generateKey();
        byte[] iv = CryptoUtils.generateKey();
        String encryptedBookId = useEncryption ? CryptoUtils.encryptRsa(bookId, keyIndex) : "";
        String encryptedIv = useEncryption ? CryptoUtils.encryptRsa(iv, keyIndex) : "";
        String rawJson = GsonHelper.toJson(body);
        // Gzip needs both the flag and a JSON longer than 500 characters; a null useGzip with a
        // longer JSON throws on unboxing.
        boolean shouldUseGzip = ((rawJson.length() > 500 && useGzip));
        /*
         * Without encryption the body is only encoded and sent with an unencrypted header.
         */
        return useEncryption ? LegalAgreementPresenter.buildSignedHeader(
                new SignedRequestHeader(
                        UUID.fromString(accountId),
                        UUID.fromString(appId),
                        shouldUseGzip,
                        keyIndex.getPublicKeyIndex(),
                        encryptedBookId,
                        encryptedIv),
                CryptoUtils.encryptAes(
                        RequestSigner.encodeBase64Url(rawJson, shouldUseGzip),
                        bookId,
                        iv),
                uuid) : LegalAgreementPresenter.buildUnencryptedSignedHeader(
                new SignedRequestHeaderUnencrypted(
                        UUID.fromString(accountId),
                        UUID.fromString(appId),
                        shouldUseGzip),
                RequestSigner.encodeBase64Url(rawJson, shouldUseGzip),
                uuid);
    }

    /**
     * Falls back to a fixed text when there is no error body, and to the exception message when
     * reading it fails.
     */
    public static String getErrorMessage(Response<?> response) {
        String result;

        try {
            result = response.errorBody() != null ? response.errorBody().string() : "Undefined error.";
        } catch (IOException e) {
            result = e.getLocalizedMessage();
        }

        return result;
    }

    final static class AuthResult {

        private boolean success;
        private String message;

        AuthResult(boolean successful, String message) {
            this.success = successful;
            this.message = message;
        }

        final boolean isSuccess() {
            return this.success;
        }

        final String getMessage() {
            return this.message;
        }
    }
}
