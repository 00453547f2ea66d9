/*
 * Holds a border's color, width, enabled flag and padding margin, read through getters. The masked
 * constructor supplies defaults for any omitted value.
 */
package com.fendaria.graphcontainer.ui;

import com.fendaria.ext.timeinrange.ui.TimeInRangeRenderer.TimeInRangeCallback;
import com.fendaria.graphcontainer.layout.Margin;

public final class BorderStyle implements TimeInRangeCallback {
    private int color;
    private float width;
    private boolean enabled;
    private Margin padding;

    public BorderStyle(int color, float width, boolean enabled, Margin padding) {
        this.color = color;
        this.width = width;
        this.enabled = enabled;
        this.padding = padding;
    }


    public final int getColor() {
        return this.color;
    }

    public final float getWidth() {
        return this.width;
    }

    // Kotlin default-arguments constructor: each set bit in mask replaces the matching argument with its default.
    public BorderStyle(int color, float width, boolean enabled, Margin padding, int mask) {
        // Bits 1, 2, 4 and 8 select color, width, enabled and padding. Mask 2 keeps the given
        // color, enabled flag and padding but sets width to 1.0F.
        this((mask & 1) != 0 ? -16777216 : color, (mask & 2) != 0 ? 1.0F : width, (mask & 4) != 0 ? false : enabled, (mask & 8) != 0 ? new Margin(0.0F, 0.0F, 0.0F, 0.0F, 15) : padding);
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final Margin getPadding() {
        return this.padding;
    }

    public BorderStyle() {
        // Mask 15 defaults every field, so a border built with no arguments is disabled and has
        // width 1.0F.
        this(0, 0.0F, false, null, 15);
    }

}
