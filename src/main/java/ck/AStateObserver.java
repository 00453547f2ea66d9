/*
 * Relays each emitted view state to the graph height screen's static handler, along with the
 * activity captured at construction.
 */
package ck;

import androidx.lifecycle.Observer;

import com.fendaria.follow.presentation.settings.GraphHeightSettingActivity;

/** Hands each ViewState to GraphHeightSettingActivity.handleViewState. */
public final class AStateObserver implements Observer<ViewState> {

    /**
     * Every callback targets this one screen.
     */
    private final GraphHeightSettingActivity activity;

    public AStateObserver(GraphHeightSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ViewState value) {
        GraphHeightSettingActivity.handleViewState(activity, value);
    }
}
