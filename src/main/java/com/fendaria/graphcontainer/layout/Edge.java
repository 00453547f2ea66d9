/*
 * Five edge constants, each tied to a distinct power-of-two int, with a lookup from an int back to
 * its constant.
 */
package com.fendaria.graphcontainer.layout;

public enum Edge {
    LEFT(1),
    RIGHT(2),
    BOTTOM(4),
    TOP(8),
    CENTER(16);

    private final int value;

    Edge(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Holds fromValue; since that method is static, the Companion instance is not needed to call
     * it.
     */
    public static final Factory Companion = new Factory((byte) 0);
    public static final class Factory
    {
        private Factory()
        {
        }

        public Factory(byte marker)
        {
            this();
        }

        // Unknown values fall back to LEFT.
        public static Edge fromValue(int value)
        {
            // Only exact matches count; a combined value such as 5, LEFT plus BOTTOM, matches
            // nothing and also returns LEFT.
            if (value == LEFT.getValue())
            {
                return LEFT;
            }
            if (value == RIGHT.getValue())
            {
                return RIGHT;
            }
            if (value == BOTTOM.getValue())
            {
                return BOTTOM;
            }
            if (value == TOP.getValue())
            {
                return TOP;
            }
            if (value == CENTER.getValue())
            {
                return CENTER;
            }
            return LEFT;
        }
    }
}
