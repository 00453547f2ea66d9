// Stand-in for Firebase Analytics' com.google.firebase.analytics.zzb, the frontend API over the
// measurement client; for this build, not the real library.
package com.google.firebase.analytics;

import com.google.android.gms.internal.measurement.zzag;
import com.google.android.gms.measurement.internal.zzie;

final class zzb implements zzie {

    zzb(zzag client) {
    }
}
