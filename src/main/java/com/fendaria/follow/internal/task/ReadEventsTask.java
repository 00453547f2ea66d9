/*
 * Reads subscription events for a list of per-subscription last-sync timestamps. The list goes
 * into an encrypted ReadEventsBody, which is posted with a blocking call. The ResponseContainer
 * content is opened with the account id from stored credentials, parsed by Gson as a list of
 * SubscriptionEvent, and sent with code 1. HTTP failures send code 2 with a CloudErrorFactory
 * error, and IOExceptions send code 3 with the localized message.
 */
package com.fendaria.follow.internal.task;

import android.content.Context;
import android.os.Handler;

import com.fendaria.common.service.core.model.SubscriberServiceConfig;
import com.fendaria.common.service.internal.errors.AccountAuthenticator;
import com.fendaria.common.service.internal.errors.CloudErrorFactory;
import com.fendaria.common.service.internal.errors.DeviceKeyManager;
import com.fendaria.common.service.internal.errors.ShareServiceTask;
import com.fendaria.common.service.internal.model.ResponseContainer;
import com.fendaria.follow.R;
import com.fendaria.follow.core.model.SubscriptionEvent;
import com.fendaria.follow.core.model.SubscriptionLastSyncTimestamp;
import com.fendaria.follow.internal.json.ReadEventsBody;
import com.fendaria.follow.internal.network.ServerClock;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import retrofit2.Response;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.UUID;

public class ReadEventsTask extends ShareServiceTask {
    private final List<SubscriptionLastSyncTimestamp> lastSyncTimestamps;
    private final String tag = ReadEventsTask.class.getSimpleName();

    /**
     * The list is stored by reference, so changes the caller makes to it before run executes reach
     * the request body.
     */
    ReadEventsTask(Handler handler, Context context, SubscriberServiceConfig config, DeviceKeyManager deviceKeyManager, List<SubscriptionLastSyncTimestamp> list) {
        super(handler, context, config.getShareServiceRepository(), deviceKeyManager);
        this.lastSyncTimestamps = list;
    }

    @Override
    public void run() {
        try {
            ServiceInitializer.initialize();
            String encryptPayload = encryptPayload(new ReadEventsBody(this.lastSyncTimestamps));
            Response<ResponseContainer> server = ServerClock.createApi(this.repository.getHostName()).readEvents(encryptPayload).execute();
            if (!server.isSuccessful()) {
                String errorMessage = AccountAuthenticator.getErrorMessage(server);
                sendMessage(2, CloudErrorFactory.fromResponse(server.raw().request().url().toString(), server.code(), errorMessage, this.context.getString(R.string.task_read_events_failed)));
                return;
            }
            // A stored id not in UUID form makes fromString throw IllegalArgumentException, which
            // is not caught here.
            UUID accountId = UUID.fromString(this.repository.readCredentials().getAccountId());
            String responseBody = server.body() == null ? "" : server.body().getContent(accountId);
            Type listType = new TypeToken<List<SubscriptionEvent>>() {
            }.getType();
            // There is no null check here, unlike ListSubscriptionsTask. An absent body gives "",
            // which Gson parses to null, so code 1 can carry null.
            List<SubscriptionEvent> results = new Gson().fromJson(responseBody, listType);
            sendMessage(1, results);
        } catch (IOException e) {
            e.getMessage();
            sendMessage(3, e.getLocalizedMessage());
        }
    }
}
