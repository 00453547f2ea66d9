/*
 * Holds text drawing settings: typeface, size, color, alignment and padding margin. Values are
 * built through the masked constructor, which fills defaults for omitted ones, and setters can
 * replace them afterwards.
 */
package com.fendaria.graphcontainer.ui;

import android.graphics.Typeface;

import com.fendaria.ext.timeinrange.ui.TimeInRangeRenderer.TimeInRangeCallback;
import com.fendaria.graphcontainer.layout.Edge;
import com.fendaria.graphcontainer.layout.Margin;

public class TextStyle implements TimeInRangeCallback {
    private Typeface typeface;
    private float textSize;
    private int textColor;
    private Edge textAlign;
    private Margin textPadding;

    /**
     * Private, so callers and subclasses such as TextLabel go through the masked constructor.
     */
    private TextStyle(Typeface typeface, float textSize, int textColor, Edge textAlign,
                      Margin textPadding) {
        this.typeface = typeface;
        this.textSize = textSize;
        this.textColor = textColor;
        this.textAlign = textAlign;
        this.textPadding = textPadding;
    }

    // Kotlin default-arguments constructor: each set bit in mask replaces the matching argument with its default.
    public TextStyle(Typeface typeface, float textSize, int textColor, Edge textAlign, Margin textPadding, int mask) {
        // Bits 1, 2, 4, 8 and 16 select typeface, size, color, alignment and padding. Mask 6 keeps
        // the given typeface, alignment and padding but sets size to 12.0F and uses the default
        // color.
        this((mask & 1) != 0 ? Typeface.DEFAULT : typeface, (mask & 2) != 0 ? 12.0F : textSize,
                (mask & 4) != 0 ? -16777216 : textColor,
                (mask & 8) != 0 ? Edge.LEFT : textAlign,
                (mask & 16) != 0 ? new Margin(0.0F, 0.0F, 0.0F, 0.0F, 15) : textPadding);
    }

    public final void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public final Typeface getTypeface() {
        return this.typeface;
    }

    public final float getTextSize() {
        return this.textSize;
    }

    public final void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public final void setTextAlign(Edge textAlign) {
        this.textAlign = textAlign;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    public final void setTextPadding(Margin textPadding) {
        this.textPadding = textPadding;
    }

    public final Margin getTextPadding() {
        return this.textPadding;
    }

    public TextStyle() {
        // Mask 31 sets all five bits, so every field takes its default and no null is stored.
        this(null, 0.0F, 0, null, null, 31);
    }

}
