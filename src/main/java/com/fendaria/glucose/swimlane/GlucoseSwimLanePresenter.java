/*
 * Implements GlucoseGraphView by forwarding every call to one GlucoseSwimLane, holding no state
 * besides it. Where a caller passes a null style, the method substitutes the matching default from
 * the lane's properties, read at call time so it reflects the current properties; non-null styles
 * are used as given. Invalidation, position, time scale and reset pass straight through.
 */
package com.fendaria.glucose.swimlane;

import androidx.core.util.Pair;

import kotlin.jvm.internal.Intrinsics;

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

public final class GlucoseSwimLanePresenter
        implements GlucoseGraphView
{
    private final GlucoseSwimLane swimLane;

    static {
        new Companion((byte) 0);
    }

    /**
     * The lane must be non-null; it stays the same for the presenter's lifetime.
     */
    public GlucoseSwimLanePresenter(GlucoseSwimLane glucoseView) {
        Intrinsics.checkParameterIsNotNull(glucoseView, "glucoseView");
        this.swimLane = glucoseView;
    }

    @Override
    public final void accept(YAxisAttributes attributes) {
        YAxisAttributes yAxis = (YAxisAttributes) attributes;
        GlucoseSwimLane glucoseSwimLane = this.swimLane;
        // A null argument selects the lane's default Y axis attributes; the cast above changes
        // nothing, since the types already match.
        glucoseSwimLane.setYAxis(yAxis == null ? glucoseSwimLane.getProperties().getYAxisAttributes() : yAxis);
    }

    @Override
    public final void accept(TimeInRangeHolder.RangeSegment text, TimeInRangeHolder attributes) {
        TimeInRangeHolder.RangeSegment data = (TimeInRangeHolder.RangeSegment) text;
        TimeInRangeHolder dataComponent = (TimeInRangeHolder) attributes;
        Intrinsics.checkParameterIsNotNull(data, "data");
        String name = data.getName(); if (name == null) Intrinsics.throwNpe();
        float startValue = data.getStartValue();
        float endValue = data.getEndValue();
        if (dataComponent == null) Intrinsics.throwNpe();
        // getGraphContainer and getSettings are each called twice, once to test for null and once
        // to pass the value.
        this.swimLane.drawText(name, startValue, endValue, (dataComponent.getGraphContainer() != null) ? dataComponent.getGraphContainer() : this.swimLane.getProperties().getYAxisTickMarkAttribute(), (dataComponent.getSettings() != null) ? dataComponent.getSettings() : this.swimLane.getProperties().getYAxisLabelAttribute());
    }

    @Override
    public final void showLastPoint(float x, float y, DotAttributes shape) {
        GlucoseSwimLane glucoseSwimLane = this.swimLane;
        // The four point methods differ only in their default dot style: now, high, normal and low
        // respectively.
        glucoseSwimLane.drawDots(x, y, shape == null ? glucoseSwimLane.getProperties().getNowDotAttributes() : shape);
    }

    @Override
    public final void showHighPoint(float x, float y, DotAttributes shape) {
        GlucoseSwimLane glucoseSwimLane = this.swimLane;
        glucoseSwimLane.drawDots(x, y, shape == null ? glucoseSwimLane.getProperties().getHighDotAttributes() : shape);
    }

    @Override
    public final void showInRangePoint(float x, float y, DotAttributes shape) {
        GlucoseSwimLane glucoseSwimLane = this.swimLane;
        glucoseSwimLane.drawDots(x, y, shape == null ? glucoseSwimLane.getProperties().getNormalDotAttributes() : shape);
    }

    @Override
    public final void showLowPoint(float x, float y, DotAttributes shape) {
        GlucoseSwimLane glucoseSwimLane = this.swimLane;
        glucoseSwimLane.drawDots(x, y, shape == null ? glucoseSwimLane.getProperties().getLowDotAttributes() : shape);
    }

    @Override
    public final void showLimits(Float high, Float low, AlertSettings settings) {
        GlucoseSwimLane glucoseSwimLane = this.swimLane;
        // high and low pass through unchanged, null included; only settings gets a default.
        glucoseSwimLane.setBackground(high, low, settings == null ? glucoseSwimLane.getProperties().getBackgroundAttributes() : settings);
    }

    @Override
    public final void showHighSegments(Set<? extends List<? extends Pair<Float, Float>>> shades, StrokeStyle strokeStyle) {
        Intrinsics.checkParameterIsNotNull(shades, "shades");
        // Each path in the set is drawn separately with the same style, tag, number and flag; an
        // empty set draws nothing.
        for (List<? extends Pair<Float, Float>> path : shades) {
            GlucoseSwimLane glucoseSwimLane = this.swimLane;
            glucoseSwimLane.drawPath(path, strokeStyle == null ? glucoseSwimLane.getProperties().getHighShadesAttribute() : strokeStyle, "shadesNode", 100, false);
        }
    }

    @Override
    public final void showLowSegments(Set<? extends List<? extends Pair<Float, Float>>> shades, StrokeStyle strokeStyle) {
        Intrinsics.checkParameterIsNotNull(shades, "shades");
        // Draws the same way as showHighSegments, including the shared shadesNode tag; only the
        // default style differs.
        for (List<? extends Pair<Float, Float>> path : shades) {
            GlucoseSwimLane glucoseSwimLane = this.swimLane;
            glucoseSwimLane.drawPath(path, strokeStyle == null ? glucoseSwimLane.getProperties().getLowShadesAttribute() : strokeStyle, "shadesNode", 100, false);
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
    public final void setTimeScale(TimeScale presenterConverter) {
        // The time scale must be non-null, or the check throws before the lane sees it.
        Intrinsics.checkParameterIsNotNull(presenterConverter, "presenterConverter");
        this.swimLane.setTimeScale(presenterConverter);
    }

    @Override
    public final void reset() {
        this.swimLane.reset();
    }

    public static final class Companion {
        private Companion() {}

        public Companion(byte marker) {
            this();
        }
    }
}
