/*
 * Shows a screen about notification permission whose content and button depend on whether
 * notifications are already enabled, then moves the user on. onCreate inflates one of two layouts
 * into a ViewStub and wires the done button to either the permission request or straight to the
 * next screen. The static on...Click methods are what the listener objects receive the activity
 * for, and each forwards to an instance action. A denied request code 1 shows a rationale or
 * settings dialog, while any other result moves on. openNextScreenWithPresenter starts the
 * invitation or dashboard screen, schedules a delayed task and reports completion to the
 * notification helper.
 */
package com.fendaria.follow.presentation.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;

import ck.AllowClickListener;
import androidx.core.content.ContextCompat;
import ck.CodePointIterator;
import ck.ErrorMessages;
import com.fendaria.WebAPI.legal.LegalAgreementPresenter;
import ck.FlagProvider;
import ck.FlagSourceB;
import ck.CancelConstants;
import ck.CharCodec;
import ck.KeyTable;
import ck.NotificationHelper;
import com.fendaria.appsupport.SubscriberSupport.AppFlags;
import ck.NavigationClickListener;
import ck.NoticeClickListener;
import ck.OpenNextScreenTask;
import ck.SettingsClickListener;
import androidx.core.app.ActivityCompat;
import com.fendaria.follow.presentation.BaseActivity;
import ck.ActionStringDecoder;
import ck.UuidStringDecoder;
import ck.SeedProvider;
import ck.LaunchGuard;

import com.fendaria.follow.R;
import com.fendaria.follow.presentation.dashboard.DashboardActivity;
import com.fendaria.follow.presentation.invitations.InvitationActivity;
import com.fendaria.follow.presentation.invitations.InvitationFragment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Presents information to the user regarding notifications and what the app needs for notifications.
 */
@RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
public final class NotificationPermissionActivity extends BaseActivity {

    /**
     * Injected presenter, read through getPresenter and handed to OpenNextScreenTask when moving
     * on.
     */
    @Inject
    public AppFlags presenter;
    /**
     * Consulted for the enabled state in onCreate and onRestart, and told when the screen is shown
     * and completed.
     */
    @Inject
    public NotificationHelper notificationHelper;
    /**
     * Set in onCreate from a color resource before being applied to the done button's text view.
     */
    public int buttonTextColor;
    public int buttonBackground;

