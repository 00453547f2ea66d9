package com.fendaria.follow.mobile.database

import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * PasswordKeyWrapper allows a SecretKey to be wrapped using a password string.
 *
 * @param random a non-null String passphrase.
 */
class PasswordKeyWrapper internal constructor(random: String) {
    private val mCipher: Cipher
    private val iv: IvParameterSpec
    /**
     * Derived once in init from the passphrase. The same passphrase always derives the same key,
     * so a blob wrapped by one instance unwraps in another.
     */
    private val derivedKey: SecretKey
    private val salt = byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0)
    private val iterationCount = 6338
    private val keyLength = 256

    init {
        // keyLength of 256 bits gives a 32-byte AES key from 6338 PBKDF2 iterations.
        val keySpec = PBEKeySpec(random.toCharArray(), salt, iterationCount, keyLength)
        val keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
        val keyBytes = keyFactory.generateSecret(keySpec).encoded
        derivedKey = SecretKeySpec(keyBytes, "AES")
        mCipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // Sized to the cipher block (16 bytes for AES). wrapKey and unwrapKey both use this one
        // IV, so they agree.
        val iVector = ByteArray(mCipher.blockSize)
        iv = IvParameterSpec(iVector)
    }

    /**
     * Wrap a SecretKey using a password.
     *
     * @param key represents the SecretKey to be wrapped.
     *
     * @return a byte array representing the wrapped key.
     */
    fun wrapKey(key: SecretKey): ByteArray {
        mCipher.init(Cipher.WRAP_MODE, derivedKey, iv)
        return mCipher.wrap(key)
    }

    /**
     * Unwrap a key which was originally wrapped using a password.
     *
     * @param blob a byte array representing a wrapped key.
     *
     * @return a SecretKey which has been unwrapped.
     */
    fun unwrapKey(blob: ByteArray): SecretKey {
        mCipher.init(Cipher.UNWRAP_MODE, derivedKey, iv)
        return mCipher.unwrap(blob, "AES", Cipher.SECRET_KEY) as SecretKey
    }
}
