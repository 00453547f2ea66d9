/*
 * Rate-of-change directions for a Glucose reading; the trailing numbers match each constant's
 * ordinal.
 */
package com.fendaria.glucose.reading;

/**
 * The Trend.
 */
public enum Trend {
    None,           // 0
    OutOfRange,     // 1
    Flat,           // 2
    RisingSlowly,   // 3
    Rising,         // 4
    RisingRapidly,  // 5
    FallingSlowly,  // 6
    Falling,        // 7
    FallingRapidly; // 8
}
