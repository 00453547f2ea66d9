/*
 * Draws one straight line, solid or dashed, placed inside its inner bounds. Each draw turns the
 * padding into per-mille shifts, resolves a start anchor through NodeLayout, and finds the end
 * either from a second offset pair or from a length and a right angle, chosen by whether length is
 * zero. The computed points stay in fields until the next draw, and children are drawn afterwards
 * through the base class.
 */
package com.fendaria.graphcontainer.chart;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;

import com.fendaria.graphcontainer.layout.Margin;

public final class LineElement extends ChartElement {
    private float anchorEndY;
    private float offsetY;
    private float length;
    private Margin padding;
    private final Path path;
    private float anchorEndX;
    private float startX;
    private float offsetX;
    private float angle;
    private boolean dashed;
    private float endX;
    private float anchorY;
    private float startY;
    private float secondOffsetY;
    private float anchorX;
    private float secondOffsetX;
    private float endY;

    public final void setDashed(boolean dashed) {
        this.dashed = dashed;
        // The dash pattern is 15 px drawn, 15 px gap, at phase 0. These calls change the paint
        // returned by getPaint, so anything else sharing that paint is affected; turning dashing
        // off clears the effect again.
        if (dashed) {
            this.getPaint().setStyle(Paint.Style.STROKE);
            this.getPaint().setPathEffect((PathEffect) (new DashPathEffect(new float[]{15.0F, 15.0F}, 0.0F)));
        } else {
            this.getPaint().setStyle(Paint.Style.FILL);
            this.getPaint().setPathEffect((PathEffect)null);
        }

    }

    public final void setPadding(Margin padding) {
        this.padding = padding;
    }

    public final void setStrokeWidth2(float width) {
        this.getPaint().setStrokeWidth(width);
    }

    public final void setColor4(int color) {
        this.getPaint().setColor(color);
    }

    public final void setOffsets(float offsetX, float offsetY, float secondOffsetX, float secondOffsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.secondOffsetX = secondOffsetX;
        this.secondOffsetY = secondOffsetY;
    }

    /**
     * Leaves the second offsets as they are, but a non-zero length makes draw ignore them;
     * setOffsets does not reset length, so going back to offsets needs a call here with length 0.
     */
    public final void setLengthAndAngle(float offsetX, float offsetY, float length, float angle) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.length = length;
        this.angle = angle;
    }

    @Override
    public final boolean isDrawable() {
        return this.isVisible();
    }

    @Override
    public final void draw(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        float leftOffset = NodeLayout.pixelsToPerMille((float) width, padding.getLeft());
        // The right padding is subtracted from the left padding, so the X shift is left minus right,
        // in per-mille of the width.
        float shiftX = leftOffset - NodeLayout.pixelsToPerMille((float) width, padding.getRight());
        float topOffset = NodeLayout.offsetToPerMille((float) height, padding.getTop());
        // The Y shift is top minus bottom, in per-mille of the height.
        float shiftY = topOffset - NodeLayout.offsetToPerMille((float) height, padding.getBottom());
        // Anchors are resolved on every draw, hidden or not, and both points get the same padding
        // shift.
        this.anchorX = NodeLayout.resolveX(getInnerBoundX(), offsetX + shiftX);
        this.anchorY = NodeLayout.resolveY(getInnerBoundY(), offsetY + shiftY);
        if (length == 0.0F) {
            anchorEndX = NodeLayout.resolveX(getInnerBoundX(), secondOffsetX + shiftX);
            anchorEndY = NodeLayout.resolveY(getInnerBoundY(), secondOffsetY + shiftY);
        }

        if (isVisible()) {
            this.startX = NodeLayout.perMilleToPixels(canvas.getWidth(), this.anchorX);
            this.startY = NodeLayout.ratioToPixels(canvas.getHeight(), this.anchorY, true);
            // Length 0 selects the second-offset end point; any other length is measured from the
            // start in pixels.
            if (this.length == 0.0F) {
                this.endX = NodeLayout.perMilleToPixels(canvas.getWidth(), this.anchorEndX);
                this.endY = NodeLayout.ratioToPixels(canvas.getHeight(), this.anchorEndY, true);
            } else {
                // Only right angles move the end point; other angles leave it on the start.
                float x = this.startX;
                if (this.angle == 0.0F) {
                    x += this.length;
                } else if (this.angle == 180.0F) {
                    x -= this.length;
                }

                this.endX = x;
                float y = this.startY;
                // Screen y grows downward, so 90 moves the end up and 270 moves it down; e.g.
                // start y 400, length 100, angle 90 gives end y 300.
                if (this.angle == 90.0F) {
                    y -= this.length;
                } else if (this.angle == 270.0F) {
                    y += this.length;
                }

                this.endY = y;
            }

            // Dashed lines go through the reusable path, reset first so earlier segments are not
            // drawn again.
            if (this.dashed) {
                this.path.reset();
                this.path.moveTo(this.startX, this.startY);
                this.path.lineTo(this.endX, this.endY);
                canvas.drawPath(this.path, this.getPaint());
            } else {
                canvas.drawLine(this.startX, this.startY, this.endX, this.endY, this.getPaint());
            }
        }

        // Children draw after the line, so they appear on top of it.
        super.draw(canvas);
    }

    public LineElement() {
        // Mask 15 zeroes all four sides, so without setPadding both shifts are 0.
        this.padding = new Margin(0.0F, 0.0F, 0.0F, 0.0F, 15);
        this.path = new Path();
    }

    public LineElement(Paint paint) {
        this();
        // A null paint keeps the transparent default paint from the base constructor.
        if (paint != null) {
            this.setPaint(paint);
        }

    }
}
