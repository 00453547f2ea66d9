/*
 * Two dose time confidence constants declared in the order low, high, so low has ordinal 0.
 */
package com.fendaria.bulk.core.models.external;

public enum DoseTimeConfidence {
    low,
    high;

    private DoseTimeConfidence() {
    }
}
