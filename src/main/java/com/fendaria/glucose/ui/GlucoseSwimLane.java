/*
 * Swim lane view that owns one GlucoseGraphNode and exposes it to the base lane through
 * getPresenter. Every public drawing method only forwards its arguments to that node, so nothing
 * in this class draws directly. Styling comes from GlucoseSwimLaneProperties, built from the
 * view's attributes at construction.
 */
package com.fendaria.glucose.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.util.Pair;

import com.fendaria.follow.mapping.AlertSettings;
import com.fendaria.glucose.presenter.DotAttributes;
import com.fendaria.glucose.presenter.GlucoseSwimLaneProperties;
import com.fendaria.glucose.presenter.axis.YAxisAttributes;
import com.fendaria.graphcontainer.ui.BaseSwimLane;
import com.fendaria.graphcontainer.ui.BorderStyle;
import com.fendaria.graphcontainer.ui.GraphCanvas;
import com.fendaria.graphcontainer.ui.StrokeStyle;
import com.fendaria.graphcontainer.ui.TextStyle;

import java.util.List;

public class GlucoseSwimLane extends BaseSwimLane {
    private GlucoseGraphNode layer;
    private GlucoseSwimLaneProperties properties;

    public GlucoseSwimLane(Context context, AttributeSet attrs) {
        super(context, attrs);
        layer = new GlucoseGraphNode();
        this.properties = new GlucoseSwimLaneProperties(context, attrs);
    }

    @Override
    public final GraphCanvas getPresenter() {
        // Returns the same node created in the constructor, so forwarded updates and the base
        // lane's rendering share one object.
        return this.layer;
    }

    public final GlucoseSwimLaneProperties getProperties() {
        return this.properties;
    }

    public final void setBackground(Float from, Float to, AlertSettings backgroundAttributes) {
        this.layer.updateBackground(from, to, backgroundAttributes);
    }

    public final void setYAxis(YAxisAttributes yAxisAttributes) {
        this.layer.updateYAxis(yAxisAttributes);
    }

    public final void drawText(String text, float x, float y, BorderStyle borderStyle, TextStyle textStyle) {
        // The text is handed on as a Y-axis label at the given coordinates, with the given border
        // and text styles.
        this.layer.addYAxisLabel(text, x, y, borderStyle, textStyle);
    }

    public final void drawPath(List<? extends Pair<Float, Float>> coordinates, StrokeStyle pathAttribute, String label, int index, boolean enabled) {
        this.layer.addPath(coordinates, pathAttribute, label, index, enabled);
    }

    public final void drawDots(float x, float y, DotAttributes dotAttributes) {
        this.layer.updateDot(x, y, dotAttributes);
    }
}
