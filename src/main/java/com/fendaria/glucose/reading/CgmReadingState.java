/*
 * States a CgmReading can carry; the reading requires one of these and never holds null.
 */
package com.fendaria.glucose.reading;

/**
 * CGM reading states
 */
public enum CgmReadingState {
    SessionStopped,
    SessionFailed,
    SensorWarmup,
    FirstCalibrationNeeded,
    SecondCalibrationNeeded,
    InCalibration,
    CalibrationRequest,
    CalibrationRequired,
    CalibrateAgainLater,
    NoReading,
    SensorError;
}
