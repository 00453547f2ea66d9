/*
 * Base for tree-structured chart nodes, each holding child nodes, a layer, a visibility flag, a
 * paint, a name and several x and y ranges. Children are re-sorted by NodeLayout.sortChildren on
 * every add, and draw visits them in list order, so that sort decides paint order. findByName
 * searches the tree depth-first. Subclasses decide through isDrawable whether a node and its whole
 * subtree are drawn.
 */
package com.fendaria.graphcontainer.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartElement implements ChartNode {
    static {
        new Marker((byte) 0);
    }

    private List<ChartNode> children = new ArrayList<>();
    private int layer;
    private boolean visible = true;
    private Paint paint;
    /**
     * Mask 3 makes every bound start as 0..1000.
     */
    private Range innerBoundX = new Range(0.0F, 0.0F, 3);
    private Range innerBoundY = new Range(0.0F, 0.0F, 3);
    /**
     * Outer bounds have no setter; they change only in place through the objects the getters
     * return.
     */
    private Range outerBoundX = new Range(0.0F, 0.0F, 3);
    private Range outerBoundY = new Range(0.0F, 0.0F, 3);
    private Range boundX = new Range(0.0F, 0.0F, 3);
    private Range boundY = new Range(0.0F, 0.0F, 3);
    private Measure measureX;
    private String name;

    /**
     * Called at the start of each draw; its answer also overwrites the visible flag.
     */
    protected abstract boolean isDrawable();

    @Override
    public final Measure getMeasureY() {
        // No Y measure is kept, so this is always null.
        return null;
    }

    public static final class Marker {
        private Marker() {
        }

        public Marker(byte marker) {
            this();
        }
    }

    public ChartElement() {
        Paint paint = new Paint();
        // Color 0 is fully transparent, so nothing shows until a subclass sets a colour.
        paint.setColor(0);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        this.paint = paint;
    }

    public void addChild(ChartNode baseNode) {
        this.children.add(baseNode);
        // Sorting after each add keeps the list ordered for draw; removal needs no re-sort because
        // it keeps the remaining order.
        NodeLayout.sortChildren(this.children);
    }

    public final void removeChild(ChartNode baseNode) {
        this.children.remove(baseNode);
    }

    public final void setLayer(int layer) {
        this.layer = layer;
    }

    @Override
    public final int getLayer() {
        return this.layer;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final boolean isVisible() {
        return this.visible;
    }

    public final Paint getPaint() {
        return this.paint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
        // setFlags replaces all flags of the given paint with 1, dropping any others it had; the
        // paint object itself is stored, not copied.
        this.paint.setFlags(1);
    }

    @Override
    public final void setInnerBoundX(Range bound) {
        this.innerBoundX = bound;
    }

    @Override
    public final void setInnerBoundY(Range bound) {
        this.innerBoundY = bound;
    }

    @Override
    public final Range getInnerBoundX() {
        return this.innerBoundX;
    }

    @Override
    public final Range getInnerBoundY() {
        return this.innerBoundY;
    }

    @Override
    public final Range getOuterBoundX() {
        return this.outerBoundX;
    }

    @Override
    public final Range getOuterBoundY() {
        return this.outerBoundY;
    }

    public void setBoundX(Range boundX) {
        this.boundX = boundX;
    }

    public final void setMeasureX(Measure measureX) {
        this.measureX = measureX;
    }

    public void setBoundY(Range boundY) {
        this.boundY = boundY;
    }

    @Override
    public final Range getBoundX() {
        return this.boundX;
    }

    @Override
    public final Range getBoundY() {
        return this.boundY;
    }

    @Override
    public final Measure getMeasureX() {
        return this.measureX;
    }

    public final void setName(String name) {
        this.name = name;
    }

    @Override
    public final ChartNode findByName(String name) {
        String ownName = this.name;
        // A null own name is skipped, and a null argument never matches since equals(null) is
        // false. A match deep in the first child's subtree is returned before later siblings are
        // checked.
        if (ownName != null) {
            if (ownName.equals(name)) {
                return (ChartNode)this;
            }
        }

        int index = 0;

        for(int size = this.children.size(); index < size; ++index) {
            ChartNode found = (this.children.get(index)).findByName(name);
            if (found != null) {
                return found;
            }
        }

        return null;
    }

    @Override
    public void draw(Canvas canvas) {
        // The flag set by setVisible is replaced by isDrawable's answer; subclasses whose
        // isDrawable returns isVisible leave it unchanged.
        this.visible = this.isDrawable();
        if (this.visible) {
            int index = 0;

            for(int size = this.children.size(); index < size; ++index) {
                (this.children.get(index)).draw(canvas);
            }

        }
    }

    public void clearChildren() {
        this.children.clear();
    }

    @Override
    public final List<ChartNode> getChildren() {
        // Returns the live list, so callers adding to it directly skip the sort done in addChild.
        return this.children;
    }
}
