/*
 * Builds AlertDialog builders that hold a single NumberPicker from a shared layout, fed either by
 * plain labels or by formatted delay times. Each create method inflates the layout and fills its
 * picker through bindPicker, then stores that picker in a field so callers can read the chosen
 * index after the dialog closes. Picker fields passed to the constructors are overwritten once a
 * dialog is created. Delay labels are formatted through ResourceFormatter, which exposes the
 * Context's string and plural resources.
 */
package com.fendaria.ui.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fendaria.follow.R;
import com.fendaria.follow.presentation.utils.ResourceProvider;
import com.fendaria.follow.presentation.utils.TimeFormatKt;

public class NumberPickerDialogs {

    private final Context context;
    private LayoutInflater inflater;

    /**
     * The picker's range is 0 to length−1, and it starts on the label equal to currentValue's
     * text. For labels {"70","80","90"} and a current value of 80, index 1 is selected.
     */
    public AlertDialog.Builder createPickerDialog(int currentValue, String[] pickerValues) {
        AlertDialog.Builder builder;

        View npview = inflater.inflate(R.layout.number_picker_dialog_layout, null);
        // This overwrites any master picker given to the constructor, so getMasterPicker returns
        // the picker from the latest dialog.
        masterPicker = bindPicker(npview, pickerValues.length - 1, pickerValues, String.valueOf(currentValue));

        builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.glucose_alert_dialog_title)).setView(npview);
        return builder;
    }

    public AlertDialog.Builder createTimeDialog(int[] timeValues, int selectedIndex, boolean showNever, String dialogTitle) {
        AlertDialog.Builder builder;

        String[] delayStrings = new String[timeValues.length];
        int nightScoutArraySize = timeValues.length;

        for (int i = 0; i < nightScoutArraySize; i++) {
            delayStrings[i] = String.valueOf(timeValues[0]);
        }

        for (int i = 0; i < nightScoutArraySize; i++) {
            // Each delay is turned into display text from the Context's resources, so the labels
            // follow the device language.
            delayStrings[i] = TimeFormatKt.formatDelay(new NumberPickerDialogs.ResourceFormatter(context), timeValues[i]);
        }

        // With showNever set, the first entry's label becomes "never" while its underlying time
        // value is left as it was.
        if (showNever) {
            String neverString = context.getString(R.string.never);
            delayStrings[0] = neverString;
        }

        View npview = inflater.inflate(R.layout.number_picker_dialog_layout, null);
        TextView textView = (TextView) npview.findViewById(R.id.textView);
        // The time dialog hides the layout's text view, which the plain picker dialog leaves
        // visible.
        textView.setVisibility(View.GONE);
        // selectedIndex must lie inside timeValues, or reading delayStrings throws. The match is
        // made by label text.
        minPicker = bindPicker(npview, timeValues.length - 1, delayStrings, delayStrings[selectedIndex]);

        builder = new AlertDialog.Builder(context);
        builder.setTitle(dialogTitle).setView(npview);
        return builder;
    }

    /**
     * Returns null if the layout has no picker. If no label equals currentValue, the picker keeps
     * its starting position.
     */
    private static NumberPicker bindPicker(View root, int max, String[] values, String currentValue) {
        NumberPicker picker = (NumberPicker) root.findViewById(R.id.number_picker);
        if (picker != null) {
            picker.setMinValue(0);
            picker.setMaxValue(max);
            picker.setWrapSelectorWheel(false);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

            picker.setDisplayedValues(values);
            int length2 = values.length;
            // The loop does not stop at a match, so with duplicate labels the last one wins.
            for (int i = 0; i < length2; i++) {
                if (currentValue.equals(values[i])) {
                    picker.setValue(i);
                }
            }
        }
        return picker;
    }

    private NumberPicker masterPicker;
    private NumberPicker minPicker;
    private NumberPicker hourPicker;

    public NumberPicker getMasterPicker() {
        return masterPicker;
    }

    public NumberPicker getMinPicker() {
        return minPicker;
    }

    private NumberPickerDialogs(Context context, NumberPicker masterPicker, NumberPicker minPicker, NumberPicker hourPicker) {
        this.context = context;
        this.masterPicker = masterPicker;
        this.minPicker = minPicker;
        this.hourPicker = hourPicker;

        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The value 12 has both bits 4 and 8 set, so this constructor always creates fresh minute and
     * hour pickers.
     */
    public NumberPickerDialogs(Context context, NumberPicker masterPicker) {
        this(context, masterPicker, null, null, 12);
    }

    // Bits 4 and 8 of defaults replace minPicker and hourPicker with fresh pickers
    public NumberPickerDialogs(Context context, NumberPicker masterPicker, NumberPicker minPicker, NumberPicker hourPicker, int defaults) {
        this(context, masterPicker, (defaults & 4) != 0 ? new NumberPicker(context) : minPicker,
                (defaults & 8) != 0 ? new NumberPicker(context) : hourPicker);
    }

    /**
     * Adapts a Context to ResourceProvider so the time formatter can look up strings without
     * holding a Context itself.
     */
    public static class ResourceFormatter implements ResourceProvider {

        private final Context context;

        @Override
        public String getString(int resId) {
            String string = context.getResources().getString(resId);
            return string;
        }

        @Override
        public String getPluralString(int resId, int quantityValue) {
            // The quantity picks the plural form, for example "1 minute" versus "5 minutes", by
            // the locale's plural rules.
            String quantityString = context.getResources().getQuantityString(resId, quantityValue);
            return quantityString;
        }

        public ResourceFormatter(Context context) {
            this.context = context;
        }
    }
}
