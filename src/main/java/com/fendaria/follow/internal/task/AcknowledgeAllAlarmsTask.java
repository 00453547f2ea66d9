/*
 * Acknowledges all alarms of the subscriber in one request. An EmptyBody still goes through
 * encryptPayload, so the request carries no fields of its own and the task needs no ids. Success
 * sends code 1 with a fixed localized confirmation, an HTTP failure sends code 2 with a
 * CloudErrorFactory error, and an IOException sends code 3 with its localized message.
 */
package com.fendaria.follow.internal.task;

import android.content.Context;
import android.os.Handler;

import com.fendaria.common.service.core.model.SubscriberServiceConfig;
import com.fendaria.common.service.internal.errors.AccountAuthenticator;
import com.fendaria.common.service.internal.errors.CloudErrorFactory;
import com.fendaria.common.service.internal.errors.DeviceKeyManager;
import com.fendaria.common.service.internal.errors.ShareServiceTask;
import com.fendaria.common.service.internal.model.EmptyBody;
import com.fendaria.follow.R;
import com.fendaria.follow.internal.network.ServerClock;

import retrofit2.Response;

import java.io.IOException;

class AcknowledgeAllAlarmsTask extends ShareServiceTask {
    private final String tag = AcknowledgeAllAlarmsTask.class.getSimpleName();

    AcknowledgeAllAlarmsTask(Handler handler, Context context, SubscriberServiceConfig config, DeviceKeyManager deviceKeyManager) {
        super(handler, context, config.getShareServiceRepository(), deviceKeyManager);
    }

    @Override
    public void run() {
        try {
            ServiceInitializer.initialize();
            String encryptPayload = encryptPayload(new EmptyBody());
            // Blocks until the server answers; the Void result means only the status code is
            // inspected.
            Response<Void> server = ServerClock.createApi(this.repository.getHostName()).acknowledgeAllSubscriberAlarms(encryptPayload).execute();
            if (!server.isSuccessful()) {
                String errorMessage = AccountAuthenticator.getErrorMessage(server);
                // The request URL and status code are read from the raw OkHttp response, so the
                // error names the endpoint that failed.
                sendMessage(2, CloudErrorFactory.fromResponse(server.raw().request().url().toString(), server.code(), errorMessage, this.context.getString(R.string.task_acknowledge_all_subscribers_alarm_failed)));
                return;
            }
            sendMessage(1, this.context.getString(R.string.task_acknowledge_all_subscriber_alarms));
        } catch (IOException e) {
            e.getMessage();
            sendMessage(3, e.getLocalizedMessage());
        }
    }
}
