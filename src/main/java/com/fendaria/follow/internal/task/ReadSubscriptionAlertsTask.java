/*
 * Reads the alert settings of one subscription. The subscription id goes into an encrypted
 * SubscriptionIdBody, which is posted with a blocking call. The ResponseContainer content is
 * opened with the account id from stored credentials, parsed by Gson as a single
 * SubscriptionAlertSettings object, and sent with code 1. HTTP failures send code 2 with a
 * CloudErrorFactory error, and IOExceptions send code 3.
 */
package com.fendaria.follow.internal.task;

import android.content.Context;
import android.os.Handler;

import com.fendaria.common.service.core.model.SubscriberServiceConfig;
import com.fendaria.common.service.core.model.SubscriptionAlertSettings;
import com.fendaria.common.service.internal.errors.AccountAuthenticator;
import com.fendaria.common.service.internal.errors.CloudErrorFactory;
import com.fendaria.common.service.internal.errors.DeviceKeyManager;
import com.fendaria.common.service.internal.errors.ShareServiceTask;
import com.fendaria.common.service.internal.model.ResponseContainer;
import com.fendaria.follow.R;
import com.fendaria.follow.internal.json.SubscriptionIdBody;
import com.fendaria.follow.internal.network.ServerClock;
import com.google.gson.Gson;

import retrofit2.Response;

import java.io.IOException;
import java.util.UUID;

class ReadSubscriptionAlertsTask extends ShareServiceTask {
    private final UUID subscriptionId;
    private final String tag = ReadSubscriptionAlertsTask.class.getSimpleName();

    /**
     * uuid selects the subscription whose alert settings are read.
     */
    ReadSubscriptionAlertsTask(Handler handler, Context context, SubscriberServiceConfig config, DeviceKeyManager deviceKeyManager, UUID uuid) {
        super(handler, context, config.getShareServiceRepository(), deviceKeyManager);
        this.subscriptionId = uuid;
    }

    @Override
    public void run() {
        try {
            ServiceInitializer.initialize();
            String encryptPayload = encryptPayload(new SubscriptionIdBody(this.subscriptionId));
            Response<ResponseContainer> server = ServerClock.createApi(this.repository.getHostName()).readSubscriptionAlerts(encryptPayload).execute();
            if (!server.isSuccessful()) {
                String errorMessage = AccountAuthenticator.getErrorMessage(server);
                sendMessage(2, CloudErrorFactory.fromResponse(server.raw().request().url().toString(), server.code(), errorMessage, this.context.getString(R.string.task_read_subscribers_failed)));
                return;
            }
            String.format(this.context.getString(R.string.task_read_subscription_alerts), this.subscriptionId);
            // The account id is parsed only after a successful response. An id not in UUID form
            // throws IllegalArgumentException, which the handler below does not catch.
            UUID accountId = UUID.fromString(this.repository.readCredentials().getAccountId());
            String responseBody = server.body() == null ? "" : server.body().getContent(accountId);
            Gson gson = new Gson();
            // Gson fills SubscriptionAlertSettings from the JSON object's fields. An empty body
            // yields null, which is sent as it is.
            SubscriptionAlertSettings results = gson.fromJson(responseBody, SubscriptionAlertSettings.class);
            sendMessage(1, results);
        } catch (IOException e) {
            e.getMessage();
            sendMessage(3, e.getLocalizedMessage());
        }
    }
}
