package com.graph.model;

import android.graphics.Rect;

/**
 * A segment of the time-in-range lane that accessibility can focus: its virtual view id, its
 * bounds within the lane and its spoken description.
 */
public interface TimeInRangeItem {
    /**
     * Virtual view id that accessibility uses to address this segment.
     */
    int getId();

    /**
     * Bounds depend on the lane size passed in, so call this again whenever the lane is resized.
     */
    Rect getBounds(int width, int height);

    String getDescription();
}
