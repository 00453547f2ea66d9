package com.fendaria.follow.internal.task;

import android.content.Context;
import android.os.Handler;

import com.fendaria.common.service.core.model.SubscriberServiceConfig;
import com.fendaria.common.service.internal.errors.CloudErrorFactory;
import com.fendaria.common.service.internal.errors.DeviceKeyManager;
import com.fendaria.common.service.internal.errors.AccountAuthenticator;
import com.fendaria.common.service.internal.errors.ShareServiceTask;
import com.fendaria.follow.R;
import com.fendaria.follow.internal.json.SubscriptionIdBody;
import com.fendaria.follow.internal.json.SubscriptionImageInfoBody;
import com.fendaria.follow.internal.network.ServerClock;
import com.google.common.io.BaseEncoding;

import java.io.IOException;
import java.util.Objects;
import java.util.UUID;

/**
 * This Task invokes Share Service API to read a subscription publisher's image.
 */
class ReadPublisherImageTask extends ShareServiceTask {

    private final String tag = ReadPublisherImageTask.class.getSimpleName();

    /**
     * The subscription ID for the pub / sub pair.
     */
    private final UUID subscriptionId;

    /**
     * Constructor with parameter to use Handler.
     *
     * @param handler     The msg sender.
     * @param context     The connected context.
     * @param config      is the {@link SubscriberServiceConfig} instance.
     * @param keyManager  The device key manager.
     * @param subId The sub id for the pub/sub pair.
     */
    ReadPublisherImageTask(Handler handler, Context context, SubscriberServiceConfig config, DeviceKeyManager keyManager, UUID subId) {
        super(handler, context, config.getShareServiceRepository(), keyManager);

        this.subscriptionId = subId;
    }

    @Override
    public void run() {
        // Listeners get one message per run: 1 with base64 image data, 2 with a CloudError, 3 with
        // the exception text.
        try {

            // 0. Init transaction ID
            options.initTransactionId();

            // 1. Encrypt JSON data
            String req = encryptPayload(new SubscriptionIdBody(subscriptionId));

            // 2. create API to open REST repo and execute call in synch mode.
            retrofit2.Response<SubscriptionImageInfoBody> response = ServerClock.createApi(repository.getHostName()).readSubscriptionPublisherImageInfo(req).execute();

            // Failure returns early, so the body handling below only sees successful responses.
            if (!response.isSuccessful()) {
                // Non-successful http code
                String msg = AccountAuthenticator.getErrorMessage(response);
                // This text is formatted but not sent; the CloudError below is what listeners get.
                String result = String.format(context.getString(R.string.task_read_subscription_pub_failed), subscriptionId, msg);

                sendMessage(2, CloudErrorFactory.fromResponse(response.raw().request().url().toString(), response.code(), msg,
                        context.getString(R.string.task_read_sub_publisher_image_info_failed)));
                return;
            }

            // 3. Get the response body.
            // Note if the request failed, response.body will be null.
            final SubscriptionImageInfoBody body = response.body();
            String msg = String.format(context.getString(R.string.task_read_subscription_pub_image), subscriptionId, body == null ? "N/A" : body.toString());

            // Signal success to listeners.
            byte[] imageData = body != null && body.getImageData() != null ? body.getImageData() : new byte[0];
            // An empty image array encodes to an empty string.
            sendMessage(1, BaseEncoding.base64().encode(imageData));
        } catch (IOException e) {
            // An I/O exception sends FAIL
            String result = String.format(context.getString(R.string.task_read_subscription_pub_exception), subscriptionId, e.getLocalizedMessage());

            sendMessage(3, e.getLocalizedMessage());
        }
    }
}
