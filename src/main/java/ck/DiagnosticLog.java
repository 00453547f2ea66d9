package ck;

import android.net.Uri;
import android.util.Log;

import kotlin.UninitializedPropertyAccessException;

/** Diagnostic helper: logs a message about a URI; fail() and diagnostic() throw as Kotlin's null checks do. */
public final class DiagnosticLog {

    private static final String TAG = "DiagnosticLog";

    public static void report(Uri uri, String message) {
        // Logged as a warning, with the URI and the message separated by one space.
        Log.w(TAG, uri + " " + message);
    }

    /**
     * Throws with no message.
     */
    public static void fail() {
        throw new NullPointerException();
    }

    public static void diagnostic(String propertyName) {
        throw new UninitializedPropertyAccessException(propertyName);
    }
}
