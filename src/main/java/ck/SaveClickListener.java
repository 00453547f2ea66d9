/*
 * Adapts a view click to the graph height screen's static save handler, passing the held activity
 * and the clicked view.
 */
package ck;

import android.view.View;

import com.fendaria.follow.presentation.settings.GraphHeightSettingActivity;

/** Forwards the click to GraphHeightSettingActivity.handleSaveClick. */
public final class SaveClickListener implements View.OnClickListener {

    /**
     * Every click targets this one screen.
     */
    private final GraphHeightSettingActivity activity;

    public SaveClickListener(GraphHeightSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        GraphHeightSettingActivity.handleSaveClick(activity, view);
    }
}
