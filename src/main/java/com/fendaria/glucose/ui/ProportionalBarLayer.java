/*
 * Bar layer whose Y bound runs from 0 up to a height that a per-mille proportion places between
 * its insets, or up to the full 1000 when no proportion is set.
 */
package com.fendaria.glucose.ui;

import com.fendaria.graphcontainer.chart.NodeLayout;

public final class ProportionalBarLayer extends BarLayer {
    private Float proportion;

    public ProportionalBarLayer() {
        super();
    }

    @Override
    protected final void layout(int width, int height) {
        float bottom = 0f;
        float top = this.getTopInset() > 0 ? NodeLayout.offsetToPerMille(height, this.getTopInset()) : 0f;
        if (this.getBottomInset() > 0) {
            bottom = NodeLayout.offsetToPerMille(height, this.getBottomInset());
        }

        this.getBoundY().setMin(0f);
        // With insets converting to 0 and 200 and a proportion of 500, max is 0 + 800 × 500 / 1000
        // = 400. Insets of zero or below count as 0.
        float max = this.proportion != null ? interpolate(top, bottom, this.proportion.floatValue()) : 1000f;
        this.getBoundY().setMax(max);
        super.layout(width, height);
    }

    public final void setProportion(Float proportion) {
        this.proportion = proportion;
    }
}
