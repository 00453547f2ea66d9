// Stand-in for Firebase Analytics' com.google.firebase.analytics.zzc: fetches the app instance id from the
// measurement client and caches it in FirebaseAnalytics; for this build, not the real library.
package com.google.firebase.analytics;

import java.util.concurrent.Callable;

final class zzc implements Callable<String> {

    private final FirebaseAnalytics analytics;

    zzc(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public String call() {
        String id = FirebaseAnalytics.zza(analytics);
        if (id == null) {
            id = FirebaseAnalytics.zzb(analytics).getAppInstanceId();
            FirebaseAnalytics.zza(analytics, id);
        }
        return id;
    }
}
