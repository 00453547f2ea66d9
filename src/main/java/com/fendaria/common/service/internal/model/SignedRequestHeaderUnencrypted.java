/*
 * Header for a body that is only encoded: the same signer ids and gzip flag as
 * SignedRequestHeader, without the key index, key or IV.
 */
package com.fendaria.common.service.internal.model;

import java.util.UUID;

/**
 * Header of a signed request whose body is only encoded.
 */
public class SignedRequestHeaderUnencrypted {
    private final UUID PatientID;
    private final UUID ApplicationID;
    private final boolean IsGzipped;

    public SignedRequestHeaderUnencrypted(UUID patientID, UUID applicationID, boolean isGzipped) {
        this.PatientID = patientID;
        this.ApplicationID = applicationID;
        this.IsGzipped = isGzipped;
    }

    public UUID getPatientID() {
        return PatientID;
    }
}
