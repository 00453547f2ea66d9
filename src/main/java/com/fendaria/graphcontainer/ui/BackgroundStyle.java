/*
 * Holds a background's corner radius, elevation, fill color and stroke color, either as given or
 * replaced by defaults.
 */
package com.fendaria.graphcontainer.ui;

import com.fendaria.ext.timeinrange.ui.TimeInRangeRenderer.TimeInRangeCallback;
import com.fendaria.graphcontainer.layout.Padding;

public final class BackgroundStyle implements TimeInRangeCallback {
    private Padding cornerRadius;
    private float elevation;
    private int fillColor;
    private int strokeColor;

    public BackgroundStyle(Padding cornerRadius, float elevation, int fillColor, int strokeColor) {
        this.cornerRadius = cornerRadius;
        this.elevation = elevation;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
    }

    // Kotlin default-arguments constructor: each set bit in mask replaces the matching argument with its default.
    public BackgroundStyle(Padding cornerRadius, float elevation, int fillColor, int strokeColor, int mask) {
        // Bits 1, 2, 4 and 8 select cornerRadius, elevation, fillColor and strokeColor. Mask 6
        // keeps the given cornerRadius and strokeColor but sets elevation to 0.0F and uses the
        // default fillColor.
        this((mask & 1) != 0 ? new Padding(0.0F, 0.0F, 0.0F, 0.0F, 15) : cornerRadius,
                (mask & 2) != 0 ? 0.0F : elevation, (mask & 4) != 0 ? -16777216 : fillColor,
                (mask & 8) != 0 ? -16777216 : strokeColor);
    }

    public BackgroundStyle() {
        // Mask 15 sets all four bits, so the null and zero placeholders are never stored.
        this(null, 0.0F, 0, 0, 15);
    }
}
