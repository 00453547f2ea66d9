/*
 * Holds four float insets, left, top, right and bottom, fixed at construction.
 */
package com.fendaria.graphcontainer.layout;

public final class Padding {
    private float left;
    private float top;
    private float right;
    private float bottom;

    public Padding(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    // Each set bit of mask replaces the matching argument with 0.
    public Padding(float left, float top, float right, float bottom, int mask) {
        // Example: Padding(1, 2, 3, 4, 10) zeroes top (bit 2) and bottom (bit 8), keeping left 1
        // and right 3.
        this((mask & 1) != 0 ? 0.0F : left, (mask & 2) != 0 ? 0.0F : top, (mask & 4) != 0 ? 0.0F : right, (mask & 8) != 0 ? 0.0F : bottom);
    }

    public Padding() {
        // Mask 15 sets all four bits, giving all-zero padding.
        this(0.0F, 0.0F, 0.0F, 0.0F, 15);
    }
}
