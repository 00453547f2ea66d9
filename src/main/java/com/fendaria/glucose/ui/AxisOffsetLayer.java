/*
 * Rect bar layer that shrinks its X and Y bounds by start, end, top and bottom offsets before the
 * base layout. Like the inset variant, it stores a copy of the incoming bounds and rebuilds the
 * live bounds from that copy each layout, so offsets never accumulate across passes.
 */
package com.fendaria.glucose.ui;

import com.fendaria.graphcontainer.chart.NodeLayout;
import com.fendaria.graphcontainer.chart.Range;
import com.fendaria.graphcontainer.chart.RectBar;

public final class AxisOffsetLayer extends RectBar {
    private float bottomOffset;
    private float endOffset;
    private final Range xBounds;
    private final Range yBounds;
    private float startOffset;
    private float topOffset;

    public AxisOffsetLayer() {
        super();
        this.xBounds = new Range(0f, 0f, 3);
        this.yBounds = new Range(0f, 0f, 3);
    }

    public final void setBottomOffset(float bottomOffset) {
        this.bottomOffset = bottomOffset;
    }

    @Override
    public final void setBoundX(Range boundX) {
        this.xBounds.setMin(boundX.getMin());
        this.xBounds.setMax(boundX.getMax());
        super.setBoundX(boundX);
    }

    @Override
    public final void setBoundY(Range boundY) {
        this.yBounds.setMin(boundY.getMin());
        this.yBounds.setMax(boundY.getMax());
        super.setBoundY(boundY);
    }

    public final void setEndOffset(float endOffset) {
        this.endOffset = endOffset;
    }

    public final void setStartOffset(float startOffset) {
        this.startOffset = startOffset;
    }

    public final void setTopOffset(float topOffset) {
        this.topOffset = topOffset;
    }

    @Override
    protected final void layout(int width, int height) {
        float bottom = 0f;
        // Any nonzero offset applies, negative ones included. X offsets are scaled against the
        // width and Y offsets against the height, then each is resolved within the current inner
        // bound of its axis.
        float start = this.startOffset != 0f ? NodeLayout.resolveX(this.getInnerBoundX(), NodeLayout.pixelsToPerMille(width, this.startOffset)) : 0f;
        float end = this.endOffset != 0f ? NodeLayout.resolveX(this.getInnerBoundX(), NodeLayout.pixelsToPerMille(width, this.endOffset)) : 0f;
        float top = this.topOffset != 0f ? NodeLayout.resolveY(this.getInnerBoundY(), NodeLayout.offsetToPerMille(height, this.topOffset)) : 0f;
        if (this.bottomOffset != 0f) {
            bottom = NodeLayout.resolveY(this.getInnerBoundY(), NodeLayout.offsetToPerMille(height, this.bottomOffset));
        }

        // Start and top raise the minimum, while end and bottom lower the maximum. With X bounds 0
        // to 1000, start resolving to 20 and end to 30, X becomes 20 to 970.
        this.getBoundX().setMin(this.xBounds.getMin() + start);
        this.getBoundX().setMax(this.xBounds.getMax() - end);
        this.getBoundY().setMin(this.yBounds.getMin() + top);
        this.getBoundY().setMax(this.yBounds.getMax() - bottom);
        super.layout(width, height);
    }
}
