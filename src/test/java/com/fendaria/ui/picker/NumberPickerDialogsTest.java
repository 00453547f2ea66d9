/*
 * Builds NumberPickerDialogs in Robolectric and, after each dialog is created, checks the picker
 * it exposes: the shown strings, the range and the selected index.
 */
package com.fendaria.ui.picker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.NumberPicker;

import com.fendaria.follow.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberPickerDialogsTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own activity and
     * dialogs.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final NumberPickerDialogs dialogs = new NumberPickerDialogs(activity, new NumberPicker(activity));

    @Test
    public void timeDialogLabelsMinutesAndHoursShowsNeverFirstAndSelectsTheGivenIndex() {
        // Index 4 holds 90 minutes, shown as 1 hour 30 min, and 0 minutes is shown as Never.
        dialogs.createTimeDialog(new int[] {0, 1, 5, 60, 90, 120}, 4, true, "Repeat");

        NumberPicker picker = dialogs.getMinPicker();
        assertEquals(Arrays.asList("Never", "1 minute", "5 minutes", "1 hour", "1 hour 30 min", "2 hours"),
                Arrays.asList(picker.getDisplayedValues()));
        assertEquals(4, picker.getValue());
        assertEquals(5, picker.getMaxValue());
    }

    @Test
    public void thresholdDialogOffersEveryHighThresholdAndStartsAtTheCurrentOne() {
        int[] thresholds = activity.getResources().getIntArray(R.array.high_threshold_mgdl_array);
        String[] shown = new String[thresholds.length];
        for (int i = 0; i < thresholds.length; i++) {
            shown[i] = String.valueOf(thresholds[i]);
        }

        // 180 is the current threshold value, not an index; the picker is expected to start at the
        // index where 180 sits in the array.
        dialogs.createPickerDialog(180, shown);

        // the alert settings editors read the chosen value as an index into the same array
        NumberPicker picker = dialogs.getMasterPicker();
        assertEquals(180, thresholds[picker.getValue()]);
        assertEquals(thresholds.length - 1, picker.getMaxValue());
        assertEquals(0, picker.getMinValue());
    }
}
