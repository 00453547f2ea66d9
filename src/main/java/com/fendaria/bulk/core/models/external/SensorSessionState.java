/*
 * Lists the outcomes a sensor session can reach: started or joined, stopped from the display, by
 * the transmitter or through error or end of life, stale or unmatched commands, a newer session,
 * time loss and expiry.
 */
package com.fendaria.bulk.core.models.external;

public enum SensorSessionState {
    SessionStartedOnTheDisplay,
    SessionStartedOnTransmitterFromThisDisplay,
    JoinedSessionOnTransmitter,
    SessionStoppedOnTheDisplay,
    SessionStoppedOnTransmitterFromThisDisplay,
    SessionAlreadyStoppedOnTransmitter,
    StaleStartCommand,
    StaleStopCommand,
    NoMatchingSessionForStop,
    SessionStoppedDueToTransmitterError,
    SessionStoppedDueToTransmitterEndOfLife,
    TransmitterInANewerSession,
    SensorShutoffDueToTimeLoss,
    SessionExpired
}
