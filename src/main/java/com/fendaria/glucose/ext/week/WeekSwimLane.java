/*
 * Swim lane view whose constructor reads the week-lane styling from the layout attributes and
 * creates one GraphCanvas, which getPresenter then returns.
 */
package com.fendaria.glucose.ext.week;

import android.content.Context;
import android.util.AttributeSet;

import com.fendaria.graphcontainer.ui.BaseSwimLane;
import com.fendaria.graphcontainer.ui.GraphCanvas;

public class WeekSwimLane extends BaseSwimLane {
    private final WeekSwimLaneProperties properties4;
    private final GraphCanvas swimLaneAttributes;

    @Override
    public final GraphCanvas getPresenter() {
        return swimLaneAttributes;
    }

    public WeekSwimLane(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        properties4 = new WeekSwimLaneProperties(context, attributeSet);
        // Created once per view, so every getPresenter call returns the same canvas.
        swimLaneAttributes = new GraphCanvas();
    }
}
