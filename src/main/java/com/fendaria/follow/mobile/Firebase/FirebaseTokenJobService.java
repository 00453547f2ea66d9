/*
 * Runs a scheduled job that logs, triggers the injected NotificationListener when FollowManager
 * reports it is enabled, then finishes the job. Lifecycle callbacks and both getters forward a
 * fixed index to dispatch, which selects a case by that index modulo a value derived from
 * FlagProvider.value(). The creation case must run first: AndroidInjection.inject fills the
 * @Inject fields before super.onCreate. Until then, the getters report a diagnostic and throw
 * instead of returning null.
 */
package com.fendaria.follow.mobile.firebase;

import android.app.job.JobParameters;
import android.app.job.JobService;

import ck.DiagnosticLog;
import com.fendaria.follow.presentation.factory.NotificationListener;
import com.fendaria.follow.FollowManager;
import ck.ConditionalSuffixHelper;
import com.orhanobut.logger.Logger;
import dagger.android.AndroidInjection;
import com.fendaria.follow.util.ApiClient;
import ck.CodePointIterator;
import com.fendaria.follow.Notifications;
import ck.FlagProvider;
import ck.FlagSourceB;
import ck.MessageTemplate;
import ck.ErrorConstants;
import ck.CharCodec;

import javax.inject.Inject;

public final class FirebaseTokenJobService extends JobService {

    /**
     * Filled by AndroidInjection.inject in the creation case. The job case reads the manager and
     * listener only through the getters.
     */
    @Inject
    public Notifications tokenRepository;
    @Inject
    public FollowManager tokenManager;
    @Inject
    public ApiClient notificationHelper;
    @Inject
    public NotificationListener serviceConfig;

    public final FollowManager getTokenManager() {
        return (FollowManager) dispatch(21606, new Object[0]);
    }

    public final NotificationListener getServiceConfig() {
        return (NotificationListener) dispatch(8644, new Object[0]);
    }

    public Object invoke(int m, Object... args) {
        return dispatch(m, args);
    }

    private Object dispatch(int m, Object... args) {
        switch (m % (0x377a760f ^ FlagProvider.value())) {
            case 1: {
                // When injection has not happened, a message is built and reported, and the call
                // ends by throwing.
                if (tokenManager != null) {
                    return tokenManager;
                }
                int value6 = FlagSourceB.value();
                short s = (short) ((~30331 & value6) | (~value6 & 0x767b));
                int value7 = FlagSourceB.value();
                short s2 = (short) ((value7 | 0x759a) & (~value7 | ~30106));
                int[] decoded = new int["".length()];
                CodePointIterator codePointIterator6 = new CodePointIterator("");
                int count = 0;
                while (codePointIterator6.hasNext()) {
                    int codePoint6 = codePointIterator6.nextCodePoint();
                    CharCodec codec6 = CharCodec.of(codePoint6);
                    int index6 = codec6.toIndex(codePoint6);
                    int product = count * s2;
                    // The offset subtracted at each position is count * s2 XOR s, with s and s2
                    // each being FlagSourceB.value() XOR a constant.
                    decoded[count] = codec6.fromIndex(index6 - ((product | s) & (~product | ~s)));
                    // (a & 1) + (a | 1) equals a + 1, because (a & b) + (a | b) = a + b; count 2
                    // gives 0 + 3 = 3.
                    count = (count & 1) + (count | 1);
                }
                DiagnosticLog.diagnostic(new String(decoded, 0, count));
                // throw null raises a NullPointerException, so callers never receive a null
                // manager.
                throw null;
            }
            case 2: {
                NotificationListener serviceConfig = this.serviceConfig;
                if (serviceConfig != null) {
                    return serviceConfig;
                }
                int value8 = FlagProvider.value();
                DiagnosticLog.diagnostic(MessageTemplate.decode("", (short) ((~13643 & value8) |
                        (~value8 & 0x354b)), (short) (FlagProvider.value() ^ 0x5157)));
                throw null;
            }
            case 4: {
                AndroidInjection.inject(this);
                super.onCreate();
                return null;
            }
            case 5: {
                JobParameters jobParameters = (JobParameters) args[0];
                // Null parameters skip the logging, the perform call and jobFinished, yet the case
                // still returns true.
                if (jobParameters != null) {
                    Logger.d(ConditionalSuffixHelper.format("",
                            (short) (ErrorConstants.value() ^ 0xffffb6eb)), new Object[0]);
                    if (getTokenManager().isEnabled()) {
                        ((NotificationListener) getServiceConfig()).perform();
                    }
                    // Passing false tells the scheduler the work is done and should not be
                    // rescheduled; this call happens only after perform() returns.
                    jobFinished(jobParameters, false);
                }
                return true;
            }
            case 6: {
                JobParameters jobParameters2 = (JobParameters) args[0];
                // Returning true as a JobService.onStopJob result asks the scheduler to reschedule
                // the job.
                return true;
            }
        }
        // Indices that match no case return null.
        return null;
    }

    @Override
    public void onCreate() {
        dispatch(155560, new Object[0]);
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        return ((Boolean) dispatch(172845, jobParameters)).booleanValue();
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return ((Boolean) dispatch(164204, jobParameters)).booleanValue();
    }
}
