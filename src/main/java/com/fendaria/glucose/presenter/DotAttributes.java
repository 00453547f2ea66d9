/*
 * Immutable style for one plotted dot: fill color, border color, radius and stroke width.
 * compareTo returns 0 only when all four fields match, and the no-argument constructor yields a
 * dot with every field zero.
 */
package com.fendaria.glucose.presenter;

public final class DotAttributes implements Comparable {
    private final int color;
    private final int borderColor;
    private final float radius;
    private final float stroke;

    // Only distinguishes equal from unequal: any difference compares as less
    @Override
    public final int compareTo(Object object) {
        DotAttributes dotAttributes = (DotAttributes)object;
        // Floats are compared with ==, so a NaN radius or stroke never matches, while 0.0f and
        // -0.0f do; an argument of another type throws ClassCastException.
        return (color == dotAttributes.color && borderColor == dotAttributes.borderColor && radius == dotAttributes.radius && stroke == dotAttributes.stroke) ? 0 : -1;
    }

    public DotAttributes(int n, int n2, float f, float f2) {
        color = n;
        borderColor = n2;
        radius = f;
        stroke = f2;
    }

    // Each set bit of mask replaces the matching argument with zero
    private DotAttributes(int n, int n2, float f, float f2, int mask) {
        this((mask & 1) != 0 ? 0 : n, (mask & 2) != 0 ? 0 : n2, (mask & 4) != 0 ? 0.0f : f, (mask & 8) != 0 ? 0.0f : f2);
    }

    public final int getColor() {
        return color;
    }

    public final int getBorderColor() {
        return borderColor;
    }

    public final float getRadius() {
        return radius;
    }

    public final float getStroke() {
        return stroke;
    }

    public DotAttributes() {
        // Mask 15 has bits 1, 2, 4 and 8 all set, so every field is forced to zero whatever the
        // arguments.
        this(0, 0, 0.0f, 0.0f, 15);
    }

}
