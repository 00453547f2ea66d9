/*
 * Helpers for request signing and body encoding. hmacSha256 computes an HMAC-SHA256 over UTF-8
 * data and key and keeps only the first half of the 32-byte digest; the result is emitted as
 * padded standard Base64 or as unpadded URL-safe Base64. encodeBase64Url can gzip its bytes before
 * encoding, and gunzip reverses that compression. buildSignedRequest uses the String overload of
 * encodeBase64Url for request bodies.
 */
package com.fendaria.common.service.internal.errors;

import com.google.common.io.BaseEncoding;
import com.google.common.io.ByteStreams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class RequestSigner {

    private static byte[] hmacSha256(final String data, final String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] hash = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            // hash.length / 2 is 16 bytes for SHA-256, so signatures are truncated to 128 bits.
            byte[] leftHalf = new byte[hash.length / 2];
            System.arraycopy(hash, 0, leftHalf, 0, leftHalf.length);
            return leftHalf;
        } catch (GeneralSecurityException e) {
            // HmacSHA256 is a standard JCA algorithm, so this wrapper turns the checked exception
            // into an unchecked one.
            throw new RuntimeException(e);
        }
    }

    public static String signBase64(final String data, final String key) {
        final byte[] hash = hmacSha256(data, key);
        // 16 bytes encode to 24 characters ending in "==".
        return BaseEncoding.base64().encode(hash);
    }

    public static String signUrlSafe(final String data, final String key) {
        final byte[] hash = hmacSha256(data, key);
        // The same 16 bytes give 22 characters, using '-' and '_' and no padding.
        return encodeBase64Url(hash, false);
    }

    public static String encodeBase64Url(final byte[] data, boolean useGzip) {
        byte[] bytes = useGzip ? gzip(data) : data;
        String urlSafeBase64 = BaseEncoding.base64Url().encode(bytes);
        // Remove trailing "=" characters to make URL-safe.
        return urlSafeBase64.replace("=", "");
    }

    public static String encodeBase64Url(final String input, boolean useGzip) {
        try {
            // Take the UTF-8 bytes, optionally gzip them, and Base 64 URL encode that.
            return encodeBase64Url(input.getBytes("UTF-8"), useGzip);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    private static byte[] gzip(byte[] data) {
        // Assume that it wouldn't make much sense to let a gzip operation increase the data
        // length. (Even if this assumption is wrong, the stream will handle the resize).
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(data.length);
        // Closing the GZIP stream writes its trailer, so the buffer is complete only after this
        // block exits.
        try (GZIPOutputStream gZipOutputStream = new GZIPOutputStream(byteArrayOutputStream)) {
            gZipOutputStream.write(data);
        } catch (IOException e) {
            throw new IllegalArgumentException("Somehow, the byte array given to " +
                    RequestSigner.class.getSimpleName() + ".gZip() could not be gzipped. ");
        }
        // Read after the try so that the closed stream has flushed the full gzip output.
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Throws IllegalArgumentException when the input lacks a valid gzip header or is truncated.
     */
    public static byte[] gunzip(byte[] gzipByteArray) {
        ByteArrayInputStream byteStream = new ByteArrayInputStream(gzipByteArray);
        try (GZIPInputStream istream = new GZIPInputStream(byteStream)) {
            return ByteStreams.toByteArray(istream);
        } catch (IOException e) {
            throw new IllegalArgumentException("The byte array given to " +
                    RequestSigner.class.getSimpleName() + ".unGZip() was not in gzip format. ");
        }
    }
}
