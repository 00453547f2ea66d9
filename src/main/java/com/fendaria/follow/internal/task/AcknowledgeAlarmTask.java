/*
 * Acknowledges one alarm notification of a subscription. Both ids go into one encrypted
 * SubscriptionNotificationIdBody, which is posted with a blocking Retrofit call. Since the call
 * returns Void, success sends code 1 with a fixed localized text. An HTTP failure sends code 2
 * with a CloudErrorFactory error, and an IOException sends code 3 with its localized message.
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
import com.fendaria.follow.internal.json.SubscriptionNotificationIdBody;
import com.fendaria.follow.internal.network.ServerClock;

import retrofit2.Response;

import java.io.IOException;
import java.util.UUID;

class AcknowledgeAlarmTask extends ShareServiceTask {
    private final UUID notificationId;
    private final UUID subscriptionId;
    private final String tag = AcknowledgeAlarmTask.class.getSimpleName();

    /**
     * Argument order matters: the first uuid is the subscription id and the second is the
     * notification id. Both are UUIDs, so a swap at the call site still compiles.
     */
    AcknowledgeAlarmTask(Handler handler, Context context, SubscriberServiceConfig config, DeviceKeyManager deviceKeyManager, UUID uuid, UUID uuid2) {
        super(handler, context, config.getShareServiceRepository(), deviceKeyManager);
        this.subscriptionId = uuid;
        this.notificationId = uuid2;
    }

    @Override
    public void run() {
        try {
            ServiceInitializer.initialize();
            String encryptPayload = encryptPayload(new SubscriptionNotificationIdBody(this.subscriptionId, this.notificationId));
            Response<Void> server = ServerClock.createApi(this.repository.getHostName()).acknowledgeAlarms(encryptPayload).execute();
            if (!server.isSuccessful()) {
                String errorMessage = AccountAuthenticator.getErrorMessage(server);
                // Unlike AcceptSubscriptionInvitationTask, a null or empty server message is
                // passed through as it is. The localized failure text goes only as the last
                // argument.
                sendMessage(2, CloudErrorFactory.fromResponse(server.raw().request().url().toString(), server.code(), errorMessage, this.context.getString(R.string.task_acknowledge_alarm_failed)));
                return;
            }
            sendMessage(1, this.context.getString(R.string.task_acknowledge_alarms));
        } catch (IOException e) {
            e.getMessage();
            sendMessage(3, e.getLocalizedMessage());
        }
    }
}
