/*
 * Reports a notification as received. The notification id goes into an encrypted
 * NotificationIdBody, which is posted with a blocking call. Since the call returns Void, success
 * sends code 1 with a fixed localized text. An HTTP failure sends code 2 with a CloudErrorFactory
 * error, and an IOException sends code 3 with its localized message.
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
import com.fendaria.follow.internal.json.NotificationIdBody;
import com.fendaria.follow.internal.network.ServerClock;

import retrofit2.Response;

import java.io.IOException;
import java.util.UUID;

class NotificationReceivedTask extends ShareServiceTask {
    private final UUID notificationId;
    private final String tag = NotificationReceivedTask.class.getSimpleName();

    /**
     * Only the notification id is kept. No subscription id is sent, unlike AcknowledgeAlarmTask,
     * which needs both.
     */
    NotificationReceivedTask(Handler handler, Context context, SubscriberServiceConfig config, DeviceKeyManager deviceKeyManager, UUID uuid) {
        super(handler, context, config.getShareServiceRepository(), deviceKeyManager);
        this.notificationId = uuid;
    }

    @Override
    public void run() {
        try {
            ServiceInitializer.initialize();
            String encryptPayload = encryptPayload(new NotificationIdBody(this.notificationId));
            Response<Void> server = ServerClock.createApi(this.repository.getHostName()).notificationReceived(encryptPayload).execute();
            if (!server.isSuccessful()) {
                String errorMessage = AccountAuthenticator.getErrorMessage(server);
                // The server's message may be null or empty and is passed unchanged; the localized
                // failure text is the last argument.
                sendMessage(2, CloudErrorFactory.fromResponse(server.raw().request().url().toString(), server.code(), errorMessage, this.context.getString(R.string.task_notification_received_failed)));
                return;
            }
            sendMessage(1, this.context.getString(R.string.task_notification_received));
        } catch (IOException e) {
            e.getMessage();
            sendMessage(3, e.getLocalizedMessage());
        }
    }
}
