package com.fendaria.ext.timeinrange.ui;

import b.e.b.h;

import com.a.a.c_2;
import com.fendaria.graphcontainer.timeline.Viewport;
import com.fendaria.graphcontainer.ui.GraphCanvas;

import java.util.ArrayList;
import java.util.List;

public final class TimeInRangeRenderer extends GraphCanvas {

    private List<c_2> lines;
    private TimeInRangeCallback callback;
    /**
     * Starts at 1, and reset puts it back to 1.
     */
    private int index;

    static {
        new Companion();
    }

    public interface TimeInRangeCallback<T> extends
            b.g.b_2,
            com.fendaria.graphcontainer.callbacks.RangedKeyValueConsumer,
            Viewport {
    }

    /**
     * Clears the collected lines as well as the base canvas state, so the next draw begins empty.
     */
    @Override
    public final void reset() {
        super.reset();
        this.lines.clear();
        this.index = 1;
    }

    public final List<c_2> getLines() {
        return this.lines;
    }

    public TimeInRangeRenderer(TimeInRangeCallback callback) {
        super();
        h.b(callback, "callback");
        this.callback = callback;
        this.lines = (List)(new ArrayList());
        this.index = 1;
    }

    public static final class Companion {
        private Companion() {
        }
    }

}
