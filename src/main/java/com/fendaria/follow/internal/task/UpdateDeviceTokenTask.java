package com.fendaria.follow.internal.task;

import android.content.Context;
import android.os.Handler;

import com.fendaria.common.service.core.model.SubscriberServiceConfig;
import com.fendaria.common.service.internal.errors.CloudErrorFactory;
import com.fendaria.common.service.internal.errors.DeviceKeyManager;
import com.fendaria.common.service.internal.errors.AccountAuthenticator;
import com.fendaria.common.service.internal.errors.ShareServiceTask;
import com.fendaria.follow.R;
import com.fendaria.follow.internal.json.DeviceTokenBody;
import com.fendaria.follow.internal.network.ServerClock;

import java.io.IOException;

final class UpdateDeviceTokenTask extends ShareServiceTask {

    /**
     * The tag is taken from ReadInvitationInfoTask, not from this class.
     */
    private final String tag = ReadInvitationInfoTask.class.getSimpleName();

    private final String deviceToken;

    /**
     * Constructor for UpdateDeviceTokenTask
     * @param handler Callback Handler to notify results of this Task.
     * @param config is the SubscriberServiceConfig instance.
     * @param keyManager The device key manager.
     * @param deviceToken The device token
     */
    UpdateDeviceTokenTask(Handler handler, Context context, SubscriberServiceConfig config, DeviceKeyManager keyManager, String deviceToken) {
        super(handler, context, config.getShareServiceRepository(), keyManager);
        this.deviceToken = deviceToken;
    }

    @Override
    public final void run() {
        // Messages: 1 with a formatted confirmation naming the token, 2 with a CloudError, 3 with
        // the exception text.
        try {
            // 0. Init transaction ID
            options.initTransactionId();

            // 1. encrypt data
            DeviceTokenBody data = new DeviceTokenBody(deviceToken);
            String req = encryptPayload(data);

            // 2. create API to open REST repo and execute call in synch mode.
            retrofit2.Response<Void> response = ServerClock.createApi(repository.getHostName()).updateSubscriberDeviceToken(req).execute();

            // The response has no body, so only the success flag and status code matter.
            if (!response.isSuccessful()) {
                String msg = AccountAuthenticator.getErrorMessage(response);
                sendMessage(2, CloudErrorFactory.fromResponse(response.raw().request().url().toString(), response.code(), msg,
                        context.getString(R.string.task_update_sub_device_token_failed)));

                return;
            }

            // Signal success to listeners.
            String msg = String.format(context.getString(R.string.task_update_devicetoken), deviceToken);
            sendMessage(1, msg);
        } catch (IOException e) {
            // An I/O exception sends FAIL
            String result = e.getMessage();

            sendMessage(3, e.getLocalizedMessage());
        }
    }
}