    /**
     * Shows a dialog whose button leads the user to settings.
     */
    private void showSettingsDialog() {
        // Reached only after a denial where no rationale should be shown, so settings is offered
        // as the way to enable notifications.
        new AlertDialog.Builder(this, R.style.CustomAlertDialog)
                .setTitle(R.string.notification_permission_dialog_title)
                .setMessage(R.string.notification_permission_dialog_settings)
                .setPositiveButton(R.string.settings, new SettingsClickListener(this))
                .show();
    }
    /**
     * Applies the slide transition to the given activity.
     *
     * @param nextScreen The Activity that gets the transition.
     */
    private void openNextScreen(final Activity nextScreen) {
        // The transition is applied to whichever activity is passed in, and Android applies it to
        // the most recent startActivity or finish on that activity.
        nextScreen.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


    /**
     * Opens the next scheduled screen after the completion of this screen.
     *
     * @param presenter Presenter handed to the delayed task.
     */
    private void openNextScreenWithPresenter(final Activity nextScreen, final AppFlags presenter) {
        // A new Timer is created on each call, and it runs the scheduled task on its own
        // background thread.
        final Timer timer = new Timer();
        final OpenNextScreenTask openNextScreenTask = new OpenNextScreenTask(presenter, this, nextScreen);
        // Only a non-null id that differs from the fixed UUID leads to the invitation screen; null
        // or that UUID falls through to the dashboard.
        final UUID invitationId = InvitationFragment.Companion.getInvitationId();
        final Intent nextIntent;
        if (invitationId != null && !invitationId.equals(UUID.fromString(UuidStringDecoder.decode("",
                (short) ~(CancelConstants.value() ^ 0xd19),
                (short) ~(CancelConstants.value() ^ 0x2df0))))) {
            nextIntent = new Intent(nextScreen, InvitationActivity.class);
            // The extra's name is built one code point at a time: each is decoded, lowered by
            // key*3 plus its index, then re-encoded. With key k, the entry at index 2 is lowered
            // by 3k+2.
            final short key = (short) (SeedProvider.value() ^ 0x54f0);
            // length counts the entries written, so the String below is built from only those
            // entries.
            final int[] codes = new int["".length()];
            final CodePointIterator iterator = new CodePointIterator("");
            int length = 0;
            while (iterator.hasNext()) {
                final int codePoint = iterator.next();
                final CharCodec codec = CharCodec.of(codePoint);
                codes[length] = codec.encode(codec.decode(codePoint) - (key * 3 + length));
                length++;
            }
            // The flag is set to true on the invitation intent only; the dashboard intent carries
            // no extra.
            nextIntent.putExtra(new String(codes, 0, length), true);
        } else {
            nextIntent = new Intent(nextScreen, DashboardActivity.class);
        }
        // Any exception from the guard is swallowed, so the screen is started either way.
        try {
            LaunchGuard.check();
        } catch (Exception e) {
        }
        nextScreen.startActivity(nextIntent);
        // The task runs 1000 ms after the next screen is started, with the presenter, this
        // activity and nextScreen.
        timer.schedule(openNextScreenTask, 1000L);
        // Completion is reported after the launch and scheduling, from the thread that called this
        // method.
        getNotificationHelper().onScreenCompleted();
    }

    /**
     * Called when next screen is requested.
     */
    public static final void onNextScreenRequested(
            final NotificationPermissionActivity activity,
            final Activity nextScreen) {
        // Forwards to the instance transition method, which is private and so unreachable from the
        // listener classes.
        activity.openNextScreen(nextScreen);
    }

    /**
     * Callback for the settings dialog button.
     */
    public static final void onSettingsClick(
            final NotificationPermissionActivity activity,
            final DialogInterface dialog,
            final int id) {
        // The intent action comes from a decoded string, and the package name is added as an extra
        // whose name is built as in openNextScreenWithPresenter but lowered by key plus index.
        final Intent intent = new Intent(ActionStringDecoder.decode("",
                (short) (CancelConstants.value() ^ 0xfffffd37),
                (short) (CancelConstants.value() ^ 0xffffa2e3)));
        final String packageName = activity.getPackageName();
        final short key = (short) (FlagProvider.value() ^ 0x5a73);
        final int[] codes = new int["".length()];
        final CodePointIterator iterator = new CodePointIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            final int codePoint = iterator.next();
            final CharCodec codec = CharCodec.of(codePoint);
            codes[length] = codec.encode(codec.decode(codePoint) - (key + length));
            length++;
        }
        intent.putExtra(new String(codes, 0, length), packageName);
        try {
            LaunchGuard.check();
        } catch (Exception e) {
        }
        activity.startActivity(intent);
    }

    /**
     * This method and the three below map each listener's callback onto the matching action,
     * passing the view or dialog arguments through unchanged.
     */
    public static void onAllowClick(
            final NotificationPermissionActivity activity,
            final View view) {
        onRequestClick(activity, view);
    }

    public static void onSettingsDialogClick(
            final NotificationPermissionActivity activity,
            final DialogInterface dialog,
            final int id) {
        onSettingsClick(activity, dialog, id);
    }

    public static void onNavigationClick(
            final NotificationPermissionActivity activity,
            final View view) {
        onCloseClick(activity, view);
    }

    public static void onNoticeClick(
            final NotificationPermissionActivity activity,
            final View view) {
        onEnableClick(activity, view);
    }

    /**
     * Moves on to the next screen.
     */
    public static final void onEnableClick(
            final NotificationPermissionActivity activity,
            final View view) {
        // Passes this activity as both the context for the next intent and the screen that starts
        // it.
        activity.openNextScreenWithPresenter(activity, activity.getPresenter());
    }

    public static final void onCloseClick(
            final NotificationPermissionActivity activity,
            final View view) {
        // Goes through the overridden back handling, so closing leads to WhatsNewInfoActivity, not
        // the previous screen.
        activity.onBackPressed();
    }

