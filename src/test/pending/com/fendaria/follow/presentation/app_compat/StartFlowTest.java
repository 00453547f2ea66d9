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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/**
 * From the manifest's launcher activity, through the app's own graph, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    private StandInServer server;
    private Application app;

    private void start(String appCompat) throws Exception {
        server = new StandInServer(0, "{\"appCompat\": " + appCompat + "}");
        System.setProperty(ShareServiceFactory.SERVER_PROPERTY, server.url());
        ShadowBuild.setFingerprint("generic_x86/sdk_gphone_x86/generic_x86:15/AP3A/1:userdebug/dev-keys");
        TestAndroidKeyStore.install();
        app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof FollowApplication);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ShareServiceFactory.SERVER_PROPERTY);
    }

    /** Opens the activity the intent names and returns the next one the app starts. */
    private Intent open(Intent intent) throws Exception {
        Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        return StartApp.settle(app, 8000L);
    }

    private Intent launch() throws Exception {
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @Test
    public void newFollowerGoesToTheOverviewIntroThenToTheDashboardOnceTheTourIsDone() throws Exception {
        start("{}");
        assertEquals(ProductOverviewIntroActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals(1, server.state.getAsJsonArray("accounts").size());

        Activity tourEnd = Robolectric.buildActivity(WhatsNewNightModeActivity.class).setup().get();
        tourEnd.findViewById(R.id.doneButton).findViewById(R.id.button).performClick();
        assertEquals(DashboardActivity.class.getName(), StartApp.settle(app, 2000L).getComponent().getClassName());
        Thread.sleep(1500L); // the tour's end marks the overview complete a second after that

        assertEquals(DashboardActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void unsupportedEnvironmentStopsAtTheWarningWithoutContinue() throws Exception {
        start("{\"Validity\": \"InvalidUnsupportedEnvironment\", \"MessageId\": \"3f1e0000-0000-4000-8000-000000000001\", \"Message\": \"Not supported\"}");
        Intent warning = launch();
        assertEquals(AppCompatWarningActivity.class.getName(), warning.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(AppCompatWarningActivity.class, warning).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.nextButton).getVisibility());
        assertNull(StartApp.settle(app, 2000L));
    }

    @Test
    public void warningShowsContinueAndGoesOn() throws Exception {
        start("{\"Validity\": \"ValidEnvironmentWarn\", \"MessageId\": \"3f1e0000-0000-4000-8000-000000000002\", \"Message\": \"Update soon\", \"MaxMessageDisplays\": 1}");
        Intent warning = launch();
        assertEquals(AppCompatWarningActivity.class.getName(), warning.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(AppCompatWarningActivity.class, warning).setup().get();
        screen.findViewById(R.id.nextButton).findViewById(R.id.button).performClick();
        assertEquals(ProductOverviewIntroActivity.class.getName(), StartApp.settle(app, 2000L).getComponent().getClassName());
    }
}
