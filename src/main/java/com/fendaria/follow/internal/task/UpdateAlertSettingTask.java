package com.fendaria.follow.internal.task;

import android.content.Context;
import android.os.Handler;

import com.fendaria.common.service.core.model.SubscriberServiceConfig;
import com.fendaria.common.service.core.model.SubscriptionAlertSetting;
import com.fendaria.common.service.internal.errors.CloudErrorFactory;
import com.fendaria.common.service.internal.errors.DeviceKeyManager;
import com.fendaria.common.service.internal.errors.AccountAuthenticator;
import com.fendaria.common.service.internal.errors.ShareServiceTask;
import com.fendaria.follow.R;
import com.fendaria.follow.internal.json.SubscriptionAlertSettingBody;
import com.fendaria.follow.internal.network.ServerClock;

import java.io.IOException;

/**
 * This Task invokes Share Service API to update an existing subscription
 * alert settings
 */
class UpdateAlertSettingTask extends ShareServiceTask {

    private final String tag = UpdateAlertSettingTask.class.getSimpleName();

    /**
     * The request object the subscriber wants to update
     */
    private final SubscriptionAlertSetting alertSetting;

    UpdateAlertSettingTask(Handler handler, Context context, SubscriberServiceConfig config, DeviceKeyManager keyManager, SubscriptionAlertSetting alertSetting) {
        super(handler, context, config.getShareServiceRepository(), keyManager);
        this.alertSetting = alertSetting;
    }

    @Override
    public void run() {
        // Messages: 1 with a fixed confirmation string, 2 with a CloudError, 3 with the exception
        // text.
        try {
            // 0. Init transaction ID
            options.initTransactionId();

            // 1. Encrypt JSON data
            SubscriptionAlertSettingBody data = new SubscriptionAlertSettingBody(alertSetting);
            // The setting is wrapped in a body and encrypted; only that string is sent.
            String req = encryptPayload(data);

            // 2. update the subscription alert setting and execute call in sync mode.
            retrofit2.Response<Void> response = ServerClock.createApi(repository.getHostName()).updateSubscriptionAlert(req).execute();

            // The call returns no body, so success is judged only by the response flag.
            if (!response.isSuccessful()) {
                // Non-successful http code
                String msg = AccountAuthenticator.getErrorMessage(response);

                // The error carries the response's nested request data, the status code, the
                // server message and a fallback text for this update.
                sendMessage(2, CloudErrorFactory.fromResponse(response.raw().request().url().toString(), response.code(), msg,
                        context.getString(R.string.task_update_sub_alert_failed)));

                return;
            }

            // Signal success to listeners.
            String msg = context.getString(R.string.task_update_alert_subscription);
            sendMessage(1, msg);

        } catch (IOException e) {
            // An I/O exception sends FAIL
            String result = e.getMessage();

            sendMessage(3, e.getLocalizedMessage());
        }
    }
}
