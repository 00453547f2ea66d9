package com.fendaria.common.service.internal.errors;

import com.fendaria.common.service.core.model.PublicKeyIndex;
import com.google.common.io.BaseEncoding;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keys and ciphers of the signed requests: a random AES-128 key and IV per request, both sent
 * RSA-encrypted with the server's public key, and the body AES-encrypted with them.
 */
public final class CryptoUtils {
    /**
     * The Share servers' public keys are not part of this code; this placeholder key (X.509,
     * Base64) stands for every index, and the stand-in server holds its private key.
     */
    private static final String PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAztmtfxWmq+DOIzWvg529+OSH3+91wI1Al/oxZSewOWr8CK8iOXFreibfiufZr51RtvotEnXwRjnCTkBkAgZzxWUvt3otY2oEH0g/asZUjZOU6FGPtBG5UUs7TzAUlvxCxc/omF312udRZ0vVqsO/hNPGH9JClS2y5Rud9kR2cIJoiM0A9jE9/ueJkqQmbiuGW8oCRTUCSqEUzs42DOTY4fnma3PUHZEdGLWusckm9MtTG9ExYeHzdZSxTaFLRJeL8/Goa+mtX9qAByXTbo9EIoJTLg+opO8MhKcXj8w2gv5Xhy9GtMD5TEZIb1M3JjwVpLDC4+WlqE6T3njOMOdjSwIDAQAB";

    private static final SecureRandom random = new SecureRandom();

    /**
     * 16 bytes is both the AES-128 key size and the AES block size, so this serves for the key and
     * the IV alike.
     */
    public static byte[] generateKey() {
        byte[] key = new byte[16];
        random.nextBytes(key);
        return key;
    }

    /**
     * RSA/PKCS#1 encryption of the data with the key of the given index, as Base64 text.
     */
    public static String encryptRsa(byte[] data, PublicKeyIndex keyIndex) {
        try {
            // PKCS#1 padding is randomized, so encrypting the same key twice gives different text.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(BaseEncoding.base64().decode(PUBLIC_KEY))));
            return BaseEncoding.base64().encode(cipher.doFinal(data));
        } catch (GeneralSecurityException e) {
            // Checked crypto failures become unchecked, so callers see a RuntimeException rather
            // than an IOException.
            throw new RuntimeException(e);
        }
    }

    /**
     * AES/CBC/PKCS#5 encryption of the UTF-8 text, as unpadded Base64 URL text.
     */
    public static String encryptAes(String data, byte[] key, byte[] iv) {
        try {
            // PKCS#5 pads to whole 16-byte blocks: 5 bytes of text encrypt to 16 bytes, and
            // exactly 16 bytes encrypt to 32.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The key must be 16, 24 or 32 bytes and the IV 16 bytes; any other size throws and
            // surfaces as a RuntimeException.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return RequestSigner.encodeBase64Url(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), false);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }
}
