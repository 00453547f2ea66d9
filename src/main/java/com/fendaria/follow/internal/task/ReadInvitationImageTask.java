package com.fendaria.follow.internal.task;

import android.content.Context;
import android.os.Handler;

import com.fendaria.common.service.core.model.SubscriberServiceConfig;
import com.fendaria.common.service.internal.errors.CloudErrorFactory;
import com.fendaria.common.service.internal.errors.DeviceKeyManager;
import com.fendaria.common.service.internal.errors.AccountAuthenticator;
import com.fendaria.common.service.internal.errors.ShareServiceTask;
import com.fendaria.follow.R;
import com.fendaria.follow.internal.json.InvitationIdBody;
import com.fendaria.follow.internal.json.SubscriptionImageInfoBody;
import com.fendaria.follow.internal.network.ServerClock;
import com.google.common.io.BaseEncoding;

import java.io.IOException;
import java.util.UUID;

/**
 * This Task invokes Share Service API to read Subscription invitation image.
 */
class ReadInvitationImageTask extends ShareServiceTask {

    private final String tag = ReadInvitationImageTask.class.getSimpleName();

    /** Invitation id */
    private final UUID invitationId;

    /**
     * Constructor with parameter to use Handler.
     * @param handler The msg sender.
     * @param context The connected context.
     * @param config is the SubscriberServiceConfig instance.
     * @param keyManager The device key manager.
     * @param invitationId The invitation id.
     */
    ReadInvitationImageTask(Handler handler, Context context, SubscriberServiceConfig config, DeviceKeyManager keyManager, UUID invitationId) {
        super(handler, context, config.getShareServiceRepository(), keyManager);

        this.invitationId = invitationId;
    }

    /**
     * Invoke REST API to read subscription invitation image.<p/>
     * It will return Success if the call succeeds, else sent Error.
     */
    @Override
    public void run() {
        // Every failure path below reports through sendMessage and returns, so listeners get
        // exactly one message per run: 1 on success, 2 on a non-successful response, 3 on an I/O
        // exception.
        try {
            // 0. Init transaction ID
            options.initTransactionId();

            // 1. get encrypted request data
            InvitationIdBody data = new InvitationIdBody(invitationId);
            // The invitation id is wrapped in a body object and encrypted before sending; the call
            // carries only this encrypted string.
            String req = encryptPayload(data);

            //  2. create API to open REST repo and execute call in synch mode.
            retrofit2.Response<SubscriptionImageInfoBody> response = ServerClock.createApi(repository.getHostName()).readSubscriptionInvitationImageInfo(req).execute();

            // The failure branch returns before the body is read, so the success path below only
            // runs for a successful response.
            if (!response.isSuccessful()) {
                // Non-successful http code
                // Get error messaage
                String msg = AccountAuthenticator.getErrorMessage(response);
                // This formatted text is built but never sent; the listener gets the CloudError
                // below instead.
                String result = String.format(context.getString(R.string.task_read_subscription_image_failed), invitationId, msg);

                // The error is built from the response's nested request data, its status code and
                // the server message, with a local fallback text for this operation.
                sendMessage(2, CloudErrorFactory.fromResponse(response.raw().request().url().toString(), response.code(), msg,
                        context.getString(R.string.task_read_sub_invi_image_info_failed)));
                return;
            }

            // 3. Get the response body.
            // Note if the request failed, response.body will be null.
            final SubscriptionImageInfoBody body = response.body();
            // The body can still be null on success, so it is formatted as "N/A" rather than
            // dereferenced.
            String msg = String.format(context.getString(R.string.task_read_subscription_invitation), invitationId, body != null ? body.toString() : "N/A");

            // Signal success to listeners.
            byte[] imageData = body != null && body.getImageData() != null ? body.getImageData() : new byte[0];
            // A null body or null image becomes an empty array, so listeners always get a string;
            // an empty array encodes to "".
            sendMessage(1, BaseEncoding.base64().encode(imageData));
        } catch (IOException e) {
            // An I/O exception sends FAIL
            String result = String.format(context.getString(R.string.task_read_subscription_image_exception), invitationId, e.getLocalizedMessage());

            sendMessage(3, e.getLocalizedMessage());
        }
    }
}
