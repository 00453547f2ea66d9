/*
 * Mutable min/max pair of floats used for chart bounds; no order between min and max is enforced.
 */
package com.fendaria.graphcontainer.chart;

public final class Range {
    private float min;
    private float max;

    public final float getMin() {
        return this.min;
    }

    public final void setMin(float min) {
        this.min = min;
    }

    public final float getMax() {
        return this.max;
    }

    public final void setMax(float max) {
        this.max = max;
    }

    private Range(float min, float max) {
        this.min = min;
        this.max = max;
    }

    // Bit 1 of mask defaults min to 0, bit 2 defaults max to 1000.
    public Range(float min, float max, int mask) {
        // Example: Range(5, 7, 1) gives 0..7, while mask 3 ignores both arguments and gives
        // 0..1000.
        this((mask & 1) != 0 ? 0.0F : min, (mask & 2) != 0 ? 1000.0F : max);
    }

    /**
     * Same as mask 3, so 0..1000.
     */
    public Range() {
        this(0, 0, 3);
    }
}
