/*
 * Lists ten trend arrow values and turns either a name or a number into one of them. fromString
 * matches exact names and throws on any other string. getTrendArrowValue sends strings to
 * fromString, turns any other object into a number, and maps 0 to 9 in the listed order.
 */
package com.fendaria.common.service.core.model;

public enum TrendArrow {
    /**
     * The trailing numbers match each constant's ordinal and the codes that getTrendArrowValue
     * reads.
     */
    None, // 0
    DoubleUp, // 1
    SingleUp, // 2
    FortyFiveUp, // 3
    Flat, // 4
    FortyFiveDown, // 5
    SingleDown, // 6
    DoubleDown, // 7
    NotComputable, // 8
    RateOutOfRange; // 9

    /**
     * The match is case-sensitive, so "flat" throws IllegalArgumentException, and a null argument
     * throws NullPointerException from the switch.
     */
    public static TrendArrow fromString(String trendArrow) {
        switch (trendArrow) {
            case "None":
                return None;
            case "DoubleUp":
                return DoubleUp;
            case "SingleUp":
                return SingleUp;
            case "FortyFiveUp":
                return FortyFiveUp;
            case "Flat":
                return Flat;
            case "FortyFiveDown":
                return FortyFiveDown;
            case "SingleDown":
                return SingleDown;
            case "DoubleDown":
                return DoubleDown;
            case "NotComputable":
                return NotComputable;
            case "RateOutOfRange":
                return RateOutOfRange;
        }
        throw new IllegalArgumentException(String.format("Unknown TrendArrow string: %s", trendArrow));
    }

    /**
     * Converts a String name or a numeric value to a TrendArrow.
     * Unknown or non-numeric values give None.
     *
     * @param trendArrow The value we are converting
     * @return The TrendArrow for that value
     */
    public static TrendArrow getTrendArrowValue(Object trendArrow) {
        // Strings take the name path, so "4" or an unknown name throws IllegalArgumentException
        // rather than giving None.
        if (trendArrow instanceof String) {
            return fromString((String) trendArrow);
        } else {
            try {
                // Other objects go through toString, and the int cast truncates toward zero: 4.7
                // gives Flat, -0.5 gives None, and 12 or NaN give None. A null argument throws
                // NullPointerException, which the catch does not handle.
                double trendValue = Double.valueOf(trendArrow.toString());
                switch ((int)trendValue) {
                    case 0:
                        return fromString("None");
                    case 1:
                        return fromString("DoubleUp");
                    case 2:
                        return fromString("SingleUp");
                    case 3:
                        return fromString("FortyFiveUp");
                    case 4:
                        return fromString("Flat");
                    case 5:
                        return fromString("FortyFiveDown");
                    case 6:
                        return fromString("SingleDown");
                    case 7:
                        return fromString("DoubleDown");
                    case 8:
                        return fromString("NotComputable");
                    case 9:
                        return fromString("RateOutOfRange");
                    default:
                        return None;
                }
            } catch (NumberFormatException ignored) {
                // Default to none
                return None;
            }
        }
    }
}
