/*
 * Draws a square compass dial and supplies the size limits its labels must fit. onMeasure keeps
 * the view square at two thirds of the smaller resolved side, stores that side in size, then calls
 * the optional OnMeasuredListener. onDraw and the two text-size getters read that stored size, so
 * they work from 0 until the first measure pass. The config supplies the ring and fill colours
 * used in drawing. setConfig swaps in a new config and a layered background that it picks by arrow
 * count and tints from that config.
 */
package com.fendaria.glucose.ext.compass;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.VectorDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fendaria.follow.R;

public class CircleUiCompass extends View {
    /**
     * Both paints are static, so every instance shares them, and onDraw resets their style, colour
     * and anti-aliasing on each pass instead of relying on earlier setup.
     */
    private static final Paint outerPaint = new Paint();
    private static final Paint ringPaint = new Paint();

    /**
     * Side of the square in pixels from the last onMeasure; 0 before the first pass.
     */
    private int size;
    /**
     * Called after each measure pass; may be null.
     */
    private OnMeasuredListener measuredListener;
    private CompassConfig config;

    public final void setMeasuredListener(OnMeasuredListener listener) {
        measuredListener = listener;
    }

    public CircleUiCompass(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // In edit mode the config fills in preview values. The constructor does not build the
        // layered background, which appears only once setConfig is called.
        config = new CompassConfig(context, attributeSet, isInEditMode());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minWidth = getSuggestedMinimumWidth();
        int minHeight = getSuggestedMinimumHeight();
        int left = getPaddingLeft();
        int right = getPaddingRight();
        // Requires at least one pixel beyond the horizontal padding, e.g. padding 8 + 8 gives a
        // minimum of 17.
        minWidth = Math.max(left + right + 1, minWidth);
        int top = getPaddingTop();
        int bottom = getPaddingBottom();
        minHeight = Math.max(top + bottom + 1, minHeight);
        int width = resolveDimension(minWidth, widthMeasureSpec) & View.MEASURED_SIZE_MASK;
        int height = resolveDimension(minHeight, heightMeasureSpec) & View.MEASURED_SIZE_MASK;
        // Keeps the view square at two thirds of the smaller dimension, e.g. 300x600 gives
        // min(200, 400) = 200. A TOO_SMALL flag from resolveDimension is masked off before this
        // arithmetic.
        size = Math.min(width * 2 / 3, height * 2 / 3);
        setMeasuredDimension(size, size);
        // Fires on every measure, not just the first, so the listener sees each new size.
        if (measuredListener != null) {
            measuredListener.onMeasured();
        }
    }

    @SuppressLint("SwitchIntDef")
    private static int resolveDimension(int defaultSize, int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.AT_MOST:
                if (specSize < defaultSize) {
                    defaultSize = specSize | View.MEASURED_STATE_TOO_SMALL;
                }
                break;
            case MeasureSpec.EXACTLY:
                defaultSize = specSize;
                break;
            default:
                break;
        }


        return defaultSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        outerPaint.setStyle(Paint.Style.FILL);
        outerPaint.setColor(config.getCircleRingColor());
        outerPaint.setAntiAlias(true);

        ringPaint.setAntiAlias(true);
        ringPaint.setColor(config.getBackgroundColor());
        ringPaint.setStyle(Paint.Style.FILL);

        super.onDraw(canvas);

        // Outer radius is 44% of the side, e.g. size 200 gives radius 88 and an inner radius of
        // 78.
        int radius = (int) (size * 0.44);
        // size / 2 is integer division before the cast, so an odd side such as 201 centres at 100.
        float center = (float) (size / 2);

