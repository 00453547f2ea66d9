package com.fendaria.follow.internal.task;

import android.content.Context;
import android.os.Handler;

import com.fendaria.common.service.core.model.SubscriberServiceConfig;
import com.fendaria.common.service.internal.errors.CloudErrorFactory;
import com.fendaria.common.service.internal.errors.DeviceKeyManager;
import com.fendaria.common.service.internal.errors.AccountAuthenticator;
import com.fendaria.common.service.internal.errors.ShareServiceTask;
import com.fendaria.follow.R;
import com.fendaria.follow.core.model.SubscriptionInvitationInfo;
import com.fendaria.follow.internal.json.InvitationIdBody;
import com.fendaria.follow.internal.network.ServerClock;

import java.io.IOException;
import java.util.UUID;

/** This Task invokes Share Service API to read Subscription invitation info. */
class ReadInvitationInfoTask extends ShareServiceTask {

    private final String tag = ReadInvitationInfoTask.class.getSimpleName();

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
    ReadInvitationInfoTask(Handler handler, Context context, SubscriberServiceConfig config, DeviceKeyManager keyManager, UUID invitationId) {
        super(handler, context, config.getShareServiceRepository(), keyManager);

        this.invitationId = invitationId;
    }


    /**
     * Invoke REST API to get subscription invitation info.<p/>
     * It will return Success if the call succeeds, else sent Error.
     */
    @Override
    public void run() {
        // Same message contract as the other tasks: 1 with the body, 2 with a CloudError, 3 with
        // the exception text.
        try {
            // 0. Init transaction ID
            options.initTransactionId();

            // 1. get encrypted request data
            InvitationIdBody data = new InvitationIdBody(invitationId);
            // Only the encrypted form of the invitation id goes on the wire.
            String req = encryptPayload(data);

            //  2. create API to open REST repo and execute call in synch mode.
            retrofit2.Response<SubscriptionInvitationInfo> response = ServerClock.createApi(repository.getHostName()).readSubscriptionInvitation(req).execute();

            // Non-successful responses end the task here, so the body below is only read after
            // success.
            if (!response.isSuccessful()) {
                // Non-successful http code
                String msg = AccountAuthenticator.getErrorMessage(response);

                // The CloudError combines the response's nested request data, the status code, the
                // server message and a fallback text.
                sendMessage(2, CloudErrorFactory.fromResponse(response.raw().request().url().toString(), response.code(), msg,
                        context.getString(R.string.task_read_sub_invi_info_failed)));
                return;
            }

            // 3. Get the response body.
            final SubscriptionInvitationInfo body = response.body();

            // Signal success to listeners.
            sendMessage(1, body);
        } catch (IOException e) {
            // An I/O exception sends FAIL
            String result = e.getMessage();

            // The localized exception text is sent, not the getMessage value kept in result.
            sendMessage(3, e.getLocalizedMessage());
        }
    }
}