    /**
     * Requests the permission from the user.
     */
    public static final void onRequestClick(
            final NotificationPermissionActivity activity,
            final View view) {
        // Each decoded code point is raised by (index*step) XOR key. Index 0 adds key, and index 1
        // adds step XOR key.
        final short key = (short) (FlagProvider.value() ^ 0x1a5b);
        final short step = (short) (FlagProvider.value() ^ 0x5ef6);
        final int[] codes = new int["".length()];
        final CodePointIterator iterator = new CodePointIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            final int codePoint = iterator.next();
            final CharCodec codec = CharCodec.of(codePoint);
            codes[length] = codec.encode(((length * step) ^ key) + codec.decode(codePoint));
            length++;
        }
        // Request code 1 is the only code onRequestPermissionsResult handles.
        ActivityCompat.requestPermissions(activity, new String[]{new String(codes, 0, length)}, 1);
    }

    /**
     * Displays rationale with Ok button.
     */
    private void showRationaleDialog() {
        // A null listener on the OK button only dismisses the dialog and triggers nothing else.
        new AlertDialog.Builder(this, R.style.CustomAlertDialog)
                .setTitle(R.string.notification_permission_dialog_title)
                .setMessage(R.string.notification_permission_dialog_info)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /**
     * Keyed by view id; only views that were found are stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public View findCachedView(int i) {
        View result = viewCache.get(i);
        if (result != null) {
            return result;
        }
        // A missing id is not cached, so every later call for it searches the hierarchy again and
        // returns null.
        result = findViewById(i);
        if (result == null) {
            return null;
        }
        viewCache.put(i, result);

        return result;
    }

    @Override
    public void onBackPressed() {
        // Launch errors from the guard are ignored, and this activity finishes after starting the
        // next one.
        final Intent intent = new Intent(this, WhatsNewInfoActivity.class);
        try {
            LaunchGuard.check();
        } catch (Exception e) {
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set before any findCachedView call, or every lookup returns null.
        setContentView(R.layout.notification_permission_activity);

        buttonTextColor = ContextCompat.getColor(this, R.color.buttonTextEnabled);
        buttonBackground = R.drawable.button_hollow;

        setSupportActionBar((Toolbar) findCachedView(R.id.toolbar));
        final Toolbar toolbar = (Toolbar) findCachedView(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        // doneButton is cached here, so the lookups in both branches below return this same view,
        // and their listener replaces nothing set on it earlier.
        final View buttonView = findCachedView(R.id.doneButton);
        final TextView buttonTextView = buttonView.findViewById(R.id.button);
        buttonTextView.setTextColor(buttonTextColor);
        buttonTextView.setBackgroundResource(buttonBackground);
        final View inflatableView = findViewById(R.id.stayInformedContent);
        final ViewStub stub = (ViewStub) inflatableView;

        // With notifications off, the allow layout and request flow are used; with them on, a
        // notice whose button moves straight on.
        if (!getNotificationHelper().isEnabled()) {
            LegalAgreementPresenter.setupActionBarDefaults(getSupportActionBar(), R.string.allow_notifications_title, 0, 4);

            stub.setLayoutResource(R.layout.notification_allow_permission);
            final View allowButton = findCachedView(R.id.doneButton);
            allowButton.setOnClickListener(new AllowClickListener(this));
        } else {
            LegalAgreementPresenter.setupActionBarDefaults(getSupportActionBar(), R.string.notifications_on_title, 0, 4);
            stub.setLayoutResource(R.layout.notification_notice);
            final View allowButton = findCachedView(R.id.doneButton);
            allowButton.setOnClickListener(new NoticeClickListener(this));
        }
        // A ViewStub inflates only once, and only after its layout resource has been chosen above.
        stub.inflate();

        // Reported after the content is inflated, on each onCreate including recreation.
        getNotificationHelper().onScreenShown();
    }

    @Override
    public void onRequestPermissionsResult(
            final int requestCode,
            final String permissions[],
            final int[] grantResults) {
        // Results for any other request code are ignored.
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    // Permission not granted so check if we need rationale or settings
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            ErrorMessages.decode(
                                    "",
                                    (short) (FlagSourceB.value() ^ 0x7e45)))) {
                        showRationaleDialog();
                    } else {
                        showSettingsDialog();
                    }
                } else { // granted, or the request was cancelled
                    // Reached when permission is granted or when the result arrays are empty.
                    openNextScreenWithPresenter(this, getPresenter());
                }
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Returning to this screen with notifications now enabled, for example from settings,
        // moves on without a click.
        if (getNotificationHelper().isEnabled()) {
            openNextScreenWithPresenter(this, getPresenter());
        }
    }

    @Override
    public String getBaseScreenName() {
        // The screen name is decoded from a constant string on each call.
        return KeyTable.decode(
                "",
                (short) ~(CancelConstants.value() ^ 0x6172));
    }

    /**
     * Used by the static click handlers, which cannot reach the field through an instance method
     * otherwise.
     */
    public final AppFlags getPresenter() {
        return presenter;
    }

    /**
     * Used for every helper call in this class instead of reading the field directly.
     */
    public final NotificationHelper getNotificationHelper() {
        return notificationHelper;
    }
}
