package com.fendaria.glucose.reading;

/**
 * The glucose units.
 */
public enum GlucoseUnits {
    MilligramsPerDeciliter, // mg/dL
    MilliMolPerLiter;       // mmol/L

    /**
     * Divides by 18, for example 180 mg/dL becomes 10.0 mmol/L. The result is not rounded.
     */
    public static double convertMgdlToMmol(int mgDiglucoseValue) {
        return (double) mgDiglucoseValue / 18.0;
    }

    /**
     * Rounds half up. For example, 5.5 × 18 = 99.0 becomes 99, and 5.53 × 18 = 99.54 becomes 100.
     * Negative input truncates toward zero after the 0.5 is added.
     */
    public static int convertMmolToMgdl(double mmolDiglucoseValue) {
        // NOTE: Add 0.5 to round the value instead of truncate.
        return (int) ((mmolDiglucoseValue * 18.0) + 0.5);
    }
}
