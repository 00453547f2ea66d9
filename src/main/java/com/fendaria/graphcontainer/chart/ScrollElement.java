/*
 * A chart node that scrolls its X bound within fixed limits and re-lays out its children on every
 * draw. A pending pixel offset is applied once, clamped to the limits, then cleared; the new
 * bounds pass through NodeLayout, children receive the outer bounds as their inner bounds, and the
 * tree is laid out before the base class draws the children.
 */
package com.fendaria.graphcontainer.chart;

import android.graphics.Canvas;

public final class ScrollElement extends ChartElement {
    /**
     * Scroll limits, 0..1000 by default through mask 3.
     */
    private final Range limits;
    private float scrollOffset;

    public final void setLimits(float min, float max) {
        this.limits.setMin(min);
        this.limits.setMax(max);
    }

    public ScrollElement() {
        this.limits = new Range(0.0F, 0.0F, 3);
    }

    @Override
    public final boolean isDrawable() {
        return this.isVisible();
    }

    @Override
    public final void draw(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        Range bound = this.getBoundX();
        Range limits = this.limits;
        float offset = NodeLayout.pixelsToPerMille(width, this.scrollOffset);
        float newMin = bound.getMin() + offset;
        float newMax = bound.getMax() + offset;
        // Shift the X bound by the offset, pinned to the limits at either end.
        if (newMin <= limits.getMin()) {
            // Example with limits 0..2000 and bound 100..1100: an offset of -200 gives newMin
            // -100, so min pins to 0 and max becomes 1100 + 0 - 100 = 1000, keeping the width. The
            // min check runs first, so if both ends would cross, only min is pinned.
            if (bound.getMin() != limits.getMin()) {
                float previousMin = bound.getMin();
                bound.setMin(limits.getMin());
                bound.setMax(bound.getMax() + limits.getMin() - previousMin);
            }
        } else if (newMax >= limits.getMax()) {
            if (bound.getMax() != limits.getMax()) {
                bound.setMin(bound.getMin() + limits.getMax() - bound.getMax());
                bound.setMax(limits.getMax());
            }
        } else {
            bound.setMin(newMin);
            bound.setMax(newMax);
        }

        // Clearing makes each offset apply to one draw only.
        this.scrollOffset = 0.0F;
        NodeLayout.instance.relocateBoundX(this.getOuterBoundX(), this.getInnerBoundX(), this.getBoundX());
        NodeLayout.instance.relocateBoundY(this.getOuterBoundY(), this.getInnerBoundY(), this.getBoundY());
        NodeLayout.mirrorBound(this.getOuterBoundX(), this.getInnerBoundX());
        int index = 0;

        for(int size = this.getChildren().size(); index < size; ++index) {
            ChartNode child = this.getChildren().get(index);
            // Each child is handed this node's outer Range objects as its inner bounds.
            child.setInnerBoundX(this.getOuterBoundX());
            child = this.getChildren().get(index);
            child.setInnerBoundY(this.getOuterBoundY());
        }

        // Layout runs before drawing so children draw with the new bounds.
        NodeLayout.instance.layoutNodes(width, height, (ChartNode)this);
        super.draw(canvas);
    }
}
