/*
 * A GraphCanvas that keeps a list of time in range items and an index starting at 1. reset clears
 * the canvas, empties the list and puts the index back to 1.
 */
package com.fendaria.ext.timeinrange.ui;

import kotlin.jvm.internal.Intrinsics;

import com.graph.model.TimeInRangeItem;
import com.fendaria.graphcontainer.ui.GraphCanvas;

import java.util.ArrayList;
import java.util.List;

public final class TimeInRangeRenderer extends GraphCanvas {

    private List<TimeInRangeItem> lines;
    private TimeInRangeCallback callback;
    /**
     * Starts at 1 and returns to 1 on every reset.
     */
    private int index;

    static {
        new Companion();
    }

    public interface TimeInRangeCallback {
    }

    @Override
    public final void reset() {
        super.reset();
        // getLines hands out this same list, so holders of it see it emptied.
        this.lines.clear();
        this.index = 1;
    }

    public final List<TimeInRangeItem> getLines() {
        return this.lines;
    }

    public TimeInRangeRenderer(TimeInRangeCallback callback) {
        super();
        // A null callback fails here, after the superclass constructor has already run.
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        this.callback = callback;
        this.lines = (List)(new ArrayList());
        this.index = 1;
    }

    public static final class Companion {
        private Companion() {
        }
    }

}
