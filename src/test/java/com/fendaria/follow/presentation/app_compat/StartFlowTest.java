package com.fendaria.follow.presentation.app_compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.fendaria.common.service.internal.model.ShareServiceFactory;
import com.fendaria.follow.R;
import com.fendaria.follow.database.TestAndroidKeyStore;
import com.fendaria.follow.mobile.FollowApplication;
import com.fendaria.follow.presentation.dashboard.DashboardActivity;
import com.fendaria.follow.presentation.menu.ProductOverviewIntroActivity;
import com.fendaria.follow.presentation.menu.WhatsNewNightModeActivity;
import com.fendaria.stubserver.StandInServer;
import com.fendaria.stubserver.StartApp;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

/**
 * From the manifest's launcher activity, through the app's own graph, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
// The manifest does not name FollowApplication yet (see the report); until it does, it is named here.
public class StartFlowTest {
    /**
     * Static so the class-level setup and teardown can reach it; the state is shared by all tests,
     * which is why the first test counts accounts before launching rather than assuming there are
     * none.
     */
    private static StandInServer server;
    private Application app;

    /** Before the app is created from its manifest: its graph takes the setting when it is built. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(0, "{}");
        System.setProperty(ShareServiceFactory.SERVER_PROPERTY, server.url());
        TestAndroidKeyStore.install();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ShareServiceFactory.SERVER_PROPERTY);
    }

    /** Sets the stand-in's validity answer; starts on an emulator build, as the start does. */
    private void answer(String validity, String messageId, String message) {
        JsonObject compat = server.state.getAsJsonObject("appCompat");
        compat.addProperty("Validity", validity);
        compat.addProperty("MessageId", messageId);
        compat.addProperty("Message", message);
        compat.addProperty("MaxMessageDisplays", 1);
        // Set before the application is fetched, with the same fingerprint FollowerRun uses.
        ShadowBuild.setFingerprint("generic_x86/sdk_gphone_x86/generic_x86:15/AP3A/1:userdebug/dev-keys");
        app = RuntimeEnvironment.getApplication();
        // Fails the test if Robolectric created some application class other than the app's own.
        assertTrue(app instanceof FollowApplication);
    }

    /** Opens the activity the intent names and returns the next one the app starts. */
    private Intent open(Intent intent) throws Exception {
        // setup takes the activity through create, start and resume; settle then waits up to 8 s
        // for the next intent the app starts.
        Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        return StartApp.settle(app, 8000L);
    }

    private Intent launch() throws Exception {
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @Test
    public void newFollowerGoesToTheOverviewIntroThenToTheDashboardOnceTheTourIsDone() throws Exception {
        answer("ValidEnvironment", "00000000-0000-0000-0000-000000000000", "");
        // Counted before the launch, because accounts from earlier tests stay on the shared
        // server; the launch must add exactly one.
        int accounts = server.state.getAsJsonArray("accounts").size();
        assertEquals(ProductOverviewIntroActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals(accounts + 1, server.state.getAsJsonArray("accounts").size());

        // The tour's last screen is built directly instead of stepping through the intro, and its
        // done button ends the tour.
        Activity tourEnd = Robolectric.buildActivity(WhatsNewNightModeActivity.class).setup().get();
        tourEnd.findViewById(R.id.doneButton).findViewById(R.id.button).performClick();
        assertEquals(DashboardActivity.class.getName(), StartApp.settle(app, 2000L).getComponent().getClassName());
        Thread.sleep(1500L); // the tour's end marks the overview complete a second after that

        // A second launch by the same follower skips the intro and goes straight to the dashboard.
        assertEquals(DashboardActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void unsupportedEnvironmentStopsAtTheWarningWithoutContinue() throws Exception {
        answer("InvalidUnsupportedEnvironment", "3f1e0000-0000-4000-8000-000000000001", "Not supported");
        Intent warning = launch();
        assertEquals(AppCompatWarningActivity.class.getName(), warning.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(AppCompatWarningActivity.class, warning).setup().get();
        // With an unsupported environment the continue button is hidden, and no further activity
        // starts within 2 s.
        assertEquals(View.GONE, screen.findViewById(R.id.nextButton).getVisibility());
        assertNull(StartApp.settle(app, 2000L));
    }

    @Test
    public void warningShowsContinueAndGoesOn() throws Exception {
        answer("ValidEnvironmentWarn", "3f1e0000-0000-4000-8000-000000000002", "Update soon");
        Intent warning = launch();
        assertEquals(AppCompatWarningActivity.class.getName(), warning.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(AppCompatWarningActivity.class, warning).setup().get();
        // With a warning, continue leads on to the overview intro, the same screen a valid answer
        // leads to on launch.
        screen.findViewById(R.id.nextButton).findViewById(R.id.button).performClick();
        assertEquals(ProductOverviewIntroActivity.class.getName(), StartApp.settle(app, 2000L).getComponent().getClassName());
    }
}
