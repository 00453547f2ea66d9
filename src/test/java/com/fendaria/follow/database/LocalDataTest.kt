/*
 * Tests the storage layer on its own: how DatabaseKeyProvider makes and keeps the database
 * passphrase with and without a working key store, how RealmDb opens and migrates the encrypted
 * Realm, and how DatabaseMigrator imports the older SQLite database. Every test first resets the
 * in-memory key store so no key pair carries over from another test. The Realm test writes a
 * version-1 file by hand and reopens it through RealmDb. The import test feeds the migrator a
 * map-backed Repository and then reads avatars back through the store that AppModule builds on it.
 */
package com.fendaria.follow.database

import android.content.ContentValues
import android.content.Context
import com.fendaria.follow.database.realm.CgmReadingRealm
import com.fendaria.follow.database.realm.RealmDb
import com.fendaria.follow.database.realm.SharerRealm
import com.fendaria.follow.database.realm.SubscriberKeysRealm
import com.fendaria.follow.mapping.KeyValue
import com.fendaria.follow.mobile.database.DatabaseMigrator
import com.fendaria.follow.mobile.providers.AppModule
import com.fendaria.follow.storage.Repository
import com.fendaria.security.DatabaseKeyProvider
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.Date
import android.app.Application
import org.robolectric.annotation.Config
import java.util.UUID

// The data layer alone: a plain Application, so the app's start makes no key or database first.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalDataTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestAndroidKeyStore.install()
        // install() only resets the locked flag; ENTRIES is static and outlives a test, so it is
        // emptied here.
        TestAndroidKeyStore.ENTRIES.clear()
    }

    @Test
    fun databaseKeyIsWrappedStoredAndReadBackOnSecondStart() {
        // Opening the database is what makes the key; the provider call below then reads it back.
        RealmDb(context)
        val passphrase = DatabaseKeyProvider.getDatabasePassphrase(context)
        val stored = File(context.filesDir, "database.key").readBytes()
        assertEquals(32, passphrase.length)
        // ISO_8859_1 turns each byte into one char, so the raw file can be searched as text: the
        // 32-character passphrase must not appear in it as it is.
        assertFalse(String(stored, Charsets.ISO_8859_1).contains(passphrase))
        // The second start opens the encrypted Realm of the first only with the same key.
        RealmDb(context)
        // A second RealmDb opens the file the first one encrypted, and the provider returns the
        // same 32 characters from database.key.
        assertEquals(passphrase, DatabaseKeyProvider.getDatabasePassphrase(context))
    }

    @Test
    fun lockedKeyStoreFallsBackToThePasswordWrappedKey() {
        // Makes Generator.generateKeyPair throw, so no RSA pair can be made for the key.
        TestAndroidKeyStore.locked = true
        val passphrase = DatabaseKeyProvider.getDatabasePassphrase(context)
        // With no key pair the passphrase goes to db.sk instead of database.key, and a second call
        // reads the same value back from it.
        assertTrue(File(context.filesDir, "db.sk").exists())
        assertFalse(File(context.filesDir, "database.key").exists())
        assertEquals(passphrase, DatabaseKeyProvider.getDatabasePassphrase(context))
    }

    @Test
    fun realmSchemaMigratesFromVersion1To3() {
        Realm.init(context)
        val passphrase = DatabaseKeyProvider.getDatabasePassphrase(context)
        // The passphrase of 32 characters written twice gives the 64-byte key that Realm
        // encryption takes; RealmDb below must open this file with the same key.
        val version1 = RealmConfiguration.Builder().name("follow.realm").schemaVersion(1L)
                .encryptionKey((passphrase + passphrase).toByteArray()).build()
        // One thousand seconds after the epoch; only the timestamp is set on the reading, no sync
        // time.
        val taken = Date(1_000_000L)
        Realm.getInstance(version1).use { realm ->
            realm.executeTransaction {
                it.copyToRealm(SharerRealm().apply {
                    id = UUID.randomUUID().toString()
                    name = "Ann"
                    cgmReadings.add(CgmReadingRealm().apply { timestamp = taken; cgmReadingState = "SensorWarmup" })
                })
            }
        }

        // RealmDb moves the file to the current schema: the sharer gains an empty imagePath, the
        // reading's syncTimestamp is filled from its timestamp, and a SubscriberKeysRealm object
        // now exists.
        RealmDb(context).getRealm().use { realm ->
            val sharer = realm.where(SharerRealm::class.java).findFirst()!!
            assertEquals("", sharer.imagePath)
            assertEquals(taken, sharer.cgmReadings[0].syncTimestamp)
            assertNotNull(realm.where(SubscriberKeysRealm::class.java).findFirst())
        }
    }

    @Test
    fun legacyDatabaseIsImportedAndItsAvatarFound() {
        // Builds the legacy "followdb" SQLite file with the key_value and avatars tables the
        // migrator reads.
        context.openOrCreateDatabase("followdb", Context.MODE_PRIVATE, null).apply {
            execSQL("CREATE TABLE key_value (key TEXT, value TEXT)")
            execSQL("CREATE TABLE avatars (subscription_id TEXT, base64Avatar TEXT)")
            mapOf("accountId" to "acc-1", "accountName" to "ann", "password" to "pw").forEach { (k, v) ->
                insert("key_value", null, ContentValues().apply { put("key", k); put("value", v) })
            }
            insert("avatars", null, ContentValues().apply { put("subscription_id", "sub-1"); put("base64Avatar", "QUJD") })
            // Sets the SQLite user version to 2 before closing.
            version = 2
            close()
        }
        val imported = HashMap<String, String>()
        // Stands in for the key-value store: every insert and update lands in the imported map, so
        // the test can compare all the rows at once.
        val keyValues = object : Repository<String, KeyValue> {
            override fun insert(item: KeyValue) { imported[item.key] = item.value }
            override fun get(primaryKey: String) = imported[primaryKey]?.let { KeyValue(primaryKey, it) }
            override fun update(item: KeyValue) { imported[item.key] = item.value }
            override fun delete(primaryKey: String) { imported.remove(primaryKey) }
        }

        val migrator = DatabaseMigrator(context, keyValues)
        // Opening the legacy database with the passphrase is what runs the import into keyValues.
        val db = migrator.getReadableDatabase(DatabaseKeyProvider.getDatabasePassphrase(context))

        // All three rows arrive unchanged, with no extra keys.
        assertEquals(mapOf("accountId" to "acc-1", "accountName" to "ann", "password" to "pw"), imported)
        assertEquals("QUJD", migrator.lookupSubscription("sub-1", db))
        // The store from AppModule reads through the migrator: encrypt gives the avatar text for
        // sub-1 and an empty string for sub-2, which has no row.
        val avatars = AppModule.createEncryptedStore(context, migrator)
        assertEquals("QUJD", avatars.encrypt("sub-1"))
        assertEquals("", avatars.encrypt("sub-2"))
    }
}
