/*
 * Immutable header of an encrypted signed request; only the signer's patient id can be read back,
 * and the other fields have no accessors.
 */
package com.fendaria.common.service.internal.model;

import java.util.UUID;

/**
 * Header of an encrypted signed request: who signs, and the RSA-encrypted AES key and IV.
 */
public class SignedRequestHeader {
    private final UUID PatientID;
    private final UUID ApplicationID;
    private final boolean IsGzipped;
    private final int PublicKeyIndex;
    /**
     * The key and IV are carried as text, such as the Base64 that CryptoUtils.encryptRsa returns.
     */
    private final String EncryptedKey;
    private final String EncryptedIV;

    public SignedRequestHeader(UUID patientID, UUID applicationID, boolean isGzipped,
                               int publicKeyIndex, String encryptedKey, String encryptedIV) {
        this.PatientID = patientID;
        this.ApplicationID = applicationID;
        this.IsGzipped = isGzipped;
        this.PublicKeyIndex = publicKeyIndex;
        this.EncryptedKey = encryptedKey;
        this.EncryptedIV = encryptedIV;
    }

    public UUID getPatientID() {
        return PatientID;
    }
}
