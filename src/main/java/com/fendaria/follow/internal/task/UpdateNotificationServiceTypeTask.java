/*
 * Changes which notification service type the subscriber uses. The type's value goes into an
 * encrypted ServiceTypeBody, which is posted with a blocking call. Since the call returns Void,
 * success sends code 1 with a fixed localized text. An HTTP failure sends code 2 with a
 * CloudErrorFactory error, and an IOException sends code 3 with its localized message.
 */
package com.fendaria.follow.internal.task;

import android.content.Context;
import android.os.Handler;

import com.fendaria.common.service.core.model.NotificationServiceType;
import com.fendaria.common.service.core.model.SubscriberServiceConfig;
import com.fendaria.common.service.internal.errors.CloudErrorFactory;
import com.fendaria.common.service.internal.errors.AccountAuthenticator;
import com.fendaria.common.service.internal.errors.DeviceKeyManager;
import com.fendaria.common.service.internal.errors.ShareServiceTask;
import com.fendaria.follow.R;
import com.fendaria.follow.internal.json.ServiceTypeBody;
import com.fendaria.follow.internal.network.ServerClock;

import retrofit2.Response;

import java.io.IOException;

public class UpdateNotificationServiceTypeTask extends ShareServiceTask {
    private final NotificationServiceType serviceType;
    private final String tag = UpdateNotificationServiceTypeTask.class.getSimpleName();

    /**
     * serviceType must be non-null, because run calls getServiceType on it before any request and
     * the resulting NullPointerException would not be caught.
     */
    UpdateNotificationServiceTypeTask(Handler handler, Context context, SubscriberServiceConfig config, DeviceKeyManager deviceKeyManager, NotificationServiceType serviceType) {
        super(handler, context, config.getShareServiceRepository(), deviceKeyManager);
        this.serviceType = serviceType;
    }

    @Override
    public void run() {
        try {
            ServiceInitializer.initialize();
            // Only the value returned by getServiceType is sent, not the NotificationServiceType
            // object itself.
            String encryptPayload = encryptPayload(new ServiceTypeBody(this.serviceType.getServiceType()));
            Response<Void> server = ServerClock.createApi(this.repository.getHostName()).updateSubscriberNotificationServiceType(encryptPayload).execute();
            if (!server.isSuccessful()) {
                String errorMessage = AccountAuthenticator.getErrorMessage(server);
                sendMessage(2, CloudErrorFactory.fromResponse(server.raw().request().url().toString(), server.code(), errorMessage, this.context.getString(R.string.task_update_sub_notification_service_failed)));
                return;
            }
            // The confirmation text does not include the new type.
            sendMessage(1, this.context.getString(R.string.task_update_notification_service_type));
        } catch (IOException e) {
            e.getMessage();
            sendMessage(3, e.getLocalizedMessage());
        }
    }
}
