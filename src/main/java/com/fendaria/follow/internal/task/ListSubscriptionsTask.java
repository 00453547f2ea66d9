/*
 * Lists the current subscriber account's subscriptions. An encrypted EmptyBody is posted with a
 * blocking call. The ResponseContainer reply is opened with the account id from the stored
 * credentials, and its content is parsed by Gson as a JSON array of SubscriptionInfo. Success
 * sends code 1 with that list, which is never null; an HTTP failure sends code 2 with a
 * CloudErrorFactory error, and an IOException sends code 3.
 */
package com.fendaria.follow.internal.task;

import android.content.Context;
import android.os.Handler;

import com.fendaria.common.service.core.model.SubscriptionInfo;
import com.fendaria.common.service.core.model.SubscriberServiceConfig;
import com.fendaria.common.service.internal.errors.AccountAuthenticator;
import com.fendaria.common.service.internal.errors.CloudErrorFactory;
import com.fendaria.common.service.internal.errors.DeviceKeyManager;
import com.fendaria.common.service.internal.errors.ShareServiceTask;
import com.fendaria.common.service.internal.model.EmptyBody;
import com.fendaria.common.service.internal.model.ResponseContainer;
import com.fendaria.follow.R;
import com.fendaria.follow.internal.network.ServerClock;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import retrofit2.Response;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class ListSubscriptionsTask extends ShareServiceTask {
    private final String tag = ListSubscriptionsTask.class.getSimpleName();

    ListSubscriptionsTask(Handler handler, Context context, SubscriberServiceConfig config, DeviceKeyManager deviceKeyManager) {
        super(handler, context, config.getShareServiceRepository(), deviceKeyManager);
    }

    @Override
    public void run() {
        try {
            ServiceInitializer.initialize();
            String encryptPayload = encryptPayload(new EmptyBody());
            // The reply type is ResponseContainer rather than the list itself, so parsing has to
            // wait until the account id is known.
            Response<ResponseContainer> server = ServerClock.createApi(this.repository.getHostName()).listSubscriberAccountSubscriptions(encryptPayload).execute();
            if (!server.isSuccessful()) {
                String errorMessage = AccountAuthenticator.getErrorMessage(server);
                sendMessage(2, CloudErrorFactory.fromResponse(server.raw().request().url().toString(), server.code(), errorMessage, this.context.getString(R.string.task_list_subscriber_account_subscription_failed)));
                return;
            }
            // Credentials are read only after a successful response. An id not in UUID form makes
            // fromString throw IllegalArgumentException, which escapes run because only
            // IOException is caught.
            UUID accountId = UUID.fromString(this.repository.readCredentials().getAccountId());
            // An absent body becomes "", which Gson turns into null; that is sent as an empty list.
            String responseBody = server.body() == null ? "" : server.body().getContent(accountId);
            // The anonymous TypeToken subclass keeps the generic argument at run time, so Gson
            // builds SubscriptionInfo elements instead of generic maps.
            Type listType = new TypeToken<List<SubscriptionInfo>>() {
            }.getType();
            List<SubscriptionInfo> results = new Gson().fromJson(responseBody, listType);
            // A body whose content is the JSON literal null also lands here.
            if (results == null) {
                results = new ArrayList<>();
            }
            sendMessage(1, results);
            // Runs after the message is sent and discards its result.
            String.format(this.context.getString(R.string.task_received_subscriptions), Integer.valueOf(results.size()));
        } catch (IOException e) {
            e.getMessage();
            sendMessage(3, e.getLocalizedMessage());
        }
    }
}
