// Stand-in for Firebase's com.google.firebase.FirebaseApp: one default app per process; for this build, not the real library.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp defaultApp;

    private FirebaseApp() {
    }

    /**
     * Never null here; the library returns null when no default options are found.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp();
        }
        return defaultApp;
    }
}
