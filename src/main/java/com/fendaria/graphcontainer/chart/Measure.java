/*
 * Pair of a float value and an int unit; neither has a setter, so both are fixed at construction.
 */
package com.fendaria.graphcontainer.chart;

public final class Measure {
    static {
        new Marker((byte) 0);
    }

    private float value;
    private int unit;

    public final float getValue() {
        return this.value;
    }

    public final int getUnit() {
        return this.unit;
    }

    public static final class Marker {
        private Marker() {
        }

        public Marker(byte marker) {
            this();
        }
    }

    public Measure(float value, int unit) {
        this.value = value;
        this.unit = unit;
    }
}
