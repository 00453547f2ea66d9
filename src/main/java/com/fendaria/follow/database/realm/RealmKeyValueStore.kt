/*
 * Stores KeyValue pairs in Realm, with each call opening its own instance through RealmDb and
 * closing it with use. Writes run in a synchronous transaction. Reads copy the found row into a
 * plain KeyValue, so nothing returned stays tied to a Realm. Every failure is rethrown wrapped in
 * StorageException.
 */
package com.fendaria.follow.database.realm

import com.fendaria.follow.database.realm.RealmMapper.Companion.toKeyValueRealm
import com.fendaria.follow.mapping.KeyValue
import com.fendaria.follow.storage.Repository
import com.fendaria.follow.storage.StorageException

class RealmKeyValueStore(private val realmDb: RealmDb): Repository<String, KeyValue> {

    override fun insert(item: KeyValue) {
        try {
            // copyToRealm only adds rows; update is the path that overwrites an existing key.
            realmDb.getRealm().use { realm -> realm.executeTransaction { it.copyToRealm(toKeyValueRealm(item)) } }
        } catch (ex: Throwable) {
            throw StorageException(ex)
        }
    }

    override fun get(primaryKey: String): KeyValue? {
        return findItem(primaryKey)
    }

    override fun update(item: KeyValue) {
        try {
            realmDb.getRealm().use { realm -> realm.executeTransaction { it.copyToRealmOrUpdate(toKeyValueRealm(item)) } }
        } catch (ex: Throwable) {
            throw StorageException(ex)
        }
    }

    override fun delete(primaryKey: String) {
        try {
            realmDb.getRealm().use { it.executeTransaction { realm ->
                val realmItem = realm.where(KeyValueRealm::class.java).equalTo("key", primaryKey).findFirst()
                // A key with no row makes this a no-op rather than an error.
                realmItem?.deleteFromRealm()
            } }
        } catch (ex: Throwable) {
            throw StorageException(ex)
        }
    }

    private fun findItem(primaryKey: String) =
            try {
                var item: KeyValue? = null
                realmDb.getRealm().use { realm ->
                    val keyValue = realm.where(KeyValueRealm::class.java).equalTo("key", primaryKey).findFirst()
                    keyValue?.let {
                        // Fields are copied while the Realm is still open, because the managed
                        // object cannot be read once use closes it. A missing key leaves item
                        // null.
                        item = KeyValue(it.key, it.value)
                    }
                }
                item
            } catch (ex: Throwable) {
                throw StorageException(ex)
            }
}
