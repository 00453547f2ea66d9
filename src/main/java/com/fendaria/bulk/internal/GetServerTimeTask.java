/*
 * Asks the Share server for its current system time with one blocking Retrofit call and reports
 * the outcome through the inherited sendMessage. The constructor takes the repository out of
 * ShareConfig and passes it to ShareServiceTask, and run() later reads it back as this.repository
 * to get the host name. Success, an HTTP error and an I/O failure each map to their own message
 * code, so a receiver has to handle all three.
 */
package com.fendaria.bulk.internal;

import android.content.Context;
import android.os.Handler;

import kotlin.jvm.internal.Intrinsics;

import com.fendaria.common.service.core.api.ShareServiceRepository;
import com.fendaria.common.service.core.model.DateTimeType;
import com.fendaria.common.service.core.model.ShareConfig;
import com.fendaria.common.service.internal.errors.AccountAuthenticator;
import com.fendaria.common.service.internal.errors.CloudErrorFactory;
import com.fendaria.common.service.internal.errors.DeviceKeyManager;
import com.fendaria.common.service.internal.errors.ShareServiceTask;
import com.fendaria.common.service.internal.model.ShareServiceFactory;
import com.fendaria.follow.R;

import retrofit2.Response;

import java.io.IOException;

/**
 * Fetches the current time from the Share server.
 */
public final class GetServerTimeTask extends ShareServiceTask {
    private static final String TAG;

    public GetServerTimeTask(Handler handler,
                             Context context,
                             ShareConfig shareConfig,
                             DeviceKeyManager deviceKeyManager)
    {
        // shareConfig must be non-null; the repository it returns is the one run() later reads for
        // the host name.
        super(handler, context, shareConfig.getShareServiceRepository(), deviceKeyManager);
    }


    @Override
    public final void run() {
        try {
            // Sends 1 with the response body on success, 2 with an error built from the response
            // on failure, or 3 with the localized message of an IOException
            final ShareServiceRepository shareServiceRepository = this.repository;
            // Throws if the repository is null, before any network work; that exception is not an
            // IOException, so it leaves run() instead of becoming message 3.
            Intrinsics.checkExpressionValueIsNotNull(shareServiceRepository, "shareServiceRepository");

            // execute() blocks the calling thread until the server answers, and connection or read
            // failures surface as IOException.
            final Response<DateTimeType> response = ShareServiceFactory.instance(shareServiceRepository.getHostName()).getSystemTime().execute();

            // Retrofit counts any status from 200 to 299 as successful; every other status takes
            // the error branch.
            if (response.isSuccessful()) {
                sendMessage(1, response.body());
            } else {
                final String msg = AccountAuthenticator.getErrorMessage(response);
                final CloudErrorFactory.Companion companion = CloudErrorFactory.Companion;
                final String url = response.raw().request().url().toString();
                Intrinsics.checkExpressionValueIsNotNull(url, "response.raw().request().url().toString()");
                final int code = response.code();
                Intrinsics.checkExpressionValueIsNotNull(msg, "msg");
                // The fallback text is looked up only on failure, and fromResponse receives the
                // URL, status code, server message and this text in that order.
                final String message = this.context.getString(R.string.task_get_server_time_failed);
                Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(R.stri…k_get_server_time_failed)");
                sendMessage(2, companion.fromResponse(url, code, msg, message));
            }

        } catch (IOException e) {
            e.getMessage();
            // getLocalizedMessage() can return null, so a receiver of code 3 must accept a null
            // payload.
            sendMessage(3, e.getLocalizedMessage());
        }
    }


    static {
        new Companion((byte) 0);
        final String simpleName = GetServerTimeTask.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "GetServerTimeTask::class.java.simpleName");
        TAG = simpleName;
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
