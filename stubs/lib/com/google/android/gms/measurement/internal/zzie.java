// Stand-in for the measurement SDK's com.google.android.gms.measurement.internal.zzie (the frontend API
// type that FirebaseAnalytics hands out); for this build, not the real library.
package com.google.android.gms.measurement.internal;

public interface zzie {
}
