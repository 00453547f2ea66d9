/*
 * Names three temperature units by single letters: K, F and C.
 */
package com.fendaria.bulk.core.models.external;

public enum TemperatureUnit {
    K,
    F,
    C
}
