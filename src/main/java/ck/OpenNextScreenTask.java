package ck;

import android.app.Activity;

import com.fendaria.appsupport.SubscriberSupport.AppFlags;
import com.fendaria.follow.presentation.menu.NotificationPermissionActivity;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread a second after the next screen is started, as the tour's last screen
 * does: marks the overview complete once, slides forward and closes the screens under the next one.
 */
public final class OpenNextScreenTask extends TimerTask {

    private final AppFlags productOverview;
    private final NotificationPermissionActivity activity;
    private final Activity nextScreen;

    public OpenNextScreenTask(AppFlags productOverview, NotificationPermissionActivity activity, Activity nextScreen) {
        this.productOverview = productOverview;
        this.activity = activity;
        this.nextScreen = nextScreen;
    }

    @Override
    public void run() {
        if (!productOverview.isOverviewComplete()) {
            productOverview.markOverviewComplete();
        }
        NotificationPermissionActivity.onNextScreenRequested(activity, nextScreen);
        nextScreen.finishAffinity();
    }
}
