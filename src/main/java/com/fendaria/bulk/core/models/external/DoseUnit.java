/*
 * Two dose unit constants, U and mg; name() returns them with exactly this spelling and case.
 */
package com.fendaria.bulk.core.models.external;

public enum DoseUnit {
    U,
    mg;

    private DoseUnit() {
    }
}
