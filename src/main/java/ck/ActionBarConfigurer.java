package ck;

import android.view.View;

import com.fendaria.follow.R;
import com.fendaria.follow.presentation.settings.GraphHeightSettingActivity;

/** Screen helpers of the graph height screen: the view its presenter shows messages on, and an mmol/L value as text. */
public final class ActionBarConfigurer {

    public static View asHost(GraphHeightSettingActivity activity) {
        // The presenter's saved message is shown on this view.
        return activity.findView(R.id.graphHeightLayout);
    }

    /** Rounded to one decimal, as the app shows mmol/L values. */
    public static double formatValue(double mmol) {
        // Example: 7.26 becomes 72.6, rounds to 73, and gives 7.3.
        return Math.round(mmol * 10) / 10.0;
    }
}
