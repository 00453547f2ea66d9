/*
 * A JCA provider named "AndroidKeyStore" that serves two things: a KeyStore of that type, backed
 * by the static ENTRIES map, and an RSA KeyPairGenerator that takes its alias from a
 * KeyPairGeneratorSpec. generateKeyPair has the JDK's SunRsaSign generator make the pair, wraps
 * the public key in a minimal certificate and stores the private key and that certificate under
 * the alias, so a later KeyStore.getInstance("AndroidKeyStore") finds them. install() must run
 * before code asks for these services, and it also clears locked. ENTRIES and locked are static
 * and shared across the JVM, so tests empty ENTRIES themselves.
 */
package com.fendaria.follow.database;

import android.security.KeyPairGeneratorSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The device's "AndroidKeyStore" for the JVM: RSA pairs kept in memory under their alias. With
 * {@link #locked} set it refuses to make a pair, as a locked key store does.
 */
public final class TestAndroidKeyStore extends java.security.Provider {
    /**
     * Keyed by alias; Generator writes it and Store reads and deletes from it.
     */
    static final Map<String, KeyStore.PrivateKeyEntry> ENTRIES = new ConcurrentHashMap<>();
    /**
     * volatile, so a value a test sets is seen by a generator running on another thread.
     */
    static volatile boolean locked;

    private TestAndroidKeyStore() {
        // The name is what callers pass as the provider or key store type.
        super("AndroidKeyStore", 1.0, "in-memory AndroidKeyStore for tests");
        // Each put maps "Type.Algorithm" to a class name that the JCA framework instantiates by
        // reflection, which is why both nested classes are public static with no-argument
        // constructors.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyPairGenerator.RSA", Generator.class.getName());
    }

    /**
     * Reset on every call, but the provider is added only once per JVM; Security.addProvider
     * appends it last in preference order.
     */
    public static void install() {
        locked = false;
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new TestAndroidKeyStore());
        }
    }

    public static final class Generator extends KeyPairGeneratorSpi {
        private String alias;

        /**
         * A size-only initialize is ignored, so an alias comes only from a KeyPairGeneratorSpec.
         */
        @Override
        public void initialize(int keysize, SecureRandom random) {
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
            // Any other parameter type throws ClassCastException here.
            alias = ((KeyPairGeneratorSpec) params).getKeystoreAlias();
        }

        @Override
        public KeyPair generateKeyPair() {
            // Thrown outside the try, so the locked case is not wrapped a second time.
            if (locked) throw new IllegalStateException("Key store is locked");
            try {
                // Without a spec the alias stays null, the put below then throws
                // NullPointerException from ConcurrentHashMap, and the catch turns it into an
                // IllegalStateException.
                KeyPair pair = KeyPairGenerator.getInstance("RSA", "SunRsaSign").generateKeyPair();
                // getEncoded gives the raw public key bytes rather than a certificate encoding,
                // and both verify methods accept any key.
                Certificate certificate = new Certificate("X.509") {
                    @Override public byte[] getEncoded() { return pair.getPublic().getEncoded(); }
                    @Override public void verify(PublicKey key) { }
                    @Override public void verify(PublicKey key, String sigProvider) { }
                    @Override public String toString() { return "CN=" + alias; }
                    @Override public PublicKey getPublicKey() { return pair.getPublic(); }
                };
                // A second pair made under the same alias replaces the first.
                ENTRIES.put(alias, new KeyStore.PrivateKeyEntry(pair.getPrivate(), new Certificate[] {certificate}));
                return pair;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class Store extends KeyStoreSpi {
        /**
         * The password is ignored; an unknown alias gives null.
         */
        @Override public Key engineGetKey(String alias, char[] password) {
            KeyStore.PrivateKeyEntry e = ENTRIES.get(alias);
            return e == null ? null : e.getPrivateKey();
        }
        @Override public Certificate[] engineGetCertificateChain(String alias) {
            KeyStore.PrivateKeyEntry e = ENTRIES.get(alias);
            return e == null ? null : e.getCertificateChain();
        }
        @Override public Certificate engineGetCertificate(String alias) {
            KeyStore.PrivateKeyEntry e = ENTRIES.get(alias);
            return e == null ? null : e.getCertificate();
        }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        /**
         * Entries can be added only through Generator; both set-entry forms and certificate
         * entries throw.
         */
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        /**
         * Removes the entry from the shared map, so the next generator call for that alias makes a
         * fresh pair.
         */
        @Override public void engineDeleteEntry(String alias) { ENTRIES.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(ENTRIES.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return ENTRIES.containsKey(alias); }
        @Override public int engineSize() { return ENTRIES.size(); }
        /**
         * Every stored entry counts as a key entry and none as a certificate entry.
         */
        @Override public boolean engineIsKeyEntry(String alias) { return ENTRIES.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Both do nothing, so the load(null) a caller makes before using a KeyStore only marks it
         * as loaded.
         */
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
        /**
         * Returns the stored PrivateKeyEntry whatever the protection parameter, or null for an
         * unknown alias.
         */
        @Override public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protParam) { return ENTRIES.get(alias); }
    }
}
