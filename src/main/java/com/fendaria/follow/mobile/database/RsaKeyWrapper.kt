package com.fendaria.follow.mobile.database

import android.content.Context
import android.security.KeyPairGeneratorSpec
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.util.Calendar
import java.util.GregorianCalendar
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.security.auth.x500.X500Principal

/**
 * RsaKeyWrapper is a wrapper class around a key pair in the Android KeyStore.
 * The key pair is used to wrap keys using the RSA algorithm.
 *
 * @param context The Android Context is required to save and retrieve the key from the
 * Android KeyStore.
 * @param alias The unique String keyalias required to lookup and store the key pair in
 * the KeyStore.
 */
class RsaKeyWrapper(context: Context, alias: String) {
    /**
     * One Cipher is shared by wrapKey and unwrapKey, and each call re-initialises it. A single
     * instance should not be used from two threads at once.
     */
    private val mCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
    private val keyPair: KeyPair

    init {
        // Get reference to the Android KeyStore provider.
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // The AndroidKeyStore must be loaded with null before aliases can be queried.
        keyStore.load(null)

        // The pair is generated only once per alias. Later instances reuse it, so keys wrapped
        // earlier can still be unwrapped.
        if (!keyStore.containsAlias(alias)) {
            // Create a start and end time, for the validity range of the key pair that's about to be
            // generated.
            val start = GregorianCalendar()
            val end = GregorianCalendar()
            // Certificate validity runs from now until 100 years from now.
            end.add(Calendar.YEAR, 100)

            // The KeyPairGeneratorSpec object is how to parameterize the parameters to the KeyPairGenerator.
            val parameterSpec = KeyPairGeneratorSpec.Builder(context)
                    // The alias is used later to retrieve the key.
                    .setAlias(alias)
                    // The subject used for the self-signed certificate of the generated pair
                    .setSubject(X500Principal("CN=$alias"))
                    // The serial number used for the self-signed certificate of the
                    // generated pair.
                    .setSerialNumber(BigInteger.ONE)
                    // Date range of validity for the generated pair.
                    .setStartDate(start.time).setEndDate(end.time)
                    .build()


            // Initialize a KeyPair generator using RSA and the AndroidKeyStore.
            val kpGenerator = KeyPairGenerator.getInstance(
                    "RSA",
                    "AndroidKeyStore")
            kpGenerator.initialize(parameterSpec)
            kpGenerator.generateKeyPair()
        }

        // Create a reference to the key pair.
        val privateKey = keyStore.getKey(alias, null) as PrivateKey
        // The public key comes from the self-signed certificate stored under the alias.
        val publicKey = keyStore.getCertificate(alias).publicKey

        keyPair = KeyPair(publicKey, privateKey)
    }

    /**
     * Wrapping (encrypting) AES key materials using RSA.
     *
     * @param key the AES key which will be wrapped using the RSA algorithm.
     *
     * @return a byte array representing the wrapped key.
     */
    fun wrapKey(key: SecretKey): ByteArray {
        // Set Cipher to be used in "wrap mode".
        mCipher.init(Cipher.WRAP_MODE, keyPair.public)

        return mCipher.wrap(key)
    }

    /**
     * Unwrap a byte array representing a wrapped key.
     *
     * @param blob a byte array representing a wrapped key made produced by this class.
     *
     * @return a SecretKey which represents the wrapped key.
     */
    fun unwrapKey(blob: ByteArray): SecretKey {
        // Set Cipher to be used in "unwrap mode".
        mCipher.init(Cipher.UNWRAP_MODE, keyPair.private)

        // With "AES" and SECRET_KEY, the unwrapped bytes come back as an AES SecretKey holding the
        // same bytes passed to wrapKey.
        return mCipher.unwrap(
                blob,
                "AES",
                Cipher.SECRET_KEY) as SecretKey
    }
}
