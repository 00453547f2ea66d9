/*
 * Checks that the graph height setting stores the chosen plot top for one sharer and shows it
 * again: a sharer saved with default settings opens with 400 mg/dL checked, choosing 300 and
 * saving updates the stored sharer, and a newly opened screen for it has 300 checked. Loading and
 * saving complete off the test's thread, so each step is awaited by polling.
 */
package com.fendaria.follow.presentation.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import com.fendaria.follow.R;
import com.fendaria.follow.database.TestAndroidKeyStore;
import com.fendaria.follow.mapping.Sharer;
import com.fendaria.follow.mapping.SharerDescription;
import com.fendaria.follow.mapping.SharingStatus;
import com.fendaria.follow.mobile.FollowApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class GraphHeightSettingActivityTest {

    /**
     * Polls at most 250 times, idling the main looper and sleeping 20 ms each round, about five
     * seconds in all, then asserts the condition so a timeout fails the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private GraphHeightSettingActivity open(UUID sharerId) {
        // The extra's name is hidden (ck); with the hidden strings stripped it is the empty name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GraphHeightSettingActivity.class)
                .putExtra("", sharerId.toString());
        return Robolectric.buildActivity(GraphHeightSettingActivity.class, intent).setup().get();
    }

    @Test
    public void the300ChosenAndSavedIsTheSharersGraphTopAndIsShownOnReopening() throws Exception {
        // Installed before the application's storage is used, since the storage is what this test
        // saves to.
        TestAndroidKeyStore.install();
        FollowApplication app = (FollowApplication) RuntimeEnvironment.getApplication();
        UUID id = UUID.randomUUID();
        // The defaults supply the settings, so the stored plot top starts at the default the
        // screen shows as 400.
        app.storage.saveSharer(new SharerDescription(new Sharer(id, "Ann", ""),
                SharerDefaults.INSTANCE.getSharerDescription().getSettings(), SharingStatus.Active));

        GraphHeightSettingActivity screen = open(id);
        RadioButton three = (RadioButton) screen.findViewById(R.id.threeHundredMgdl);
        RadioButton four = (RadioButton) screen.findViewById(R.id.fourHundredMgdl);
        // The radio group is checked only once the stored sharer has loaded, so the test waits for
        // it before reading the labels.
        await(four::isChecked);
        assertEquals("300 mg/dL", three.getText().toString());

        three.performClick();
        screen.findViewById(R.id.saveButton).performClick();
        // Waits until storage holds this sharer with 300 as its graph plot maximum.
        await(() -> app.storage.getAllSharers().stream().anyMatch(
                sharer -> sharer.getSharer().getId().equals(id) && sharer.getSettings().getGraphPlotMax() == 300));

        // A second screen for the same id has to read the saved value, not the first screen's
        // state.
        RadioButton reopened = (RadioButton) open(id).findViewById(R.id.threeHundredMgdl);
        await(reopened::isChecked);
    }
}
