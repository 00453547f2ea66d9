package com.fendaria.glucose.ui;

import com.fendaria.graphcontainer.chart.NodeLayout;

/**
 * A normal background node
 */

public final class NormalBgNode
        extends BarLayer
{
    // region Class Member Variables (Public, Internal And Private)

    private Float lowValue;
    private Float highValue;

    // endregion

    // region Properties (Public, Internal And Private)

    public void setLowValue(final Float lowValue)
    {
        this.lowValue = lowValue;
    }

    public void setHighValue(final Float highValue)
    {
        this.highValue = highValue;
    }

    // endregion

    // region Constructors

    /**
     * Constructs a normal background node
     */

    public NormalBgNode()
    {}

    // endregion

    @Override
    protected void layout(final int canvasWidth, final int canvasHeight)
    {
        // An inset of zero or less contributes no pixels; only positive insets are resolved
        // against the canvas height.
        final float topPixel = getTopInset() > 0 ? NodeLayout.offsetToPerMille(canvasHeight, getTopInset()) : 0;
        final float bottomPixel = getBottomInset() > 0 ? NodeLayout.offsetToPerMille(canvasHeight, getBottomInset()) : 0;

        // Without a threshold the region reaches the bottom (0) or top (1000) of the scale
        getBoundY().setMin(this.lowValue == null || this.lowValue == 0.0F
                ? 0 : interpolate(topPixel, bottomPixel, this.lowValue));
        // Without a high threshold, or at 1000, the band reaches the top of the scale directly
        // instead of being interpolated between the insets.
        getBoundY().setMax(this.highValue == null || this.highValue == 1000.0F
                ? 1000.0F : interpolate(topPixel, bottomPixel, this.highValue));

        // The inner bounds have to be set before the base layout, which uses them.
        super.layout(canvasWidth, canvasHeight);
    }
}
