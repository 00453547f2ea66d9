// Stand-in for com.crashlytics.android.Crashlytics: writes logged exceptions to the Android log; for this
// build, not the real library.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    /**
     * Only writes to the log here; the library reports it as a non-fatal crash.
     */
    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "logged exception", throwable);
    }
}
