/*
 * Draws a rectangle whose edges come from the element's bound mapped into its inner bound. Each
 * draw first lays the element out: the bound is mapped into the outer bound, which then becomes
 * the inner bound of every child, and layoutNodes places those children inside the bar. The
 * rectangle is then converted to pixels with y flipped and drawn with the element's paint, after
 * which the base element's drawing runs.
 */
package com.fendaria.graphcontainer.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import kotlin.jvm.internal.Intrinsics;

public class RectBar extends ChartElement {

    private RectF rect;
    private int fillColor;
    private float left;
    private float right;
    private float top;
    private float bottom;

    public final void setFillColor(int fillColor) {
         this.fillColor = fillColor;
    }

    /**
     * Called at the start of every draw, so the bounds follow the current canvas size.
     */
    protected void layout(int width, int height) {
        NodeLayout.instance.relocateBoundX(getOuterBoundX(),
                getInnerBoundX(), getBoundX());
        NodeLayout.instance.relocateBoundY(getOuterBoundY(),
                getInnerBoundY(), getBoundY());
        left = NodeLayout.instance.perMilleToPixels((float)width, getOuterBoundX().getMin());
        right = NodeLayout.instance.perMilleToPixels((float)width, getOuterBoundX().getMax());
        top = NodeLayout.instance.ratioToPixels((float)height, getOuterBoundY().getMin(), true);
        bottom = NodeLayout.instance.ratioToPixels((float)height, getOuterBoundY().getMax(), true);
        if (getChildren() != null) {
            int count = getChildren().size();

            // Each child gets this bar's outer bound as its inner bound before layoutNodes runs,
            // because layoutNodes and the children's own drawing read it.
            for(int i = 0; i < count; ++i) {
                ((ChartNode)getChildren().get(i)).setInnerBoundX(getOuterBoundX());
                ((ChartNode)getChildren().get(i)).setInnerBoundY(getOuterBoundY());
            }
        }

        NodeLayout.instance.layoutNodes(
                width, height, (ChartNode)this);
    }


    @Override
    public boolean isDrawable() {
        return this.isVisible();
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        // Layout runs even when the bar is invisible, so its children still receive updated
        // bounds.
        this.layout(canvas.getWidth(), canvas.getHeight());
        if (!this.isVisible()) {
        }

        else {
            // The fill style and colour are applied exactly when fillColor is non-zero, whatever
            // colour the paint has; with fillColor 0 the paint is left as it was.
            if ((this.getPaint().getColor() != 0 || this.fillColor == 0) && (this.getPaint().getColor() == 0 || this.fillColor == 0)) {
            } else {
                this.getPaint().setStyle(Paint.Style.FILL);
                this.getPaint().setColor(this.fillColor);
            }

            // Created once and reused on later draws.
            if (this.rect == null) {
                this.rect = new RectF();
            }

            RectF bar = this.rect;
            if (this.rect == null) {
                throw new NullPointerException();
            } else {
                // The top edge comes from the outer max and the bottom edge from the outer min,
                // because the flip maps larger per mille to smaller y; on an 800 px canvas an
                // outer bound of 100 to 300 gives top 560 and bottom 720.
                bar.set(
                        NodeLayout.instance.perMilleToPixels((float)canvas.getWidth(), getOuterBoundX().getMin()),
                        NodeLayout.instance.ratioToPixels((float)canvas.getHeight(), getOuterBoundY().getMax(), true),
                        NodeLayout.instance.perMilleToPixels((float)canvas.getWidth(), getOuterBoundX().getMax()),
                        NodeLayout.instance.ratioToPixels((float)canvas.getHeight(), getOuterBoundY().getMin(), true));
                bar = this.rect;
                if (this.rect == null) {
                    throw new NullPointerException();
                } else {
                    canvas.drawRect(bar, this.getPaint());
                }
            }
        }

        super.draw(canvas);
    }
}
