/*
 * Robolectric tests that run the app against a StandInServer started once per class with one
 * seeded subscription for SHARER. setUp launches the splash screen, waits until the server has a
 * new account and the app has started its next activity, then ties the seeded subscription to that
 * account's SubscriberId and creates FirebasePushService. The tests raise alerts or hand the
 * service a token and then poll server.state, a JSON tree shared with the server, through waitFor,
 * which also runs the main looper. They cover the dialog while the app is in front, the
 * notification while it is in the background, and token upload with its retry as JobScheduler job
 * 2005.
 */
package com.fendaria.follow.mobile.Firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.os.PersistableBundle;
import android.os.Process;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendaria.common.service.internal.model.ShareServiceFactory;
import com.fendaria.follow.R;
import com.fendaria.follow.database.TestAndroidKeyStore;
import com.fendaria.follow.presentation.NotificationDialogActivity;
import com.fendaria.follow.presentation.app_compat.SplashScreenActivity;
import com.fendaria.follow.presentation.dashboard.DashboardActivity;
import com.fendaria.follow.presentation.detail.SharerDetailActivity;
import com.fendaria.follow.presentation.menu.ProductOverviewIntroActivity;
import com.fendaria.stubserver.StandInServer;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowBuild;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * Alerts from the stand-in server to the app's messaging service, its dialog and notification, and
 * the push token, with the app started from its launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertsTest {
    /**
     * The seeded subscription's id, which is also the notification channel id that the background
     * test expects.
     */
    private static final String SHARER = "7c3b9e4d-3333-4c2a-9b8e-000000000003";
    /**
     * The token update route, which the failure test replaces and later delegates back to.
     */
    private static final String TOKEN_UPDATE = "/ShareWebServices/Services/Subscriber/UpdateSubscriberDeviceToken2";

    /**
     * One server for the whole class, shared by all the tests.
     */
    private static StandInServer server;
    private Application app;
    private JsonObject account;
    private FirebasePushService push;

    /** Before the app is created from its manifest: its graph takes the setting when it is built. */
    @BeforeClass
    public static void startServer() throws Exception {
        // SubscriberId starts empty; setUp writes the new follower's id into it before each test.
        server = new StandInServer(0, "{\"subscriptions\": [{\"SubscriptionId\": \"" + SHARER + "\", \"SubscriberId\": \"\","
                + " \"DisplayName\": \"Alex\", \"ContactName\": \"Alex\", \"IsEnabled\": true, \"State\": 6, \"IsMonitoringSessionActive\": true, \"Permissions\": 1, \"AlertSettings\": {}}]}");
        System.setProperty(ShareServiceFactory.SERVER_PROPERTY, server.url());
        // Installed before the app first needs its database key.
        TestAndroidKeyStore.install();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ShareServiceFactory.SERVER_PROPERTY);
    }

    @Before
    public void setUp() throws Exception {
        ShadowBuild.setFingerprint("generic_x86/sdk_gphone_x86/generic_x86:15/AP3A/1:userdebug/dev-keys");
        app = RuntimeEnvironment.getApplication();
        // The start makes a new follower, who then follows the seeded sharer.
        JsonArray accounts = server.state.getAsJsonArray("accounts");
        // Taken before the start, so the new account shows up as growth in the shared array.
        int before = accounts.size();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Waits for both the server call that creates the follower and the splash screen's next
        // activity; getNextStartedActivity takes that intent off the queue.
        waitFor(() -> accounts.size() > before && shadowOf(app).getNextStartedActivity() != null);
        // The account just added is the last in the array.
        account = accounts.get(accounts.size() - 1).getAsJsonObject();
        // Writing the subscriber id ties the seeded subscription to this follower, so alerts
        // raised on it reach this account.
        server.state.getAsJsonArray("subscriptions").get(0).getAsJsonObject().add("SubscriberId", account.get("SubscriberId"));
        // Created but not started; the tests call onNewToken on it directly.
        push = Robolectric.buildService(FirebasePushService.class).create().get();
    }

    @Test
    public void alertWithTheAppInFrontShowsTheDialogWhoseOkAcknowledgesIt() throws Exception {
        MediaPlayer[] player = new MediaPlayer[1];
        // Captures the MediaPlayer the app creates for the alert sound.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        // The shadow player needs media info for this data source before it can play: a duration
        // of 600000 ms, ten minutes, and no preparation delay, so the sound is still playing when
        // the test checks it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/raw/urgent_low")),
                new ShadowMediaPlayer.MediaInfo(600_000, 0));
        // The dashboard in the resumed state makes the alert arrive with the app in front.
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        String id = server.raiseAlert(SHARER, "FixedLowAlert", "UrgentLow.wav", "Alex is urgent low");
        // In front, the alert starts NotificationDialogActivity, whose intent is kept to build the
        // dialog below.
        Intent shown = next(NotificationDialogActivity.class);
        // The server marks the alert as received on the account.
        waitFor(() -> has(account.getAsJsonArray("ReceivedNotifications"), id));
        waitFor(() -> player[0] != null && player[0].isPlaying());

        NotificationDialogActivity dialog = Robolectric.buildActivity(NotificationDialogActivity.class, shown).setup().get();
        // as the system does: a floating activity only pauses the screen under it, another one stops it
        dashboard.pause();
        if (!dialog.getWindow().isFloating()) dashboard.stop();
        // Real time passes after the pause, or the stop, so the assertion shows the sound is not
        // stopped by these lifecycle changes.
        Thread.sleep(200);
        assertTrue("the alert sound plays while the dialog shows", player[0].isPlaying());
        assertEquals("Urgent low glucose", ((TextView) dialog.findViewById(R.id.glucose_alert_title)).getText().toString());
        assertEquals("Alex is urgent low", ((TextView) dialog.findViewById(R.id.glucose_alert_message)).getText().toString());
        dialog.onBackPressed();
        // Back does not close the dialog; only OK does.
        assertFalse(dialog.isFinishing());
        dialog.findViewById(R.id.okButton).performClick();
        assertTrue(dialog.isFinishing());
        // OK ends the active alert, stops the sound and acknowledges the alert, which removes its
        // id from the server's pending alarms.
        assertFalse(dialog.productOverview.isAlertActive());
        waitFor(() -> !player[0].isPlaying());
        waitFor(() -> !has(pendingAlarms(), id));
    }

    @Test
    public void alertInTheBackgroundPostsANotificationThatOpensTheSharerAndAcknowledges() throws Exception {
        // The process is reported with cached importance, so the app treats the alert as a
        // background one and posts a notification instead of a dialog.
        ActivityManager.RunningAppProcessInfo cached = new ActivityManager.RunningAppProcessInfo();
        cached.pid = Process.myPid();
        cached.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(cached));
        // before the tour, a follower who has accepted the agreements is taken to the sharer (else to Legal)
        Robolectric.buildActivity(ProductOverviewIntroActivity.class).setup().get().legal.markUserAccepted();
        RecyclerView sharers = Robolectric.buildActivity(DashboardActivity.class).setup().get().findViewById(R.id.dashboardList);
        waitFor(() -> sharers.getAdapter() != null && sharers.getAdapter().getItemCount() > 0); // the detail shows only known sharers

        String id = server.raiseAlert(SHARER, "FixedLowAlert", "UrgentLow.wav", "Alex is urgent low");
        // The first notification posted is the one for this alert.
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals(SHARER, posted.getChannelId());
        assertEquals("Urgent low glucose", posted.extras.getString(Notification.EXTRA_TITLE));
        // a later alert keeps its own tap, so the first one still opens and acknowledges its own
        server.raiseAlert(SHARER, "FixedLowAlert", "UrgentLow.wav", "Alex is still urgent low");
        // The tap's last intent is the top activity it opens, the sharer detail.
        Intent[] tap = shadowOf(posted.contentIntent).getSavedIntents();
        assertEquals(SharerDetailActivity.class.getName(), tap[tap.length - 1].getComponent().getClassName());

        // Opening the detail with the first notification's own intent acknowledges that alert's
        // id.
        Robolectric.buildActivity(SharerDetailActivity.class, tap[tap.length - 1]).setup();
        waitFor(() -> !has(pendingAlarms(), id));
    }

    @Test
    public void newTokenReachesTheServer() throws Exception {
        // Removed, so only a fresh write can pass the wait below.
        account.remove("DeviceToken");
        push.onNewToken(token());
        waitFor(() -> account.has("DeviceToken") && token().equals(account.get("DeviceToken").getAsString()));
        waitFor(() -> account.has("NotificationService"));
        // A successful upload leaves no retry job scheduled.
        assertNull(jobs().getPendingJob(2005));
    }

    @Test
    public void failedTokenUpdateSchedulesJob2005WhichSendsItLater() throws Exception {
        // The original handler is kept so the replacement can pass through once the server is back
        // up.
        StandInServer.Route update = server.routeOf(TOKEN_UPDATE);
        // A one-element array, so the lambda can see the flag flip later.
        boolean[] down = {true};
        server.route(TOKEN_UPDATE, b -> {
            // While down, every token update fails with a 503.
            if (down[0]) throw new StandInServer.Fault(503, "ServiceUnavailable");
            return update.handle(b);
        });
        account.remove("DeviceToken");
        push.onNewToken(token());
        waitFor(() -> jobs().getPendingJob(2005) != null);
        // The failed call wrote nothing to the account.
        assertFalse(account.has("DeviceToken"));

        down[0] = false;
        JobInfo job = jobs().getPendingJob(2005);
        assertEquals(FirebaseTokenJobService.class.getName(), job.getService().getClassName());
        // Runs the job as the system would, with parameters built from the pending JobInfo; with
        // the route back up, the token arrives.
        Robolectric.buildService(FirebaseTokenJobService.class).create().get().onStartJob(params(job));
        waitFor(() -> account.has("DeviceToken") && token().equals(account.get("DeviceToken").getAsString()));
    }

    private String token() {
        // The same token the service was handed, compared with what the server stored.
        return FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
    }

    private JobScheduler jobs() {
        return (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    private JsonArray pendingAlarms() {
        return server.state.getAsJsonArray("subscriptions").get(0).getAsJsonObject().getAsJsonArray("PendingAlarms");
    }

    private static boolean has(JsonArray list, String id) {
        // False when the server has not yet created the array.
        return list != null && list.contains(new JsonPrimitive(id));
    }

    /** The next activity of this type that the app starts. */
    private Intent next(Class<?> type) throws Exception {
        // A one-element holder so the lambda can hand the intent out.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each poll takes the next started intent off the queue, so intents for other
            // activities are discarded on the way.
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getComponent() != null && started.getComponent().getClassName().equals(type.getName())) found[0] = started;
            return found[0] != null;
        });
        return found[0];
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000L;
        while (true) {
            // Runs the tasks queued on the main looper, so callbacks the app posts happen between
            // polls.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // The condition is checked before the deadline test, so a condition that holds on the
            // last poll still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Real time for the server's and app's background threads between polls.
            Thread.sleep(50);
        }
    }

    /** What the system hands a job service when it runs the job. */
    private static JobParameters params(JobInfo job) throws Exception {
        // The constructors are hidden, so this picks the first declared one whose first parameter
        // is an IBinder and fills its arguments by type.
        for (Constructor<?> c : JobParameters.class.getDeclaredConstructors()) {
            Class<?>[] types = c.getParameterTypes();
            if (types.length == 0 || types[0] != IBinder.class) continue;
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                // An int takes the job id, a long 0, a boolean false and a PersistableBundle the
                // job's extras; every other type, the IBinder included, stays null.
                if (types[i] == int.class) args[i] = job.getId();
                else if (types[i] == long.class) args[i] = 0L;
                else if (types[i] == boolean.class) args[i] = false;
                else if (types[i] == PersistableBundle.class) args[i] = job.getExtras();
            }
            c.setAccessible(true);
            return (JobParameters) c.newInstance(args);
        }
        // Reached only when no declared constructor starts with an IBinder.
        throw new AssertionError("no JobParameters constructor");
    }
}
