/*
 * Fills a rectangle whose top and bottom corners are rounded by separate amounts. draw first calls
 * layout with the canvas size, which relocates the bounds and converts the outer bounds into pixel
 * edges. Subclasses override layout to adjust bounds and then call this version, so their changes
 * take effect on every draw. The path and rect are reused and reset each draw.
 */
package com.fendaria.glucose.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.fendaria.graphcontainer.chart.ChartElement;
import com.fendaria.graphcontainer.chart.NodeLayout;

public class RoundedRectLayer extends ChartElement {
    private final RectF bounds;
    private float bottom;
    private int color;
    private float left;
    private float radius;
    private float bottomRadius;
    private float right;
    private final Path path;
    private float top;

    public RoundedRectLayer() {
        super();
        this.path = new Path();
        this.bounds = new RectF();
    }

    public final void setFillColor(int color) {
        this.color = color;
    }

    public final void setRadius(float radius) {
        this.radius = radius;
    }

    public final void setBottomRadius(float bottomRadius) {
        this.bottomRadius = bottomRadius;
    }

    protected void layout(int width, int height) {
        NodeLayout.instance.relocateBoundX(this.getOuterBoundX(), this.getInnerBoundX(), this.getBoundX());
        NodeLayout.instance.relocateBoundY(this.getOuterBoundY(), this.getInnerBoundY(), this.getBoundY());
        // X min and max become the left and right edges. Y min becomes the bottom edge and Y max
        // the top edge, through ratioToPixels with its flag set.
        this.left = NodeLayout.perMilleToPixels(((float) width), this.getOuterBoundX().getMin());
        this.right = NodeLayout.perMilleToPixels(((float) width), this.getOuterBoundX().getMax());
        this.bottom = NodeLayout.ratioToPixels(((float) height), this.getOuterBoundY().getMin(), true);
        this.top = NodeLayout.ratioToPixels(((float) height), this.getOuterBoundY().getMax(), true);
    }

    @Override
    public final void draw(Canvas canvas) {
        this.layout(canvas.getWidth(), canvas.getHeight());
        if (this.isVisible()) {
            // Color and fill style are re-applied to the element's paint on every draw.
            this.getPaint().setColor(this.color);
            this.getPaint().setStyle(Paint.Style.FILL);
            // Rectangle outline with separate corner sizes for the top and bottom corners.
            this.path.reset();
            // Each corner arc sits in a square as wide as its radius value, so the curve's own
            // radius is half of it: radius 16 gives 8-pixel rounding. From the bottom-left start,
            // the arcs run through top-left, top-right, bottom-right and bottom-left, clockwise on
            // screen, and close joins back to the start.
            this.path.moveTo(this.left, this.bottom);
            this.bounds.set(this.left, this.top, this.left + this.radius, this.radius + this.top);
            this.path.arcTo(this.bounds, 180f, 90f);
            this.bounds.set(this.right - this.radius, this.top, this.right, this.radius + this.top);
            this.path.arcTo(this.bounds, 270f, 90f);
            this.bounds.set(this.right - this.bottomRadius, this.bottom - this.bottomRadius, this.right, this.bottom);
            this.path.arcTo(this.bounds, 0f, 90f);
            this.bounds.set(this.left, this.bottom - this.bottomRadius, this.left + this.bottomRadius, this.bottom);
            this.path.arcTo(this.bounds, 90f, 90f);
            this.path.close();
            canvas.drawPath(this.path, this.getPaint());
        }

        super.draw(canvas);
    }

    @Override
    public final boolean isDrawable() {
        return this.isVisible();
    }
}
