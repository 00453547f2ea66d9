/*
 * Produces the database passphrase. On first use it creates a random passphrase, wraps it as an
 * AES key, and saves the wrapped bytes to a file in app storage; every call then reads and unwraps
 * whichever file exists. RsaKeyWrapper with a Keystore alias is tried first, and if that throws
 * IllegalStateException, PasswordKeyWrapper and a second file name are used instead. On read, the
 * Keystore file takes precedence.
 */
package com.fendaria.security;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.UUID;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import com.fendaria.WebAPI.legal.LegalAgreementPresenter;

/**
 * Retrieves password/encryption key from locally stored (encrypted) file
 * that gets decrypted.
 *
 * @see RsaKeyWrapper
 * @see PasswordKeyWrapper
 */
public final class DatabaseKeyProvider {
    /**
     * Set from the application context on each getDatabasePassphrase call; the file helpers depend
     * on it, so reading must come after that assignment.
     */
    private static Context appContext;

    public static String getDatabasePassphrase(Context context) throws GeneralSecurityException {
        appContext = context.getApplicationContext();
        File databaseKey = databaseKeyFile();
        File legacyKey = legacyKeyFile();

        if (!databaseKey.exists() && !legacyKey.exists()) {
            // Produces 32 hex characters, whose UTF-8 bytes form a 32-byte AES key; unwrapping
            // returns those bytes, which rebuild the same string.
            String passphrase = UUID.randomUUID().toString().replaceAll("-", "");
            SecretKey key = new SecretKeySpec(passphrase.getBytes(StandardCharsets.UTF_8), "AES");
            try {
                byte[] wrapped = new RsaKeyWrapper(appContext, "database").wrapKey(key);
                LegalAgreementPresenter.writeBytes(databaseKeyFile(), wrapped);
            } catch (IllegalStateException e) {
                // Could not create key with Android Keystore system
                // Fall back to password-based encryption
                try {
                    byte[] wrapped = new PasswordKeyWrapper().wrapKey(key);
                    LegalAgreementPresenter.writeBytes(legacyKeyFile(), wrapped);
                } catch (IOException e1) {
                    throw new RuntimeException("Could not create database", e1);
                }
            } catch (IOException e) {
                // An IO failure while writing the Keystore file is not retried with the password
                // wrapper.
                throw new RuntimeException("Could not create database", e);
            }
        }

        // Fresh and existing installs share one read path, so a file that was just written is read
        // back immediately.
        return readDatabasePassphrase();
    }

    private static String readDatabasePassphrase() throws GeneralSecurityException {
        // Checked first, so when both files exist the Keystore-wrapped one is used.
        if (databaseKeyFile().exists()) {
            try {
                byte[] wrapped = LegalAgreementPresenter.readBytes(databaseKeyFile());
                RsaKeyWrapper rsaWrapper = new RsaKeyWrapper(appContext, "database");
                try {
                    SecretKey key = rsaWrapper.unwrapKey(wrapped);
                    // The passphrase is ASCII hex, so decoding with the default charset returns
                    // the original string.
                    return new String(key.getEncoded());
                } catch (IllegalArgumentException e) {
                    // An unwrap rejected with IllegalArgumentException surfaces as
                    // GeneralSecurityException, while IO failures become RuntimeException.
                    throw new GeneralSecurityException("Failed to read database using key.", e);
                }
            } catch (IOException e) {
                throw new RuntimeException("Could not read database", e);
            }
        } else {
            try {
                byte[] wrapped = LegalAgreementPresenter.readBytes(legacyKeyFile());
                PasswordKeyWrapper passwordWrapper = new PasswordKeyWrapper();
                try {
                    SecretKey key = passwordWrapper.unwrapKey(wrapped);
                    return new String(key.getEncoded());
                } catch (IllegalArgumentException e) {
                    throw new GeneralSecurityException("Failed to read database using key.", e);
                }
            } catch (IOException e) {
                throw new RuntimeException("Could not read database", e);
            }
        }
    }

    /**
     * Both key files live in the app's private files directory.
     */
    private static File databaseKeyFile() {
        return new File(appContext.getFilesDir(), "database.key");
    }

    private static File legacyKeyFile() {
        return new File(appContext.getFilesDir(), "db.sk");
    }
}
