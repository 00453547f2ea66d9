/*
 * Relays each height event the observed LiveData emits to the graph height screen's static event
 * handler, with the activity captured here.
 */
package ck;

import androidx.lifecycle.Observer;

import com.fendaria.follow.presentation.settings.GraphHeightSettingActivity;

/** Hands each HeightEvent to GraphHeightSettingActivity.handleHeightEvent. */
public final class CStateObserver implements Observer<HeightEvent> {

    /**
     * Every event goes to this one screen.
     */
    private final GraphHeightSettingActivity activity;

    public CStateObserver(GraphHeightSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(HeightEvent value) {
        GraphHeightSettingActivity.handleHeightEvent(activity, value);
    }
}
