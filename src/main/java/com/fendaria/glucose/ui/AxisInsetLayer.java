/*
 * Rect bar layer that pulls its Y bounds in by top and bottom pixel insets and leaves X unchanged.
 * setBoundX and setBoundY keep a private copy of the bounds as given. layout rebuilds the live
 * bounds from that copy before the base layout runs.
 */
package com.fendaria.glucose.ui;

import com.fendaria.graphcontainer.chart.NodeLayout;
import com.fendaria.graphcontainer.chart.Range;
import com.fendaria.graphcontainer.chart.RectBar;

public final class AxisInsetLayer extends RectBar {
    private int bottomInset;
    private final Range xBounds;
    private final Range yBounds;
    private int topInset;

    public AxisInsetLayer() {
        super();
        this.xBounds = new Range(0f, 0f, 3);
        this.yBounds = new Range(0f, 0f, 3);
    }

    public final void setBottomInset(int bottomInset) {
        this.bottomInset = bottomInset;
    }

    @Override
    public final void setBoundX(Range boundX) {
        // Copying the values, rather than keeping the reference, lets each layout start from the
        // unpadded bounds, so the insets apply once instead of shrinking the range on every pass.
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

    public final void setTopInset(int topInset) {
        this.topInset = topInset;
    }

    @Override
    protected final void layout(int width, int height) {
        float bottom = 0f;
        // Only positive insets count. For example, with Y bounds 0 to 1000, a top inset converting
        // to 50 and no bottom inset, the Y bound becomes 50 to 1000.
        float top = this.topInset > 0 ? NodeLayout.offsetToPerMille(height, this.topInset) : 0f;
        if (this.bottomInset > 0) {
            bottom = NodeLayout.offsetToPerMille(height, this.bottomInset);
        }

        this.getBoundX().setMin(this.xBounds.getMin() + 0f);
        this.getBoundX().setMax(this.xBounds.getMax() - 0f);
        this.getBoundY().setMin(this.yBounds.getMin() + top);
        this.getBoundY().setMax(this.yBounds.getMax() - bottom);
        super.layout(width, height);
    }
}
