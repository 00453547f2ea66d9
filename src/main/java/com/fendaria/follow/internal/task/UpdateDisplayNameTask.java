package com.fendaria.follow.internal.task;

import android.content.Context;
import android.os.Handler;

import com.fendaria.common.service.core.model.SubscriberServiceConfig;
import com.fendaria.common.service.core.model.SubscriptionDisplayName;
import com.fendaria.common.service.internal.errors.CloudErrorFactory;
import com.fendaria.common.service.internal.errors.DeviceKeyManager;
import com.fendaria.common.service.internal.errors.AccountAuthenticator;
import com.fendaria.common.service.internal.errors.ShareServiceTask;
import com.fendaria.follow.R;
import com.fendaria.follow.internal.json.SubscriptionDisplayNameBody;
import com.fendaria.follow.internal.network.ServerClock;

import java.io.IOException;

/**
 * This Task invokes Share Service API to update an existing subscription
 */
class UpdateDisplayNameTask extends ShareServiceTask {

    private final String tag = UpdateDisplayNameTask.class.getSimpleName();

    /**
     * The display name requested by the subscriber
     * to update an existing subscription
     */
    private final SubscriptionDisplayName displayName;

    /**
     * Constructor for UpdateDisplayNameTask
     * @param handler The msg sender.
     * @param config is the SubscriberServiceConfig instance.
     * @param keyManager The device key manager.
     * @param displayName The body of the request
     */
    UpdateDisplayNameTask(Handler handler, Context context, SubscriberServiceConfig config, DeviceKeyManager keyManager, SubscriptionDisplayName displayName) {
        super(handler, context, config.getShareServiceRepository(), keyManager);
        this.displayName = displayName;
    }

    @Override
    public void run() {
        // Messages: 1 with a fixed confirmation, 2 with a CloudError, 3 with the exception text.
        try {
            // 0. Init transaction ID
            options.initTransactionId();

            // 1. Encrypt JSON data
            SubscriptionDisplayNameBody data = new SubscriptionDisplayNameBody(displayName);
            // The display name is wrapped in a body and encrypted; this class does no check for
            // null or empty names before sending.
            String req = encryptPayload(data);

            // 2. update the subscription display name and execute call in sync mode.
            retrofit2.Response<Void> response = ServerClock.createApi(repository.getHostName()).updateSubscriptionDisplayName(req).execute();

            // The call has no response body, so a successful status alone means the update
            // succeeded.
            if (!response.isSuccessful()) {
                // Non-successful http code
                String msg = AccountAuthenticator.getErrorMessage(response);

                // The error carries the response's nested request data, the status code, the
                // server message and a fallback text for this update.
                sendMessage(2, CloudErrorFactory.fromResponse(response.raw().request().url().toString(), response.code(), msg,
                        context.getString(R.string.task_update_sub_display_name_failed)));

                return;
            }

            // Signal success to listeners.
            String msg = context.getString(R.string.task_update_subscription_display_name);
            sendMessage(1, msg);

        } catch (IOException e) {
            // An I/O exception sends FAIL
            String result = e.getMessage();

            sendMessage(3, e.getLocalizedMessage());
        }
    }
}
