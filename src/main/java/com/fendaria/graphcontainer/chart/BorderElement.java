/*
 * A chart bar that insets its drawing bounds by an inner border and paints an outer border frame
 * over the canvas edges. setBoundX and setBoundY keep a copy of each bound as it was given, and
 * layout rebuilds the live bounds from those copies, so repeated layouts never compound the inset.
 * draw lets the superclass draw first and then fills up to four edge strips with one paint, so the
 * frame sits on top of the content.
 */
package com.fendaria.graphcontainer.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.fendaria.graphcontainer.ui.SquareBorder;

public final class BorderElement extends RectBar {
    /**
     * Paint for the outer border strips; the constructor replaces this first instance with an
     * anti-aliased fill paint.
     */
    private Paint borderPaint = new Paint();
    private SquareBorder outerBorder = new SquareBorder(0, 0, 0, 0, 15);
    private SquareBorder innerBorder = new SquareBorder(0, 0, 0, 0, 15);
    /**
     * Unshrunk copies of the bounds last set; mask 3 starts them at 0..1000 until a bound is
     * given.
     */
    private final Range limitX = new Range(0.0F, 0.0F, 3);
    private final Range limitY = new Range(0.0F, 0.0F, 3);

    public final SquareBorder getOuterBorder() {
        return this.outerBorder;
    }

    public final void setOuterBorder(SquareBorder squareBorder) {
        this.outerBorder = squareBorder;
    }

    public final SquareBorder getInnerBorder() {
        return this.innerBorder;
    }

    public final void setInnerBorder(SquareBorder squareBorder) {
        this.innerBorder = squareBorder;
    }

    public final void setColor3(int color) {
        Paint paint = this.borderPaint;
        paint.setColor(color);
    }

    public BorderElement() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        this.borderPaint = paint;
        this.setColor3(Color.WHITE);
    }

    @Override
    public final void setBoundX(Range boundX) {
        // Only the values are copied, because layout later overwrites the live bound returned by
        // getBoundX and needs the originals to start from.
        this.limitX.setMin(boundX.getMin());
        this.limitX.setMax(boundX.getMax());
        super.setBoundX(boundX);
    }

    @Override
    public final void setBoundY(Range boundY) {
        this.limitY.setMin(boundY.getMin());
        this.limitY.setMax(boundY.getMax());
        super.setBoundY(boundY);
    }

    // Shrinks the bounds by the inner border, measured from the limits last set.
    @Override
    protected final void layout(int width, int height) {
        float left;
        if (this.innerBorder.getLeft() == 0) {
            left = 0.0F;
        } else {
            left = NodeLayout.pixelsToPerMille(width, this.innerBorder.getLeft());
        }

        float right;
        if (this.innerBorder.getRight() == 0) {
            right = 0.0F;
        } else {
            right = NodeLayout.pixelsToPerMille(width, this.innerBorder.getRight());
        }

        // X is touched only when some inset exists. If the two inner borders together reach the
        // width, e.g. left 600 plus right 500 on a 1000 px canvas, the X bound collapses to 0..0;
        // otherwise min moves up and max moves down from the saved limits.
        if (left != 0.0F || right != 0.0F) {
            if (this.innerBorder.getLeft() + this.innerBorder.getRight() >= width) {
                super.getBoundX().setMin(0.0F);
                super.getBoundX().setMax(0.0F);
            } else {
                super.getBoundX().setMin(this.limitX.getMin() + left);
                super.getBoundX().setMax(this.limitX.getMax() - right);
            }
        }

        // For Y the bottom inner border raises min and the top inner border lowers max, both
        // converted with offsetToPerMille; no check against the height is made here.
        float top;
        if (this.innerBorder.getBottom() == 0) {
            top = 0.0F;
        } else {
            top = NodeLayout.offsetToPerMille(height, this.innerBorder.getBottom());
        }

        float bottom;
        if (this.innerBorder.getTop() == 0) {
            bottom = 0.0F;
        } else {
            bottom = NodeLayout.offsetToPerMille(height, this.innerBorder.getTop());
        }

        if (top != 0.0F || bottom != 0.0F) {
            super.getBoundY().setMin(this.limitY.getMin() + top);
            super.getBoundY().setMax(this.limitY.getMax() - bottom);
        }

        // The parent layout runs last so it works on the already inset bounds.
        super.layout(width, height);
    }

    @Override
    public final boolean isDrawable() {
        return this.isVisible();
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        // Strips are measured in raw pixels from the canvas edges and drawn after the content so
        // they cover it; where two strips meet, the corner is painted twice.
        if (this.outerBorder.getBottom() > 0) {
            canvas.drawRect(0.0F, (float)canvas.getHeight() - (float)this.outerBorder.getBottom(), (float)canvas.getWidth(), (float)canvas.getHeight(), this.borderPaint);
        }

        if (this.outerBorder.getTop() > 0) {
            canvas.drawRect(0.0F, 0.0F, (float)canvas.getWidth(), (float)this.outerBorder.getTop(), this.borderPaint);
        }

        if (this.outerBorder.getLeft() > 0) {
            canvas.drawRect(0.0F, 0.0F, (float)this.outerBorder.getLeft(), (float)canvas.getHeight(), this.borderPaint);
        }

        if (this.outerBorder.getRight() > 0) {
            canvas.drawRect((float)canvas.getWidth() - (float)this.outerBorder.getRight(), 0.0F, (float)canvas.getWidth(), (float)canvas.getHeight(), this.borderPaint);
        }

    }
}
