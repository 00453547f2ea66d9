/*
 * Builds one encrypted Realm configuration at construction and hands out Realm instances opened
 * from it. The constructor sets the file name, schema version 3, the migration and the modules,
 * and derives the key from the database passphrase. It then runs a write that seeds the
 * subscriber-keys row before any caller can use the store.
 */
package com.fendaria.follow.database.realm

import android.content.Context
import com.fendaria.follow.storage.StorageException
import com.fendaria.security.DatabaseKeyProvider
import io.realm.Realm
import io.realm.RealmConfiguration
import java.security.GeneralSecurityException

/**
 * When deleteIfMigrationNeeded is true, deleteRealmIfMigrationNeeded() is applied, so the configuration takes a
 * different path on a schema mismatch.
 */
class RealmDb(context: Context, deleteIfMigrationNeeded: Boolean = false) {

    private val realm: RealmConfiguration

    init {
        Realm.init(context.applicationContext)

        val builder = RealmConfiguration.Builder()
                .name("follow.realm")
                .schemaVersion(3L)
                .migration(RealmMigration())
                .modules(RealmTables())

        // The key is built before build(), so a passphrase failure aborts construction with a
        // RuntimeException rather than a StorageException.
        builder.encryptionKey(buildEncryptionKey(context).toByteArray())

        if (deleteIfMigrationNeeded) {
            builder.deleteRealmIfMigrationNeeded()
        }

        realm = builder.build()

        try {
            // Seeding runs on every construction but creates a row only when the query finds none,
            // so reopening leaves an existing row in place.
            getRealm().executeTransaction(SubscriberKeysInitializer)
        } catch (ex: Throwable) {
            throw StorageException(ex)
        }
    }

    private fun buildEncryptionKey(context: Context): String {
        try {
            // The database passphrase is repeated to form the encryption key
            val key = DatabaseKeyProvider.getDatabasePassphrase(context)
            return key + key
        } catch (ex: GeneralSecurityException) {
            throw RuntimeException(ex)
        }
    }

    fun getRealm(): Realm {
        val realmInstance = Realm.getInstance(realm)
        // Refresh is skipped when this thread's instance is already inside a write transaction,
        // for example while a RealmUnitOfWork on the same thread is open.
        if (!realmInstance.isInTransaction) {
            realmInstance.refresh()
        }
        return realmInstance
    }

    private object SubscriberKeysInitializer : Realm.Transaction {
        override fun execute(realm: Realm) {
            val keyRealm = realm.where(SubscriberKeysRealm::class.java).findFirst()
            if (keyRealm == null) {
                realm.copyToRealm(SubscriberKeysRealm())
            }
        }
    }
}
