package com.fendaria.follow.internal.task;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.fendaria.common.service.core.model.RuntimeInformation;
import com.fendaria.common.service.core.model.SubscriberServiceConfig;
import com.fendaria.common.service.internal.errors.CloudErrorFactory;
import com.fendaria.common.service.internal.errors.DeviceKeyManager;
import com.fendaria.common.service.internal.errors.AccountAuthenticator;
import com.fendaria.common.service.internal.errors.ShareServiceTask;
import com.fendaria.common.service.internal.model.RuntimeInfoBody;
import com.fendaria.follow.R;
import com.fendaria.follow.internal.network.ServerClock;

import java.io.IOException;

/**
 * This Task invokes Share Service API to update runtime information of a subscriber
 */
class UpdateRuntimeInfoTask extends ShareServiceTask {

    private final String tag = UpdateRuntimeInfoTask.class.getSimpleName();

    /**
     * The request object the subscriber wants to update
     */
    private final RuntimeInformation runtimeInformation;

    /**
     * Constructor for UpdateRuntimeInfoTask
     * @param handler The msg sender.
     * @param config is the SubscriberServiceConfig instance.
     * @param keyManager The device key manager.
     * @param runtimeInformation The body of the request
     */
    UpdateRuntimeInfoTask(Handler handler, Context context, SubscriberServiceConfig config, DeviceKeyManager keyManager, RuntimeInformation runtimeInformation) {
        super(handler, context, config.getShareServiceRepository(), keyManager);
        this.runtimeInformation = runtimeInformation;
    }

    @Override
    public void run() {
        // Messages: 1 with the info that was sent, 2 with a CloudError, 3 with the exception text.
        try {
            // 0. Init transaction ID
            options.initTransactionId();

            // 1. Only add fields that were set by the caller. Also add the Android specific fields.
            RuntimeInformation info = new RuntimeInformation();
            // A null runtimeInformation is allowed; the request then carries only the Android
            // fields.
            if (this.runtimeInformation != null) {
                // TextUtils.isEmpty treats null and "" alike, so either leaves the field unset.
                if (!TextUtils.isEmpty(runtimeInformation.getAppName())) {
                    info.setAppName(runtimeInformation.getAppName());
                }

                if (!TextUtils.isEmpty(runtimeInformation.getAppNumber())) {
                    info.setAppNumber(runtimeInformation.getAppNumber());
                }

                if (!TextUtils.isEmpty(runtimeInformation.getAppVersion())) {
                    info.setAppVersion(runtimeInformation.getAppVersion());
                }
            }

            // Set the Android information
            info.setDeviceOsVersion(Build.VERSION.RELEASE);
            // The OS name comes from a string resource, while version, model and manufacturer come
            // from Build.
            info.setDeviceOsName(context.getString(R.string.task_runtimeinfo_android));
            info.setDeviceModel ( Build.MODEL );
            info.setDeviceManufacturer (Build.MANUFACTURER) ;

            // 2. Encrypt the runtime information
            String req = encryptPayload(new RuntimeInfoBody(info));

            // 3. create API to open REST repo and execute call in synch mode.
            retrofit2.Response<Void> response = ServerClock.createApi(repository.getHostName()).updateSubscriberRuntimeInfo(req).execute();

            if (!response.isSuccessful()) {
                String msg = AccountAuthenticator.getErrorMessage(response);
                sendMessage(2, CloudErrorFactory.fromResponse(response.raw().request().url().toString(), response.code(), msg,
                        context.getString(R.string.task_update_subscriber_runtime_info_failed)));

                return;
            }

            // Signal success to listeners.
            String msg = String.format(context.getString(R.string.task_runtimeinfo_updated), info.toString());
            sendMessage(1, msg);
        } catch (IOException e) {
            // An I/O exception sends FAIL
            String result = e.getMessage();

            sendMessage(3, e.getLocalizedMessage());
        }
    }
}
