/*
 * Adapts a dialog button press to the notification permission screen's static settings-dialog
 * handler, passing the held activity, the dialog and the pressed button's id unchanged.
 */
package ck;

import android.content.DialogInterface;

import com.fendaria.follow.presentation.menu.NotificationPermissionActivity;

/** Forwards the settings dialog's button to NotificationPermissionActivity.onSettingsDialogClick. */
public final class SettingsClickListener implements DialogInterface.OnClickListener {

    /**
     * Every press targets this one screen.
     */
    private final NotificationPermissionActivity activity;

    public SettingsClickListener(NotificationPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        NotificationPermissionActivity.onSettingsDialogClick(activity, dialog, id);
    }
}
