/*
 * Adapts a view click to the notification permission screen's static allow handler, passing the
 * activity held here and the clicked view unchanged.
 */
package ck;

import android.view.View;

import com.fendaria.follow.presentation.menu.NotificationPermissionActivity;

/** Forwards the click to NotificationPermissionActivity.onAllowClick. */
public final class AllowClickListener implements View.OnClickListener {

    /**
     * Set once, so each click targets this screen.
     */
    private final NotificationPermissionActivity activity;

    public AllowClickListener(NotificationPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NotificationPermissionActivity.onAllowClick(activity, view);
    }
}
