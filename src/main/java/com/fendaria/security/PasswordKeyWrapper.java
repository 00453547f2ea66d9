/*
 * Wraps and unwraps AES keys with AES/CBC/PKCS5Padding under a key derived with PBKDF2WithHmacSHA1
 * from constant inputs. Every instance therefore derives the same key and can unwrap what any
 * other instance wrapped.
 */
package com.fendaria.security;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

final class PasswordKeyWrapper {
    private static final byte[] SALT = new byte[] {0, 0, 0, 0, 0, 0, 0, 0};
    private final SecretKey secretKey;
    private final Cipher cipher;
    private final IvParameterSpec ivSpec;

    public PasswordKeyWrapper() throws NoSuchAlgorithmException, InvalidKeySpecException,
            NoSuchPaddingException {
        PBEKeySpec spec = new PBEKeySpec("PBE_PASSWORD_PLACEHOLDER".toCharArray(),
                SALT, 6338, 256);
        byte[] keyValue = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                .generateSecret(spec)
                .getEncoded();
        secretKey = new SecretKeySpec(keyValue, "AES");
        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The IV length matches the cipher block size, 16 bytes for AES, and the same IV serves
        // both wrap and unwrap.
        byte[] ivBytes = new byte[cipher.getBlockSize()];
        ivSpec = new IvParameterSpec(ivBytes);
    }

    public final byte[] wrapKey(SecretKey key) throws InvalidAlgorithmParameterException, InvalidKeyException, IllegalBlockSizeException {
        // The shared cipher is re-initialized on every call, so one instance must not be used from
        // two threads at once.
        cipher.init(Cipher.WRAP_MODE, secretKey, ivSpec);

        return cipher.wrap(key);
    }

    public final SecretKey unwrapKey(byte[] key) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException {
        cipher.init(Cipher.UNWRAP_MODE, secretKey, ivSpec);

        return (SecretKey) cipher.unwrap(key, "AES", Cipher.SECRET_KEY);
    }
}
