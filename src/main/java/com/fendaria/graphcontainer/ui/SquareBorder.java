package com.fendaria.graphcontainer.ui;

/**
 * Whole-pixel insets of the four sides; start and end are the left and right sides. Two borders
 * with the same sides are equal.
 */
public final class SquareBorder {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public SquareBorder(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    // Kotlin default-arguments constructor: each set bit of mask replaces the matching side with 0.
    public SquareBorder(int left, int top, int right, int bottom, int mask) {
        // Bits 1, 2, 4 and 8 stand for left, top, right and bottom. For example, mask 5 gives (0,
        // top, 0, bottom).
        this((mask & 1) != 0 ? 0 : left, (mask & 2) != 0 ? 0 : top, (mask & 4) != 0 ? 0 : right, (mask & 8) != 0 ? 0 : bottom);
    }

    public SquareBorder() {
        // Mask 15 sets all four bits, so every side is 0.
        this(0, 0, 0, 0, 15);
    }

    public final int getLeft() {
        return this.left;
    }

    public final int getTop() {
        return this.top;
    }

    public final int getRight() {
        return this.right;
    }

    public final int getBottom() {
        return this.bottom;
    }

    /**
     * Always the left side, whatever the layout direction.
     */
    public final int getStart() {
        return this.left;
    }

    /**
     * Always the right side, whatever the layout direction.
     */
    public final int getEnd() {
        return this.right;
    }

    @Override
    public boolean equals(Object other) {
        // Also false for null, since instanceof fails on it.
        if (!(other instanceof SquareBorder)) {
            return false;
        }
        SquareBorder that = (SquareBorder) other;
        return left == that.left && top == that.top && right == that.right && bottom == that.bottom;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal borders hash alike; the products may
        // overflow and wrap, which is harmless for hashing.
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }
}
