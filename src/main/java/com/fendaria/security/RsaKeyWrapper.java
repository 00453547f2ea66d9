/*
 * Wraps AES keys with an RSA key pair kept in the Android Keystore under a caller-given alias. The
 * constructor loads the pair, generating it on first use. wrapKey encrypts with the public key and
 * unwrapKey decrypts with the private key, both using RSA/ECB/PKCS1Padding.
 */
package com.fendaria.security;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.security.auth.x500.X500Principal;

final class RsaKeyWrapper {
    private final KeyPair keyPair;
    private final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

    public RsaKeyWrapper(Context context, String alias) throws IOException,
            InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException,
            NoSuchProviderException, UnrecoverableEntryException, CertificateException,
            NoSuchPaddingException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // The Android Keystore takes no input stream; load(null) only initializes it.
        keyStore.load(null);
        // The pair is generated once per alias, so later instances reuse it and can unwrap earlier
        // output.
        if (!keyStore.containsAlias(alias)) {
            Calendar calendar = new GregorianCalendar();
            Calendar end = new GregorianCalendar();
            // The self-signed certificate is valid for 100 years from now.
            end.add(GregorianCalendar.YEAR, 100);

            KeyPairGeneratorSpec parameters = new KeyPairGeneratorSpec.Builder(context)
                    .setAlias(alias)
                    .setSubject(new X500Principal("CN=" + alias))
                    .setSerialNumber(BigInteger.ONE)
                    .setStartDate(calendar.getTime())
                    .setEndDate(end.getTime())
                    .build();

            KeyPairGenerator generator;
            generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            generator.initialize(parameters);
            // The generator stores the pair in the Keystore under the alias; it is read back below
            // instead of being kept from this call.
            generator.generateKeyPair();
        }

        // Keystore entries need no protection parameter; the cast assumes the alias holds a
        // private key entry.
        KeyStore.PrivateKeyEntry entry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(alias, null);
        keyPair = new KeyPair(entry.getCertificate().getPublicKey(), entry.getPrivateKey());
    }

    public final byte[] wrapKey(SecretKey key) throws InvalidKeyException, IllegalBlockSizeException {
        // The cipher is shared between wrap and unwrap, so it is re-initialized with the matching
        // key on each call.
        cipher.init(Cipher.WRAP_MODE, keyPair.getPublic());
        return cipher.wrap(key);
    }

    public final SecretKey unwrapKey(byte[] key) throws InvalidKeyException, NoSuchAlgorithmException {
        cipher.init(Cipher.UNWRAP_MODE, keyPair.getPrivate());
        return (SecretKey) cipher.unwrap(key, "AES", Cipher.SECRET_KEY);
    }
}
