/*
 * Rounded rectangle layer that stores top and bottom pixel insets for subclasses to apply in
 * layout.
 */
package com.fendaria.glucose.ui;

public class BarLayer extends RoundedRectLayer {
    private int topInset;
    private int bottomInset;

    public BarLayer() {
        super();
    }

    public final int getBottomInset() {
        return this.bottomInset;
    }

    public final int getTopInset() {
        return this.topInset;
    }

    // Scales a per-mille proportion into the range left between the two insets.
    public static float interpolate(float top, float bottom, float proportion) {
        // With top 100, bottom 200 and proportion 500, the result is 100 + 700 × 500 / 1000 = 450.
        // Proportion 0 gives top, and 1000 gives 1000 minus bottom.
        return top + (1000f - bottom - top) * proportion / 1000f;
    }

    public final void setBottomInset(int bottomInset) {
        this.bottomInset = bottomInset;
    }

    public final void setTopInset(int topInset) {
        this.topInset = topInset;
    }
}
