package com.fendaria.glucose.presenter;

import androidx.core.util.Pair;

import com.fendaria.follow.mapping.AlertSettings;
import com.fendaria.follow.presentation.TimeInRangeHolder;
import com.fendaria.glucose.presenter.axis.YAxisAttributes;
import com.fendaria.graphcontainer.callbacks.RangedConsumer;
import com.fendaria.graphcontainer.callbacks.RangedKeyValueConsumer;
import com.fendaria.graphcontainer.timeline.Viewport;
import com.fendaria.graphcontainer.ui.StrokeStyle;

import java.util.List;
import java.util.Set;

/**
 * Use this interface to control the graph with the [CgmGraphPresenter]. Implement it in the class that draws the
 * graph.
 */
public interface GlucoseGraphView
        extends RangedKeyValueConsumer<TimeInRangeHolder.RangeSegment, TimeInRangeHolder>,
                RangedConsumer<YAxisAttributes>,
                Viewport {
    /**
     * Provide the ability to show the high/low limits on the graph.
     *
     * <p> Null values should hide the matching limit on the graph.
     *
     * @param lowThreshold The low limit, or null when the low threshold is disabled.
     * @param highThreshold The high limit, or null when the high threshold is disabled.
     * @param alertSettings Optional alert settings for the limits.
     */
    void showLimits(Float lowThreshold, Float highThreshold,
                           AlertSettings alertSettings);

    /**
     * Show a dot on the graph indicating that it is between the low and high threshold
     *
     * @param x The x-coordinate of the position on the view where the point should be drawn
     * @param y The y-coordinate of the position on the view where the point should be drawn
     * @param dotAttributes To override the default behavior of the graph.
     */
    void showInRangePoint(float x, float y, DotAttributes dotAttributes);

    /**
     * Show the line segments of the readings at or above the high threshold.
     *
     * @param segments The segments to draw, each a list of x/y points
     * @param strokeStyle Override the default style of the drawn segments
     */
    void showHighSegments(Set<? extends List<? extends Pair<Float, Float>>> segments, StrokeStyle strokeStyle);

    /**
     * Show a dot on the graph indicating that it is above the high threshold.
     *
     * @param x The x-coordinate of the position on the view where the point should be drawn
     * @param y The y-coordinate of the position on the view where the point should be drawn
     * @param dotAttributes Override the default Attributes that appear when a point is Drawn
     */
    void showHighPoint(float x, float y, DotAttributes dotAttributes);

    /**
     * Show the line segments of the readings at or below the low threshold.
     *
     * @param segments The segments to draw, each a list of x/y points
     * @param strokeStyle Override the default style of the drawn segments
     */
    void showLowSegments(Set<? extends List<? extends Pair<Float, Float>>> segments, StrokeStyle strokeStyle);

    /**
     * Show a dot on the graph indicating that it is below the low threshold
     *
     * @param x The x-coordinate of the position on the view where the point should be drawn
     * @param y The y-coordinate of the position on the view where the point should be drawn
     * @param dotAttributes Override the default Attributes that appear when a point is Drawn
     */
    void showLowPoint(float x, float y, DotAttributes dotAttributes);

    /**
     * Indicate that this is the last, and the most recent point on the graph.
     *
     * @param x The x-coordinate of the position on the view where the point should be drawn
     * @param y The y-coordinate of the position on the view where the point should be drawn
     * @param dotAttributes Override the default Attributes that appear when a point is Drawn
     */
    void showLastPoint(float x, float y, DotAttributes dotAttributes);
}
