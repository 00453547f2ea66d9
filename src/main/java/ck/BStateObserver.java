/*
 * Relays each loaded result from the observed LiveData to the graph height screen's static
 * height-result handler, with the activity captured at construction.
 */
package ck;

import androidx.lifecycle.Observer;

import com.fendaria.follow.presentation.settings.GraphHeightSettingActivity;

/** Hands each ResultWrapper to GraphHeightSettingActivity.handleGraphHeightResult. */
public final class BStateObserver implements Observer<ResultWrapper> {

    /**
     * Every callback targets this one screen.
     */
    private final GraphHeightSettingActivity activity;

    public BStateObserver(GraphHeightSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ResultWrapper value) {
        GraphHeightSettingActivity.handleGraphHeightResult(activity, value);
    }
}
