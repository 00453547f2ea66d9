/*
 * Names the calibration modes a sensor can be in, plus an Unknown value.
 */
package com.fendaria.bulk.core.models.external;

public enum SensorCalibrationState {
    G4CalMode,
    G6CalMode,
    SensorCodeCalMode,
    OncePerDayCalMode,
    FactoryCalMode,
    Unknown
}
