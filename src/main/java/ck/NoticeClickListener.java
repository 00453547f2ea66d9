/*
 * Adapts a view click to the notification permission screen's static notice handler, passing the
 * held activity and the clicked view.
 */
package ck;

import android.view.View;

import com.fendaria.follow.presentation.menu.NotificationPermissionActivity;

/** Forwards the click to NotificationPermissionActivity.onNoticeClick. */
public final class NoticeClickListener implements View.OnClickListener {

    /**
     * Every click targets this one screen.
     */
    private final NotificationPermissionActivity activity;

    public NoticeClickListener(NotificationPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NotificationPermissionActivity.onNoticeClick(activity, view);
    }
}
