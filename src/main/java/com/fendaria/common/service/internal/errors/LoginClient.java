/*
 * Logs in to the Share publisher account using a Retrofit client of its own, built for the host
 * stored in the ShareConfig with a Gson converter. login posts the app id, account name and
 * password asynchronously. A successful response body is the session id: it is saved with the name
 * and password as the stored credentials before onSuccess runs. A non-2xx response goes to
 * onServerError with the status code and error body text, and a transport failure goes to
 * onNetworkError with the Throwable.
 */
package com.fendaria.common.service.internal.errors;

import androidx.annotation.NonNull;

import com.fendaria.WebAPI.legal.FendariaWebsiteAPI;
import com.fendaria.common.service.core.model.Credentials;
import com.fendaria.common.service.core.model.ShareConfig;
import com.fendaria.common.service.internal.api.ShareWebService;
import com.fendaria.common.service.internal.model.LoginCredentials;
import com.fendaria.common.service.internal.model.ShareServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.Scanner;

import okhttp3.ResponseBody;

/**
 * Logs in to the Share publisher account service.
 */
public class LoginClient {

    private final ShareConfig shareConfig;
    private final ShareWebService api;

    public LoginClient(final ShareConfig shareConfig) {
        this.shareConfig = shareConfig;
        // The base URL comes from ShareServiceFactory.resolve; the relative paths in
        // ShareWebService are appended to it.
        this.api = new Retrofit.Builder()
                .baseUrl(ShareServiceFactory.resolve(shareConfig.getShareServiceRepository().getHostName()))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ShareWebService.class);
    }

    /**
     * Attempt log in.
     *
     * @param accountName accountName
     * @param password password
     * @param callback callback with custom request handling
     */
    public final void login(final String accountName,
                            final String password,
                            final LoginCallback<String> callback) {
        // enqueue returns at once; Retrofit on Android delivers these callbacks on the main
        // thread.
        this.api.authenticatePublisher(new LoginCredentials(shareConfig.getShareServiceRepository().getAppId(), accountName, password)).enqueue(new Callback<String>() {

            @Override
            public final void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                if (response.isSuccessful()) {
                    String sessionId = response.body();
                    Credentials updatedConfig = new Credentials(sessionId, accountName, password);
                    // Whatever session id the server returned is stored here before the callback
                    // can inspect it.
                    shareConfig.getShareServiceRepository().updateCredentials(updatedConfig);
                    callback.onSuccess(sessionId);
                } else {
                    callback.onServerError(new FendariaWebsiteAPI.AutoAcceptRequest(response.code(), readErrorBody(response)));
                }
            }

            @Override
            public final void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                callback.onNetworkError(new FendariaWebsiteAPI.AcceptanceStatusError(t));
            }

        });
    }

    /**
     * Scanner splits on whitespace and the tokens are joined with no separator, so an error body
     * of "Account not found" becomes "Accountnotfound". Both resources are closed by
     * try-with-resources.
     */
    private static String readErrorBody(Response<?> response) {
        StringBuilder stringBuilder = new StringBuilder();
        try (ResponseBody responseBody = response.errorBody()) {
            assert responseBody != null;
            try (Scanner scanner = new Scanner(responseBody.source().inputStream())) {
                while (scanner.hasNext()) {
                    stringBuilder.append(scanner.next());
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * For each login, one of these three methods is called once.
     */
    public interface LoginCallback<T> {

        void onSuccess(final T sessionId);

        void onServerError(final FendariaWebsiteAPI.AutoAcceptRequest error);

        void onNetworkError(final FendariaWebsiteAPI.AcceptanceStatusError error);
    }
}
