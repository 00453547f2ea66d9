/*
 * Cancels one subscription by posting its encrypted SubscriptionIdBody with a blocking Retrofit
 * call. Success sends code 1 with the localized cancel text, formatted with the subscription id.
 * An HTTP failure sends code 2 with a CloudErrorFactory error whose fallback is the cancel-failed
 * text, and an IOException sends code 3 with its localized message.
 */
package com.fendaria.follow.internal.task;

import android.content.Context;
import android.os.Handler;

import com.fendaria.common.service.core.model.SubscriberServiceConfig;
import com.fendaria.common.service.internal.errors.AccountAuthenticator;
import com.fendaria.common.service.internal.errors.CloudErrorFactory;
import com.fendaria.common.service.internal.errors.DeviceKeyManager;
import com.fendaria.common.service.internal.errors.ShareServiceTask;
import com.fendaria.follow.R;
import com.fendaria.follow.internal.json.SubscriptionIdBody;
import com.fendaria.follow.internal.network.ServerClock;

import retrofit2.Response;

import java.io.IOException;
import java.util.UUID;

final class CancelSubscriptionTask extends ShareServiceTask {
    private final UUID subscriptionId;
    private final String tag = ReadPublisherImageTask.class.getSimpleName();

    /**
     * uuid must be non-null, because run calls toString on it in both failure branches and the
     * resulting NullPointerException would not be caught.
     */
    CancelSubscriptionTask(Handler handler, Context context, SubscriberServiceConfig config, DeviceKeyManager deviceKeyManager, UUID uuid) {
        super(handler, context, config.getShareServiceRepository(), deviceKeyManager);
        this.subscriptionId = uuid;
    }

    @Override
    public final void run() {
        try {
            ServiceInitializer.initialize();
            String encryptPayload = encryptPayload(new SubscriptionIdBody(this.subscriptionId));
            // The Void response carries no body, so success is judged by the status code alone.
            Response<Void> server = ServerClock.createApi(this.repository.getHostName()).cancelSubscription(encryptPayload).execute();
            if (!server.isSuccessful()) {
                String errorMessage = AccountAuthenticator.getErrorMessage(server);
                String.format(this.context.getString(R.string.task_read_subscription_pub_failed), this.subscriptionId.toString(), errorMessage);
                sendMessage(2, CloudErrorFactory.fromResponse(server.raw().request().url().toString(), server.code(), errorMessage, this.context.getString(R.string.task_cancel_subscription_failed)));
                return;
            }
            // String.format fills the template's placeholder with the UUID's toString, which is
            // the 36-character hyphenated form.
            sendMessage(1, String.format(this.context.getString(R.string.task_cancel_subscription), this.subscriptionId));
        } catch (IOException e) {
            String.format(this.context.getString(R.string.task_cancel_subscription_exception), this.subscriptionId.toString(), e.getLocalizedMessage());
            // Only the exception's localized message reaches the handler, and that message can be
            // null.
            sendMessage(3, e.getLocalizedMessage());
        }
    }
}
