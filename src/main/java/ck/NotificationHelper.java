package ck;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.fendaria.follow.AnalyticsTracker;

/**
 * The notification permission step's helper: whether the app may post notifications, and the
 * step's analytics events, each with that answer.
 */
public final class NotificationHelper {

    private final Context context;
    private final AnalyticsTracker analytics;

    public NotificationHelper(Context context, AnalyticsTracker analytics) {
        this.context = context;
        this.analytics = analytics;
    }

    public boolean isEnabled() {
        // Asked again at each call, so a change in the system settings shows up at the next call.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public void onScreenShown() {
        log("notification_permission_shown");
    }

    public void onScreenCompleted() {
        log("notification_permission_completed");
    }

    private void log(String event) {
        // Each event carries the current answer under notifications_enabled, as the text "true" or
        // "false".
        analytics.firebaseLog(event, new String[][]{{"notifications_enabled", String.valueOf(isEnabled())}});
    }
}
