/*
 * Uploads one PostPatientData2Body to the Share server and reports the result through the
 * inherited sendMessage, using three outcome codes. run() first calls PreUploadCheck.run(), then
 * encrypts the stored body with encryptPayload, wraps it in a SignedRequestBody and posts it to
 * one of two endpoints chosen by useAlternate. The request blocks until the server answers with a
 * UUID or fails.
 */
package com.fendaria.bulk.internal;

import android.content.Context;
import android.os.Handler;

import kotlin.jvm.internal.Intrinsics;

import com.fendaria.bulk.internal.model.PostPatientData2Body;
import com.fendaria.common.service.core.api.ShareServiceRepository;
import com.fendaria.common.service.core.model.ShareConfig;
import com.fendaria.common.service.internal.errors.AccountAuthenticator;
import com.fendaria.common.service.internal.errors.CloudErrorFactory;
import com.fendaria.common.service.internal.errors.DeviceKeyManager;
import com.fendaria.common.service.internal.errors.ShareServiceTask;
import com.fendaria.common.service.internal.model.ShareServiceFactory;
import com.fendaria.common.service.internal.model.SignedRequestBody;
import com.fendaria.follow.R;

import retrofit2.Response;

import java.io.IOException;
import java.util.UUID;

/**
 * Upload patient data to the cloud
 */
public final class PostPatientDataTask extends ShareServiceTask {
    private final String TAG;
    /**
     * Kept as given and passed to encryptPayload anew on each run(), so calling run() twice sends
     * two uploads.
     */
    private final PostPatientData2Body body;
    /**
     * True posts to postFollowerData, false to postPatientData; fixed for the life of the task.
     */
    private final boolean useAlternate;

    public PostPatientDataTask(Handler handler,
                               Context context,
                               ShareConfig shareConfig,
                               DeviceKeyManager deviceKeyManager,
                               PostPatientData2Body body,
                               boolean useAlternate) {
        super(handler, context, shareConfig.getShareServiceRepository(), deviceKeyManager);
        this.body = body;
        this.useAlternate = useAlternate;
        this.TAG = PostPatientDataTask.class.getSimpleName();
    }


    @Override
    public final void run() {
        try {
            // Runs before any payload is built; because it sits inside the try, an IOException it
            // throws ends in the same catch and becomes message 3, while other exceptions leave
            // run().
            PreUploadCheck.run();

            // Sends 1 with the response body on success, 2 with an error built from the response
            // on failure, or 3 with the localized message of an IOException
            retrofit2.Call<UUID> call;

            // The branches differ only in the endpoint and in the third flag given to
            // encryptPayload: false for postFollowerData, true for postPatientData. Both read the
            // host name from the repository at call time.
            if (useAlternate) {
                final ShareServiceRepository shareServiceRepository = this.repository;
                Intrinsics.checkExpressionValueIsNotNull(shareServiceRepository, "shareServiceRepository");
                call = ShareServiceFactory
                        .instance(shareServiceRepository.getHostName())
                        .postFollowerData(new SignedRequestBody(encryptPayload(this.body, false, false)));
            } else {
                final ShareServiceRepository shareServiceRepository = this.repository;
                Intrinsics.checkExpressionValueIsNotNull(shareServiceRepository, "shareServiceRepository");
                call = ShareServiceFactory
                        .instance(shareServiceRepository.getHostName())
                        .postPatientData(new SignedRequestBody(encryptPayload(this.body, false, true)));
            }

            // Blocking call; on success the body is the UUID the server returned, which can be
            // null when the response carries no content.
            final Response<UUID> response = call.execute();

            if (response.isSuccessful()) {
                sendMessage(1, response.body());
            } else {
                // Same error path as the server time request, with the patient upload failure text
                // as the fallback message.
                final String msg = AccountAuthenticator.getErrorMessage(response);
                final CloudErrorFactory.Companion companion = CloudErrorFactory.Companion;
                final String url = response.raw().request().url().toString();
                Intrinsics.checkExpressionValueIsNotNull(url, "response.raw().request().url().toString()");
                final int code = response.code();
                Intrinsics.checkExpressionValueIsNotNull(msg, "msg");
                final String message = this.context.getString(R.string.task_post_patient_data_failed);
                Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(R.stri…post_patient_data_failed)");
                sendMessage(2, companion.fromResponse(url, code, msg, message));
            }
        } catch (IOException e) {
            e.getMessage();
            // Only IOException is caught here; any other exception thrown by the steps above
            // escapes run() without a message.
            sendMessage(3, e.getLocalizedMessage());
        }
    }
}
