package com.fendaria.glucose.ui;

import com.fendaria.graphcontainer.chart.NodeLayout;

/**
 * The high background node
 */

public final class HighBgNode
        extends BarLayer
{
    // region Class Member Variables (Public, Internal And Private)

    private Float highValue;

    // endregion

    // region Properties (Public, Internal And Private)

    public void setHighValue(final Float highValue)
    {
        this.highValue = highValue;
    }

    // endregion

    // region Constructors

    /**
     * Constructs a high background node
     */

    public HighBgNode()
    {}

    // endregion

    @Override
    protected void layout(final int canvasWidth, final int canvasHeight)
    {
        final float topPixel = getTopInset() > 0 ? NodeLayout.offsetToPerMille(canvasHeight, getTopInset()) : 0;
        final float bottomPixel = getBottomInset() > 0 ? NodeLayout.offsetToPerMille(canvasHeight, getBottomInset()) : 0;

        // With no high threshold the band starts at 0 and so would cover the whole scale, but the
        // graph node hides it in that case.
        getBoundY().setMin(this.highValue == null
                ? 0 : interpolate(topPixel, bottomPixel, this.highValue));
        // The high region always reaches the top of the 0-1000 scale
        getBoundY().setMax(1000.0F);

        // The inner Y bounds must be in place before the base layout runs.
        super.layout(canvasWidth, canvasHeight);
    }
}
