/*
 * Contract for a chart tree node: drawing, x and y bounds, measures, layer, visibility, children
 * and lookup by name. The interface constant initialized is computed by initialize() when the
 * interface is initialized, which also forces Holder to load.
 */
package com.fendaria.graphcontainer.chart;

import android.graphics.Canvas;

import java.util.List;

public abstract interface ChartNode {
    public abstract void draw(Canvas canvas);
    public abstract void setInnerBoundX(Range bound);
    public abstract void setInnerBoundY(Range bound);
    public abstract boolean isVisible();

    public abstract Range getInnerBoundX();
    public abstract Range getInnerBoundY();
    public abstract Range getOuterBoundX();
    public abstract Range getOuterBoundY();

    public abstract List<ChartNode> getChildren();

    final class Holder {
        /**
         * Single instance created when Holder is first touched; the private constructor blocks any
         * other.
         */
        static final Holder instance = new Holder();

        private Holder() {
        }
    }

    public abstract Range getBoundX();
    public abstract Range getBoundY();
    public abstract Measure getMeasureX();
    public abstract Measure getMeasureY();
    public abstract int getLayer();
    public abstract ChartNode findByName(String name);
    boolean initialized = initialize();

    // Touches the holder so it is loaded together with the interface.
    static boolean initialize() {
        Holder holder = Holder.instance;
        return true;
    }
}