        // The outer disc is drawn first and the smaller disc over it, so only a 10 px band of the
        // ring colour stays visible.
        canvas.drawCircle(center, center, radius, outerPaint);
        canvas.drawCircle(center, center, radius - 10, ringPaint);
    }

    /**
     * Returns a cap in dp: 28.57% of the side in pixels, divided by density and truncated. For
     * example, side 420 at density 2 gives 119.99 / 2, truncated to 59; CompassBinder converts it
     * back to pixels.
     */
    public final int getMaxEgvTextSize() {
        float maxFontScaled = size * 0.2857F;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return (int) (maxFontScaled / metrics.density);
    }

    /**
     * Same as the EGV cap but with 18.18% of the side: side 420 at density 2 gives 76.36 / 2,
     * truncated to 38 dp.
     */
    public final int getMaxUnitsTextSize() {
        float maxFontScaled = size * 0.1818F;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return (int) (maxFontScaled / metrics.density);
    }

    // Chooses the layered background for the configured arrow count and tints its layers.
    final void setConfig(CompassConfig config) {
        this.config = config;
        // Redraws so onDraw picks up the new ring and fill colours.
        invalidate();

        VectorDrawable splotch;
        VectorDrawable arrow;
        // Counts 0 and 1 have their own drawables; any other value, including a negative one,
        // falls to the two-arrow drawable below.
        if (this.config.getArrowCount() == 0) {
            // ContextCompat.getDrawable may return null; each branch checks for it and still
            // passes the result to setBackground, so null clears the background.
            LayerDrawable d = (LayerDrawable) ContextCompat.getDrawable(getContext(), R.drawable.fendaria_glucose_compass_no_arrows_svg);
            VectorDrawable background = null;
            if (d != null) {
                background = (VectorDrawable) d.findDrawableByLayerId(R.id.magGlass3);
            }
            if (background != null) {
                // SRC_IN paints the filter colour only where the layer has pixels, so the layer
                // keeps its shape but takes the configured colour.
                background.setColorFilter(this.config.getOuterBackgroundColor(), PorterDuff.Mode.SRC_IN);
            }

            this.setBackground(d);
        } else if (this.config.getArrowCount() == 1) {
            LayerDrawable d = (LayerDrawable) ContextCompat.getDrawable(getContext(), R.drawable.fendaria_glucose_compass_one_arrows_svg);
            if (d != null) {
                splotch = ((VectorDrawable) d.findDrawableByLayerId(R.id.magGlass1));
            } else {
                splotch = null;
            }

            if (splotch != null) {
                splotch.setColorFilter(this.config.getOuterBackgroundColor(), PorterDuff.Mode.SRC_IN);
            }

            if (d != null) {
                arrow = (VectorDrawable) d.findDrawableByLayerId(R.id.singleArrow);
            } else {
                arrow = null;
            }

            if (arrow != null) {
                arrow.setColorFilter(this.config.getSingleArrowColor(), PorterDuff.Mode.SRC_IN);
            }

            this.setBackground(d);
        } else {
            // Two-arrow mode tints three layers: the splotch, the outer arrow and the inner arrow,
            // each with its own config colour.
            LayerDrawable d = (LayerDrawable) ContextCompat.getDrawable(getContext(), R.drawable.fendaria_glucose_compass_two_arrows_svg);
            if (d != null) {
                splotch = ((VectorDrawable) d.findDrawableByLayerId(R.id.magGlass2));
            } else {
                splotch = null;
            }
            if (splotch != null) {
                splotch.setColorFilter(this.config.getOuterBackgroundColor(), PorterDuff.Mode.SRC_IN);
            }

            VectorDrawable directionalArrow;
            if (d != null) {
                directionalArrow = (VectorDrawable) d.findDrawableByLayerId(R.id.outerArrow);
            } else {
                directionalArrow = null;
            }

            if (directionalArrow != null) {
                directionalArrow.setColorFilter(this.config.getOuterArrowColor(), PorterDuff.Mode.SRC_IN);
            }

            VectorDrawable innerArrow;
            if (d != null) {
                innerArrow = (VectorDrawable) d.findDrawableByLayerId(R.id.innerArrow);
            } else {
                innerArrow = null;
            }

            if (innerArrow != null) {
                innerArrow.setColorFilter(this.config.getInnerArrowColor(), PorterDuff.Mode.SRC_IN);
            }

            this.setBackground(d);
        }
    }

    /**
     * Lets a caller react once the dial size is known, e.g. to fit text inside it.
     */
    public interface OnMeasuredListener {
        void onMeasured();
    }
}
