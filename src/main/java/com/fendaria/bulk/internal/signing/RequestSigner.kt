/*
 * Compresses request bytes with gzip, base64-encodes bytes, and builds an account-keyed
 * HMAC-SHA256 signature that keeps only its first half. The methods share no state, and sign uses
 * base64Encode for its output.
 */
package com.fendaria.bulk.internal.signing

import com.google.common.io.BaseEncoding
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.UUID
import java.util.zip.GZIPOutputStream
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object RequestSigner {
    @JvmStatic
    fun gzip(bytes: ByteArray): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream(bytes.size)
        try {
            // The use block closes the gzip stream, which writes the gzip trailer, so the buffer
            // must be read only after it closes.
            GZIPOutputStream(byteArrayOutputStream).use { gzipOutputStream ->
                gzipOutputStream.write(bytes)
            }
        } catch (e: IOException) {
            throw IllegalArgumentException("Somehow, the byte array given to " + RequestSigner::class.java.simpleName + ".gZip() could not be gzipped. ")
        }
        return byteArrayOutputStream.toByteArray()
    }

    @JvmStatic
    fun base64Encode(bytes: ByteArray): String = BaseEncoding.base64().encode(bytes)

    fun sign(accountID: UUID, data: String): String {
        // If the algorithm or key is rejected, an empty string is returned instead of an
        // exception.
        return try {
            // The key is a fixed prefix followed by the UUID's text form, so each account gets its
            // own key.
            val secretKey = "<HMAC_KEY_PREFIX>$accountID"
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec(secretKey.toByteArray(Charsets.UTF_8), "HmacSHA256"))
            val signature = mac.doFinal(data.toByteArray(Charsets.UTF_8))

            // Only the first half of the MAC is kept and base64 encoded
            val halfSignedBytes = ByteArray(signature.size / 2) { signature[it] }
            // HmacSHA256 gives 32 bytes, so 16 are kept, which encode to 24 base64 characters.
            base64Encode(halfSignedBytes)
        } catch (e: NoSuchAlgorithmException) {
            ""
        } catch (e: InvalidKeyException) {
            ""
        }
    }
}
