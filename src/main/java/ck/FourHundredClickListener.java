/*
 * Adapts a view click to the graph height screen's static four-hundred handler, passing the
 * activity held here and the clicked view.
 */
package ck;

import android.view.View;

import com.fendaria.follow.presentation.settings.GraphHeightSettingActivity;

/** Forwards the click to GraphHeightSettingActivity.handleFourHundredClick. */
public final class FourHundredClickListener implements View.OnClickListener {

    /**
     * Every click targets this one screen.
     */
    private final GraphHeightSettingActivity activity;

    public FourHundredClickListener(GraphHeightSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        GraphHeightSettingActivity.handleFourHundredClick(activity, view);
    }
}
