package com.fendaria.glucose.swimlane;

import androidx.core.util.Pair;

import b.e.b.h;

import com.fendaria.ext.timeinrange.ui.TimeInRangeRenderer;
import com.fendaria.follow.mapping.AlertSettings;
import com.fendaria.follow.presentation.TimeInRangeHolder;
import com.fendaria.glucose.presenter.DotAttributes;
import com.fendaria.glucose.presenter.GlucoseGraphView;
import com.fendaria.glucose.presenter.axis.YAxisAttributes;
import com.fendaria.glucose.ui.GlucoseSwimLane;
import com.fendaria.graphcontainer.timeline.TimeScale;
import com.fendaria.graphcontainer.ui.StrokeStyle;

import java.util.List;
import java.util.Set;

/**
 * Forwards drawing calls to a GlucoseSwimLane, using the lane's own properties whenever a style
 * argument is null.
 */
public final class GlucoseSwimLanePresenter
        implements GlucoseGraphView
{
    private final GlucoseSwimLane swimLane;

    static {
        new Companion((byte) 0);
    }

    public GlucoseSwimLanePresenter(GlucoseSwimLane glucoseView) {
        h.b(glucoseView, "glucoseView");
        this.swimLane = glucoseView;
    }

    @Override
    public final void setYAxis(TimeInRangeRenderer.Attributes attributes) {
        // The cast throws ClassCastException unless attributes is a YAxisAttributes or null.
        YAxisAttributes yAxis = (YAxisAttributes) attributes;
        GlucoseSwimLane glucoseSwimLane = this.swimLane;
        // A null argument falls back to the lane's configured y-axis attributes.
        glucoseSwimLane.setYAxis(yAxis == null ? glucoseSwimLane.getProperties().getYAxisAttributes() : yAxis);
    }

    @Override
    public final void drawText(Object text, TimeInRangeRenderer.Attributes attributes) {
        // Both casts require the concrete TimeInRangeHolder types; other arguments throw
        // ClassCastException.
        TimeInRangeHolder.RangeSegment data = (TimeInRangeHolder.RangeSegment) text;
        TimeInRangeHolder dataComponent = (TimeInRangeHolder) attributes;
        h.b(data, "data");
        // A segment without a name fails here rather than reaching the lane.
        String name = data.getName(); if (name == null) h.a();
        float startValue = data.getStartValue();
        float endValue = data.getEndValue();
        // The holder itself must be non-null; only its container and settings may be null and fall
        // back to the lane defaults.
        if (dataComponent == null) h.a();
        // Container and settings are each chosen on their own, so a holder may override one and
        // keep the default for the other.
        this.swimLane.setTimeScale(name, startValue, endValue, (dataComponent.getGraphContainer() != null) ? dataComponent.getGraphContainer() : this.swimLane.getProperties().getTextContainer(), (dataComponent.getSettings() != null) ? dataComponent.getSettings() : this.swimLane.getProperties().getTextSettings());
    }

    @Override
    public final void setLastPoint(float x, float y, DotAttributes shape) {
        GlucoseSwimLane glucoseSwimLane = this.swimLane;
        // Last, high, in-range and low points all go through drawDots, differing only in the
        // default attributes.
        glucoseSwimLane.drawDots(x, y, shape == null ? glucoseSwimLane.getProperties().getLastPointAttributes() : shape);
    }

    @Override
    public final void drawHighPoint(float x, float y, DotAttributes shape) {
        GlucoseSwimLane glucoseSwimLane = this.swimLane;
        glucoseSwimLane.drawDots(x, y, shape == null ? glucoseSwimLane.getProperties().getHighPointAttributes() : shape);
    }

    @Override
    public final void drawInRangePoint(float x, float y, DotAttributes shape) {
        GlucoseSwimLane glucoseSwimLane = this.swimLane;
        glucoseSwimLane.drawDots(x, y, shape == null ? glucoseSwimLane.getProperties().getInRangePointAttributes() : shape);
    }

    @Override
    public final void drawLowPoint(float x, float y, DotAttributes shape) {
        GlucoseSwimLane glucoseSwimLane = this.swimLane;
        glucoseSwimLane.drawDots(x, y, shape == null ? glucoseSwimLane.getProperties().getLowPointAttributes() : shape);
    }

    @Override
    public final void setLimits(Float high, Float low, AlertSettings settings) {
        GlucoseSwimLane glucoseSwimLane = this.swimLane;
        // Only settings fall back to a default; high and low pass through as given, null included.
        glucoseSwimLane.setBackground(high, low, settings == null ? glucoseSwimLane.getProperties().getLimitSettings() : settings);
    }

    @Override
    public final void drawPath(Set<? extends List<? extends Pair<Float, Float>>> shades, StrokeStyle strokeStyle) {
        h.b(shades, "shades");
        // Each path in the set is drawn separately with the same style; an empty set draws
        // nothing.
        for (List<? extends Pair<Float, Float>> path : shades) {
            GlucoseSwimLane glucoseSwimLane = this.swimLane;
            // Every path uses the node name "shadesNode" and 100, so repeated calls give nodes
            // with the same name.
            glucoseSwimLane.drawPath(path, strokeStyle == null ? glucoseSwimLane.getProperties().getPathStyle() : strokeStyle, "shadesNode", 100, false);
        }
    }

    @Override
    public final void drawAlternatePath(Set<? extends List<? extends Pair<Float, Float>>> shades, StrokeStyle strokeStyle) {
        h.b(shades, "shades");
        for (List<? extends Pair<Float, Float>> path : shades) {
            GlucoseSwimLane glucoseSwimLane = this.swimLane;
            // Same as drawPath but the default style is the lane's alternate path style.
            glucoseSwimLane.drawPath(path, strokeStyle == null ? glucoseSwimLane.getProperties().getAlternatePathStyle() : strokeStyle, "shadesNode", 100, false);
        }
    }

    @Override
    public final void invalidateView() {
        this.swimLane.invalidateView();
    }

    @Override
    public final void setPosition(float x, float y) {
        this.swimLane.setPosition(x, y);
    }

    @Override
    public final void setXAxis(TimeScale presenterConverter) {
        h.b(presenterConverter, "presenterConverter");
        this.swimLane.setXAxis(presenterConverter);
    }

    @Override
    public final void removeAllGraphNodes() {
        this.swimLane.removeAllGraphNodes();
    }

    public static final class Companion {
        private Companion() {}

        public Companion(byte marker) {
            this();
        }
    }
}
