// The start, for runs on this machine (test scope): the stand-in server with a seed file, the app
// created from its manifest in Robolectric, the manifest's launcher activity (or a deep link),
// each activity reached printed and saved as a PNG. Not a test: run it by name.
package com.fendaria.stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.fendaria.common.service.internal.model.ShareServiceFactory;
import com.fendaria.follow.database.TestAndroidKeyStore;
import com.fendaria.follow.mobile.FollowApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * {@code mvn -B -o test -Dtest=StartApp [-Dstart.seed=SEED.json] [-Dstart.link=URL] [-Dstart.out=DIR]}:
 * starts {@link StandInServer} with the seed (an empty one by default), points the app at it,
 * launches the launcher activity (or the deep link), and follows each activity the app starts until
 * none follows within {@code start.settleMs} (8000 by default).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static StandInServer server;

    /** Before the app is created from its manifest: its graph takes the setting when it is built. */
    @BeforeClass
    public static void startServer() throws Exception {
        String seed = System.getProperty("start.seed");
        server = new StandInServer(0, seed == null ? "{}"
                : new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8));
        System.setProperty(ShareServiceFactory.SERVER_PROPERTY, server.url());
        // The device's key store, which the app's database key needs.
        TestAndroidKeyStore.install();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ShareServiceFactory.SERVER_PROPERTY);
    }

    @Test
    public void start() throws Exception {
        // As an emulator build has it: the code lets such builds past the Play services check.
        ShadowBuild.setFingerprint("generic_x86/sdk_gphone_x86/generic_x86:15/AP3A/1:userdebug/dev-keys");
        File out = new File(System.getProperty("start.out", "target/start"));
        out.mkdirs();
        long settle = Long.getLong("start.settleMs", 8000L);
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName() + " (stand-in server " + server.url() + ")");
        String link = System.getProperty("start.link");
        Intent next = link == null
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.getPackageName());
        if (next.getComponent() == null) next.setComponent(next.resolveActivity(app.getPackageManager()));
        // The task, as the system keeps it: an activity started with CLEAR_TASK ends those before it,
        // one that finished is destroyed.
        List<ActivityController<? extends Activity>> task = new ArrayList<>();
        for (int step = 1; next != null; step++) {
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                for (ActivityController<? extends Activity> ended : task) ended.get().finish();
            }
            Class<? extends Activity> type =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next);
            task.add(controller.setup());
            System.out.println(step + ". " + type.getName());
            next = settle(app, settle);
            screenshot(controller.get(), new File(out, step + "-" + type.getSimpleName() + ".png"));
            task.removeIf(StartApp::destroyIfFinished);
        }
    }

    private static boolean destroyIfFinished(ActivityController<? extends Activity> controller) {
        if (!controller.get().isFinishing()) return false;
        controller.pause().stop().destroy();
        return true;
    }

    /**
     * Runs the main looper until the app starts an activity or stays quiet for the given time. Of the
     * activities that the app starts in one step, the last one is the one created, as on a device.
     */
    public static Intent settle(Application app, long quietMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + quietMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started, last = null;
            while ((started = shadowOf(app).getNextStartedActivity()) != null) {
                if (started.getComponent() == null) {
                    System.out.println("   left the app: " + started.getAction() + " " + started.getData());
                } else {
                    last = started;
                }
            }
            if (last != null) return last;
            Thread.sleep(50);
        }
        return null;
    }

    /** The activity's window, with a dialog it shows drawn over it. */
    private static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   dialog shown");
            dialog.getWindow().getDecorView().draw(canvas);
        }
        try (OutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("   screenshot " + file.getPath());
    }
}
