/*
 * Reads the current subscriber's info. An encrypted EmptyBody is posted with a blocking call, and
 * the SubscriberInfo that Retrofit's converter parsed is sent with code 1. The reply is not a
 * ResponseContainer, so no account id or Gson step is needed. HTTP failures send code 2, and
 * IOExceptions send code 3.
 */
package com.fendaria.follow.internal.task;

import android.content.Context;
import android.os.Handler;

import com.fendaria.common.service.core.model.SubscriberInfo;
import com.fendaria.common.service.core.model.SubscriberServiceConfig;
import com.fendaria.common.service.internal.errors.AccountAuthenticator;
import com.fendaria.common.service.internal.errors.CloudErrorFactory;
import com.fendaria.common.service.internal.errors.DeviceKeyManager;
import com.fendaria.common.service.internal.errors.ShareServiceTask;
import com.fendaria.common.service.internal.model.EmptyBody;
import com.fendaria.follow.internal.network.ServerClock;

import retrofit2.Response;

import java.io.IOException;

class ReadSubscriberTask extends ShareServiceTask {
    private final String tag = ReadSubscriberTask.class.getSimpleName();

    ReadSubscriberTask(Handler handler, Context context, SubscriberServiceConfig config, DeviceKeyManager deviceKeyManager) {
        super(handler, context, config.getShareServiceRepository(), deviceKeyManager);
    }

    @Override
    public void run() {
        try {
            ServiceInitializer.initialize();
            String encryptPayload = encryptPayload(new EmptyBody());
            Response<SubscriberInfo> server = ServerClock.createApi(this.repository.getHostName()).readSubscriber(encryptPayload).execute();
            if (!server.isSuccessful()) {
                String errorMessage = AccountAuthenticator.getErrorMessage(server);
                // The fallback text is an English literal rather than a string resource, so it is
                // the same in every locale.
                sendMessage(2, CloudErrorFactory.fromResponse(server.raw().request().url().toString(), server.code(), errorMessage, "Read subscribers failed"));
                return;
            }
            // body() is null when the success response has no body, and it is sent as it is.
            sendMessage(1, server.body());
        } catch (IOException e) {
            e.getMessage();
            sendMessage(3, e.getLocalizedMessage());
        }
    }
}
