/*
 * Four float insets, left, top, right and bottom, with no setters once built.
 */
package com.fendaria.graphcontainer.layout;

public final class Margin
{
    private float left;
    private float top;
    private float right;
    private float bottom;

    public Margin(float left, float top, float right, float bottom)
    {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final float getLeft()
    {
        return this.left;
    }

    public final float getTop()
    {
        return this.top;
    }

    public final float getRight()
    {
        return this.right;
    }

    public final float getBottom()
    {
        return this.bottom;
    }

    // Each set bit of mask replaces the matching argument with 0.
    public Margin(float left, float top, float right, float bottom, int mask)
    {
        // Example: Margin(5, 6, 7, 8, 4) keeps left 5, top 6 and bottom 8 and sets right to 0;
        // mask 15 zeroes all four.
        this((mask & 1) != 0 ? 0.0F : left,
            (mask & 2) != 0 ? 0.0F : top,
            (mask & 4) != 0 ? 0.0F : right,
            (mask & 8) != 0 ? 0.0F : bottom);
    }

    public Margin()
    {
        this(0.0F, 0.0F, 0.0F, 0.0F, 15);
    }
}
