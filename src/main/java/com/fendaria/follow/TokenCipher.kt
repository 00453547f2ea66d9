/*
 * Converts a token to bytes, which may be null, or encrypts it to text.
 */
package com.fendaria.follow

interface TokenCipher {
    fun toBytes(token: String): ByteArray?

    fun encrypt(token: String): String
}
