/*
 * Closed set of named dose calculation constants; the ordinals follow declaration order, with none
 * as 0.
 */
package com.fendaria.bulk.core.models.external;

public enum DoseCalculation {
    none,
    unknown,
    userConfirmed,
    softwareInferred,
    hardwareInferred;

    private DoseCalculation() {
    }
}
