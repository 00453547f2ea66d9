/*
 * Registers a subscriber account for this app and device. Unlike the other tasks, it calls neither
 * ServiceInitializer.initialize nor encryptPayload. Instead it builds a SubscriberAccountInfoBody
 * from the repository's app id, the caller's account info and device details, and posts that
 * object directly. Success sends code 1 with the UUID from the response, HTTP failures send code 2
 * with a CloudErrorFactory error, and IOExceptions send code 3 with the localized message.
 */
package com.fendaria.follow.internal.task;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.fendaria.common.service.core.model.SubscriberAccountInfo;
import com.fendaria.common.service.core.model.SubscriberServiceConfig;
import com.fendaria.common.service.internal.errors.AccountAuthenticator;
import com.fendaria.common.service.internal.errors.CloudErrorFactory;
import com.fendaria.common.service.internal.errors.DeviceKeyManager;
import com.fendaria.common.service.internal.errors.ShareServiceTask;
import com.fendaria.follow.R;
import com.fendaria.follow.internal.json.SubscriberAccountInfoBody;
import com.fendaria.follow.internal.network.ServerClock;

import retrofit2.Response;

import java.io.IOException;
import java.util.UUID;

class CreateSubscriberAccountTask extends ShareServiceTask {
    private final SubscriberAccountInfo accountInfo;
    private final String tag = CreateSubscriberAccountTask.class.getSimpleName();

    CreateSubscriberAccountTask(Handler handler, Context context, SubscriberServiceConfig config, DeviceKeyManager deviceKeyManager, SubscriberAccountInfo accountInfo) {
        super(handler, context, config.getShareServiceRepository(), deviceKeyManager);
        this.accountInfo = accountInfo;
    }

    @Override
    public void run() {
        // Declared before the try so the catch block can still use it in its formatted text.
        SubscriberAccountInfoBody body = null;
        try {
            // MANUFACTURER and MODEL come from android.os.Build, and VERSION.RELEASE is the
            // user-visible OS version string, such as "14". The platform name comes from a string
            // resource.
            body = new SubscriberAccountInfoBody(this.repository.getAppId(), this.accountInfo, Build.MANUFACTURER, Build.MODEL, this.context.getString(R.string.task_runtimeinfo_android), Build.VERSION.RELEASE);
            // The body object is passed to Retrofit as it is, so the configured converter
            // serialises it rather than encryptPayload.
            Response<UUID> server = ServerClock.createApi(this.repository.getHostName()).createSubscriberAccount(body).execute();
            if (!server.isSuccessful()) {
                String errorMessage = AccountAuthenticator.getErrorMessage(server);
                String.format(this.context.getString(R.string.task_subscriber_account_failed), body, errorMessage);
                sendMessage(2, CloudErrorFactory.fromResponse(server.raw().request().url().toString(), server.code(), errorMessage, this.context.getString(R.string.task_create_subscriber_account_failed)));
                return;
            }
            String.format(this.context.getString(R.string.task_subscriber_account_created), body);
            // body() is the parsed UUID, or null when the success response has no body.
            sendMessage(1, server.body());
        } catch (IOException e) {
            String.format(this.context.getString(R.string.task_subscriber_account_exception), body, e.getLocalizedMessage());
            sendMessage(3, e.getLocalizedMessage());
        }
    }
}
