/*
 * Stores bulk repo packages as Realm rows keyed by the package uuid string, and tracks which rows
 * have been uploaded. savePackage writes a row stamped with the time source's current time.
 * listUuids and getLatestPackage return only rows whose isUploaded is false, while findPackage
 * returns any row. delete marks a row uploaded and keeps it, whereas deletePackage removes it.
 * Every store method wraps any Throwable in StorageException, and close shuts down the background
 * handler thread.
 */
package com.fendaria.follow.database.realm.bulk

import android.os.Handler
import android.os.HandlerThread
import com.fendaria.bulk.core.repo.RepoPackage
import com.fendaria.bulk.core.repo.RepoPackageStore
import com.fendaria.follow.database.realm.BulkDataRealm
import com.fendaria.follow.database.realm.RealmDb
import com.fendaria.follow.database.realm.toBulkData
import com.fendaria.follow.database.realm.toTransaction
import com.fendaria.follow.provider.TimeSource
import com.fendaria.follow.storage.StorageException
import com.fendaria.follow.storage.UuidDeleter
import com.google.gson.Gson
import io.realm.Realm
import java.io.Closeable
import java.util.UUID

class RealmBulkDataStore(
    private val realmDb: RealmDb,
    private val gson: Gson,
    private val timeSource: TimeSource
) : RepoPackageStore, UuidDeleter, Closeable {
    // Thread on which close() releases the realm instance
    private val handlerThread = HandlerThread("RealmBulkDataPersistence").apply { start() }
    private var realm: Realm? = null
    private val handler = Handler(handlerThread.looper)
    private val pendingList = ArrayList<RepoPackage>()

    /**
     * The release task is posted before quitSafely, which still runs messages that are already
     * due, so the task executes before the looper stops.
     */
    override fun close() {
        handler.post {
            realm?.cancelTransaction()
            realm?.close()
            realm = null
        }
        handlerThread.quitSafely()
    }

    override fun savePackage(pkg: RepoPackage) {
        try {
            realmDb.getRealm().toTransaction {
                // The package is added to pendingList before the row is copied, so it stays in the
                // list even if copyToRealm throws.
                pendingList.add(pkg)
                it.copyToRealm(
                        BulkDataRealm().apply {
                            bulkPackage = pkg.packageName
                            // The uuid is kept in string form, and listUuids parses it back with
                            // UUID.fromString.
                            uuid = pkg.uuid.toString()
                            timeStamp = timeSource.now()
                        })
            }
        } catch (e: Throwable) {
            throw StorageException(e)
        }
    }

    override fun listUuids(): List<UUID> {
        try {
            return realmDb.getRealm().use {
                it.where(BulkDataRealm::class.java)
                     .findAll()?.mapNotNull {
                        // Uploaded rows are dropped. A malformed stored uuid makes UUID.fromString
                        // throw, and that surfaces as a StorageException.
                        if (!it.isUploaded) {
                            UUID.fromString(it.uuid)
                        } else {
                            null
                        }
                    } ?: emptyList()
            }
        } catch (e: Throwable) {
            throw StorageException(e)
        }
    }

    override fun findPackage(uuid: UUID): RepoPackage? {
        try {
            return realmDb.getRealm().use { realm ->
                realm.where(BulkDataRealm::class.java)
                     .findAll().firstOrNull {
                        // Every row is scanned in Kotlin, and isUploaded is not checked, so a row
                        // already marked by delete is still found.
                        it.uuid == uuid.toString()
                    }?.let {
                        toBulkData(it)
                    }
            }
        } catch (e: Throwable) {
            throw StorageException(e)
        }
    }

    override fun getLatestPackage(): RepoPackage? {
        try {
            return realmDb.getRealm().use { realm ->
                val list = realm.where(BulkDataRealm::class.java)
                        .findAll()
                        .where()
                        .equalTo("isUploaded", false)
                        .findAll()
                // No sort is applied, so the package returned is the last element in the query's
                // own result order, and timeStamp plays no part. An empty result gives null.
                if (list.size > 0) {
                    list[list.size - 1]?.let {
                        toBulkData(it)
                    }
                } else {
                    null
                }
            }
        } catch (e: Throwable) {
            throw StorageException(e)
        }
    }

    override fun deletePackage(uuid: UUID): Boolean {
        try {
            // Returns true whether or not a row existed.
            realmDb.getRealm().toTransaction { realm ->
                realm.where(BulkDataRealm::class.java).equalTo("uuid", uuid.toString())
                        .findFirst()?.deleteFromRealm()
            }
            return true
        } catch (e: Throwable) {
            throw StorageException(e)
        }
    }

    override fun delete(uuid: UUID) {
        try {
            realmDb.getRealm().toTransaction { realm ->
                val existing = realm.where(BulkDataRealm::class.java)
                        .equalTo("uuid", uuid.toString())
                        .findFirst()
                // Overwrites the row of that uuid with isUploaded set; an unknown uuid changes nothing.
                existing?.let {
                    // copyToRealmOrUpdate replaces the row that has the same primary key, so each
                    // field is copied from the existing row to leave everything but isUploaded as
                    // it was.
                    realm.copyToRealmOrUpdate(BulkDataRealm().apply {
                        bulkPackage = it.bulkPackage
                        this.uuid = it.uuid
                        timeStamp = it.timeStamp
                        isUploaded = true
                    })
                }
            }
        } catch (e: Throwable) {
            throw StorageException(e)
        }
    }
}
