package com.fendaria.follow.mobile.database

import android.annotation.SuppressLint
import android.content.Context
import com.fendaria.WebAPI.legal.LegalAgreementPresenter
import java.io.File
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.util.UUID
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

@SuppressLint("StaticFieldLeak")
object DatabaseKeyStore {
    /**
     * Set on every getDatabaseKey call. The file getters below dereference it with !!, so they
     * throw if getDatabaseKey has not run first.
     */
    private var appContext: Context? = null
    private const val keyFileName = "database.key"
    private const val wrappedKeyFileName = "databaseMigrator.sk"
    private const val databaseName = "database"
    // Passphrase used by the password-based key wrapping fallback.
    private const val passphrase = "PASSPHRASE_PLACEHOLDER"
    

    /**
     * Resolved on each access, so the path follows the most recently stored context.
     */
    private val keyFile: File
        get() = File(appContext!!.filesDir, keyFileName)

    private val wrappedKeyFile: File
        get() = File(appContext!!.filesDir, wrappedKeyFileName)

    /**
     * Get the database encryption key which is stored in the private application filesDir() directory.
     * If the database encryption key does not exist a randomly generated key will be created.
     *
     * @param theContext The Android Context is used to access the filesDir() directory where the key
     * file is located privately.
     *
     * @return a non-null String representing the database encryption key.
     */
    fun getDatabaseKey(theContext: Context): String {
        // Must be assigned before keyFile and wrappedKeyFile are read.
        appContext = theContext

        val key = keyFile
        val wrappedKey = wrappedKeyFile

        // Create a key if neither key file exists.
        if (!key.exists() && !wrappedKey.exists()) {
            createKey()
        }
        return readKey()
    }

    /**
     * Create a new database encryption key and store it in the filesDir() directory.
     */
    private fun createKey(): String {
        val publicString = UUID.randomUUID().toString()
        // A UUID string has 36 characters including 4 hyphens. Stripping them leaves 32 hex
        // characters, whose UTF-8 bytes form a 32-byte (256-bit) AES key.
        val password = publicString.replace(Regex("-"), "")

        // AES key used to encrypt the database
        val keyToEncryptDatabase = SecretKeySpec(password.toByteArray(StandardCharsets.UTF_8), "AES")

        // An IllegalStateException from the keystore path writes the passphrase-wrapped file
        // instead. Only one of the two files is written per key.
        try {
            // Wrap the AES key with the RSA Keystore key and save to disk.
            val rsaKeyWrapper = RsaKeyWrapper(appContext!!, databaseName)
            val wrappedKey = rsaKeyWrapper.wrapKey(keyToEncryptDatabase)
            LegalAgreementPresenter.writeBytes(keyFile, wrappedKey)
        } catch (e: IllegalStateException) {
            try {
                // Fall back to wrapping the key with the passphrase.
                val passwordKeyWrapper = PasswordKeyWrapper(passphrase)
                val wrappedKey = passwordKeyWrapper.wrapKey(keyToEncryptDatabase)
                LegalAgreementPresenter.writeBytes(wrappedKeyFile, wrappedKey)
            } catch (ioException: IOException) {
                // Writing the wrapped key to disk failed.
                throw RuntimeException("Could not create database", ioException)
            }
        } catch (e: IOException) {
            // Writing the wrapped key to disk failed.
            throw RuntimeException("Could not create database", e)
        }

        return password
    }

    /**
     * Read the database encryption key from the filesDir() directory.
     */
    private fun readKey(): String {
        val key: SecretKey
        // keyFile takes precedence. wrappedKeyFile is read only when keyFile is absent.
        if (keyFile.exists()) {
            try {
                // Read the wrapped database key and unwrap it to get
                // a clear text AES key we can use to encrypt the database.
                val wrapped = LegalAgreementPresenter.readBytes(keyFile)
                val rsaKeyWrapper = RsaKeyWrapper(appContext!!, databaseName)
                try {
                    key = rsaKeyWrapper.unwrapKey(wrapped)
                } catch (e: IllegalArgumentException) {
                    // Failed to unwrap the key.
                    throw GeneralSecurityException("Failed to read database using key.", e)
                }
            } catch (e: IOException) {
                // Reading the wrapped key from disk failed.
                throw RuntimeException("Could not read database", e)
            }
        } else {
            try {
                // Read the wrapped database key and unwrap it to get
                // a clear text AES key we can use to encrypt the database.
                val wrapped = LegalAgreementPresenter.readBytes(wrappedKeyFile)
                val passwordKeyWrapper = PasswordKeyWrapper(passphrase)
                try {
                    key = passwordKeyWrapper.unwrapKey(wrapped)
                } catch (e: IllegalArgumentException) {
                    // Failed to unwrap the key.
                    throw GeneralSecurityException("Failed to read database using key.", e)
                }
            } catch (e: IOException) {
                // Reading the wrapped key from disk failed.
                throw RuntimeException("Could not read database", e)
            }

        }
        // The key bytes are the UTF-8 bytes of the 32 hex characters, so decoding them returns the
        // same string createKey generated.
        return String(key.encoded, Charsets.UTF_8)
    }
}
