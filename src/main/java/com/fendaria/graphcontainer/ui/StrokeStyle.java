/*
 * Holds a line's color, enabled flag and width, with the masked constructor filling defaults for
 * omitted values.
 */
package com.fendaria.graphcontainer.ui;

import com.fendaria.ext.timeinrange.ui.TimeInRangeRenderer.TimeInRangeCallback;

public final class StrokeStyle implements TimeInRangeCallback {
    private int color;
    private boolean enabled;
    private float width;

    public StrokeStyle(int color, boolean enabled, float width) {
        this.color = color;
        this.enabled = enabled;
        this.width = width;
    }

    // Kotlin default-arguments constructor: each set bit in mask replaces the matching argument with its default.
    public StrokeStyle(int color, boolean enabled, float width, int mask) {
        // Bits 1, 2 and 4 select color, enabled and width. Mask 5 keeps only the given enabled
        // flag, uses the default color and sets width to 1.0F.
        this((mask & 1) != 0 ? -16777216 : color, (mask & 2) != 0 ? false : enabled, (mask & 4) != 0 ? 1.0F : width);
    }

    public final int getColor() {
        return this.color;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final float getWidth() {
        return this.width;
    }

    public StrokeStyle() {
        // Mask 7 defaults all three fields, giving a disabled stroke with width 1.0F.
        this(0, false, 0.0F, 7);
    }
}
