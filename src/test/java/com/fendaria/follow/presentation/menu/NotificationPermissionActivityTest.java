/*
 * Checks the notification permission screen when notifications are already on: it shows the
 * notifications-on title, its Done button starts the dashboard, and the presenter's overview flag
 * changes from incomplete to complete only after that start and a wait.
 */
package com.fendaria.follow.presentation.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.os.Looper;

import com.fendaria.follow.R;
import com.fendaria.follow.presentation.dashboard.DashboardActivity;
import com.fendaria.follow.presentation.invitations.InvitationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationPermissionActivityTest {

    @Test
    public void withNotificationsOnTheNoticeGoesOnToTheDashboardAndEndsTheTour() throws Exception {
        InvitationFragment.Companion.setInvitationId(null); // no invitation pending (an earlier test may have left one)
        // Turning notifications on in the shadow NotificationManager before the screen is built is
        // what makes it show the on title.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(true);
        NotificationPermissionActivity screen = Robolectric.buildActivity(NotificationPermissionActivity.class).setup().get();
        assertEquals(screen.getString(R.string.notifications_on_title), screen.getSupportActionBar().getTitle());
        assertFalse(screen.getPresenter().isOverviewComplete());

        screen.findViewById(R.id.doneButton).performClick();
        // Reads the intent the screen started; it fails with a NullPointerException if the click
        // started nothing.
        assertEquals(DashboardActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Thread.sleep(1500L); // the overview is marked complete a second after the dashboard starts
        // The wait above lets the delay pass, and idling the main looper then runs the work posted
        // to it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getPresenter().isOverviewComplete());
    }
}
