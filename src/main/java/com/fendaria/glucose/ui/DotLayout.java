package com.fendaria.glucose.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.fendaria.glucose.presenter.DotAttributes;
import com.fendaria.graphcontainer.chart.NodeLayout;
import com.fendaria.graphcontainer.chart.Range;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes the physical attributes of a collection dots.
 */

public final class DotLayout
{
    // region Class Member Variables (Public, Internal And Private)

    private final List<Pair<Float, Float>> pairList = new ArrayList<>();
    private Pair<Paint, Paint> paintPair;
    private DotAttributes attributes;
    private float radius;
    private float[] points = new float[0];

    // endregion

    // region Properties (Public, Internal And Private)

    // Reading values

    public List<Pair<Float, Float>> getPairList()
    {
        // The live list is returned, so dots added through it are picked up by the next
        // computePoints call.
        return pairList;
    }

    public Pair<Paint, Paint> getPaintPair()
    {
        return paintPair;
    }

    //endregion

    /**
     * Sets the dot attributes
     *
     *      dotAttributes - Attributes of the dots
     */

    public void setAttributes(@Nullable final DotAttributes dotAttributes)
    {
        this.attributes = dotAttributes;
    }

    @Nullable
    public DotAttributes getAttributes()
    {
        return attributes;
    }

    public void setRadius(final float radius)
    {
        this.radius = radius;
    }

    public float getRadius()
    {
        return radius;
    }

    /**
     * Lightweight way to monitor the points.
     *
     * @return      Generated point coordinates
     *
     * @see NodeLayout#perMilleToPixels(int, float)
     * @see NodeLayout#ratioToPixels(int, float, boolean)
     * @see NodeLayout#resolveX(Range, float)
     * @see NodeLayout#resolveY(Range, float)
     */

    public float[] getPoints()
    {
        return points;
    }

    public void setPaints(@NonNull final Paint paintStroke, @NonNull final Paint paintFill)
    {
        // Both paints are replaced together; until this is called the pair is null.
        paintPair = new Pair<>(paintStroke, paintFill);
    }

    /**
     * Builds coordinate information in real pixels as a flat array of {@code float}s, x and y alternating
     *
     * @param       canvas                      Current canvas for the associated dot
     * @param       parentRelativeBoundX        Parent node X axis
     * @param       parentRelativeBoundY        parent node Y axis
     *
     * @see NodeLayout#perMilleToPixels(int, float)
     * @see NodeLayout#ratioToPixels(int, float, boolean)
     * @see NodeLayout#resolveX(Range, float)
     * @see NodeLayout#resolveY(Range, float)
     */
    public void computePoints(@NonNull final Canvas canvas, @NonNull final Range parentRelativeBoundX,
                              @NonNull final Range parentRelativeBoundY)
    {
        // The buffer is reallocated only when the dot count changes, so repeated layouts with the
        // same number of pairs reuse one array and getPoints keeps returning the same instance.
        if (points.length != pairList.size() * 2)
        {
            points = new float[pairList.size() * 2];
        }

        // Each pair i fills slots 2i and 2i+1; with three pairs the array holds six floats as x0,
        // y0, x1, y1, x2, y2.
        for (int i = 0; i < pairList.size(); i++)
        {
            // Retrieves the x,y for this specific pair
            final float x = NodeLayout.resolveX(parentRelativeBoundX, pairList.get(i).first);
            final float y = NodeLayout.resolveY(parentRelativeBoundY, pairList.get(i).second);

            // ((2 * i)) = X, ((2 * i) + 1) = Y
            points[(i * 2)] = NodeLayout.perMilleToPixels(canvas.getWidth(), x);
            // X is scaled as per mille of the canvas width while Y goes through the ratio
            // conversion with the flag set, so the two axes use different scaling rules.
            points[(i * 2) + 1] = NodeLayout.ratioToPixels(canvas.getHeight(), y, true);
        }
    }
}
