/*
 * Holds a Y-axis value, position and width, with a mask constructor that substitutes defaults.
 */
package com.fendaria.glucose.presenter.axis;

import com.fendaria.ext.timeinrange.ui.TimeInRangeRenderer.TimeInRangeCallback;

public final class YAxisAttributes implements TimeInRangeCallback {
    private int value;
    private float position;
    private int width;

    static {
        // Creates and discards a Companion when the class loads; Companion holds no state or
        // methods.
        new Companion((byte) 0);
    }

    public YAxisAttributes(int value, float position, int width) {

        super();
        this.value = value;
        this.position = position;
        this.width = width;
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public YAxisAttributes(int value, float position, int width, int defaultsMask) {
        // Bit 1 sets value to 0, bit 2 sets position to 80, and bit 4 sets width to 1.
        this((defaultsMask & 1) != 0 ? 0 : value, (defaultsMask & 2) != 0 ? 80f : position, (defaultsMask & 4) != 0 ? 1 : width);
    }

    public final int getValue() {
        return this.value;
    }

    public final float getPosition() {
        return this.position;
    }

    public final int getWidth() {
        return this.width;
    }

    public YAxisAttributes() {
        // Mask 7 sets all three bits, so this yields value 0, position 80 and width 1, and the
        // zero arguments are discarded.
        this(0, 0f, 0, 7);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
