/*
 * Accepts a subscription invitation. The invitation id is wrapped in an InvitationIdBody,
 * encrypted by the base class's encryptPayload, and posted with a blocking Retrofit call. The
 * outcome goes back through sendMessage: code 1 carries the UUID body on success, code 2 a
 * CloudErrorFactory error on an HTTP failure, and code 3 the exception's localized message on an
 * IOException.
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
import com.fendaria.follow.internal.json.InvitationIdBody;
import com.fendaria.follow.internal.network.ServerClock;

import retrofit2.Response;

import java.io.IOException;
import java.util.UUID;

final class AcceptSubscriptionInvitationTask extends ShareServiceTask {
    private final UUID invitationId;
    private final String tag = ListSubscriptionsTask.class.getSimpleName();

    /**
     * The repository taken from config supplies the host name used in run, and uuid is the
     * invitation to accept.
     */
    AcceptSubscriptionInvitationTask(Handler handler, Context context, SubscriberServiceConfig config, DeviceKeyManager deviceKeyManager, UUID uuid) {
        super(handler, context, config.getShareServiceRepository(), deviceKeyManager);
        this.invitationId = uuid;
    }

    @Override
    public final void run() {
        try {
            ServiceInitializer.initialize();
            String encryptPayload = encryptPayload(new InvitationIdBody(this.invitationId));
            // execute() blocks the calling thread until the server answers or an IOException is
            // thrown.
            Response<UUID> server = ServerClock.createApi(this.repository.getHostName()).acceptSubscriptionInvitation(encryptPayload).execute();
            // A failed response with no error message falls back to the generic failure text.
            if (!server.isSuccessful()) {
                String errorMessage = AccountAuthenticator.getErrorMessage(server);
                if (errorMessage == null || errorMessage.isEmpty()) {
                    errorMessage = this.context.getString(R.string.task_accept_subscription_invitation_failed);
                }
                // If the server answers 404 with no message, both text arguments end up as the
                // same localized failure string.
                sendMessage(2, CloudErrorFactory.fromResponse(server.raw().request().url().toString(), server.code(), errorMessage, this.context.getString(R.string.task_accept_subscription_invitation_failed)));
                return;
            }
            sendMessage(1, server.body());
        } catch (IOException e) {
            e.getMessage();
            sendMessage(3, e.getLocalizedMessage());
        }
    }
}
