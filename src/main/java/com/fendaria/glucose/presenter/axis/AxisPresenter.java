/*
 * Axis action whose TimeScale converter is supplied through setConverter before it runs.
 */
package com.fendaria.glucose.presenter.axis;

import com.fendaria.graphcontainer.callbacks.Action;
import com.fendaria.graphcontainer.timeline.TimeScale;

public interface AxisPresenter extends Action {

    void setConverter(TimeScale presenterConverter);
}
