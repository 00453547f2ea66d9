/*
 * Stores sharers and their CGM readings in Realm behind the SharerStore interface. One-shot reads
 * open a Realm from realmDb and close it with use, and writes run inside inTransaction; every
 * method wraps any Throwable in StorageException. Live reads go through createQuery, which pairs a
 * query function with a mapper in a RealmResultsObservable driven by a handler on a private
 * background thread. close posts Realm cleanup to that thread and then quits it.
 */
package com.fendaria.follow.database.realm.display

import android.os.Handler
import android.os.HandlerThread
import com.fendaria.follow.database.realm.CgmReadingRealm
import com.fendaria.follow.database.realm.RealmDb
import com.fendaria.follow.database.realm.RealmResultsObservable
import com.fendaria.follow.database.realm.SharerRealm
import com.fendaria.follow.database.realm.applySettings
import com.fendaria.follow.database.realm.inTransaction
import com.fendaria.follow.database.realm.toCgmReading
import com.fendaria.follow.database.realm.toSharerDetails
import com.fendaria.follow.database.realm.toSharerInfo
import com.fendaria.follow.database.realm.toSharerWithReadings
import com.fendaria.follow.database.realm.toUuid
import com.fendaria.follow.mapping.CgmReadingFollow
import com.fendaria.follow.mapping.SharerDescription
import com.fendaria.follow.mapping.SharerDetails
import com.fendaria.follow.mapping.SharerSettings
import com.fendaria.follow.mapping.SharerSummary
import com.fendaria.follow.mapping.SharingStatus
import com.fendaria.follow.storage.SharerStore
import com.fendaria.follow.storage.StorageException
import com.fendaria.follow.util.ApiClient
import com.fendaria.follow.util.ListenerRegistry
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import io.realm.RealmModel
import java.io.Closeable
import java.util.Date
import java.util.UUID

/**
 * Manages the Realm database for sharer and reading data.
 */
class RealmSharerDatabase(private val realmDb: RealmDb, private val resultExecutor: ApiClient) :
    SharerStore, Closeable {
    private var realm: Realm? = null
    /**
     * Started at construction; its looper backs handler, which every observable built by
     * createQuery receives.
     */
    private val handlerThread = HandlerThread("FollowDisplayDatabase").apply { start() }
    private val handler = Handler(handlerThread.getLooper())

    override fun close() {
        // Cleanup is posted to the handler thread rather than run inline. quitSafely still lets
        // messages queued before it run, including this one, before the looper stops.
        handler.post {
            realm?.removeAllChangeListeners()
            realm?.close()
            realm = null
        }
        handlerThread.quitSafely()
    }

    /**
     * Ids are mapped inside use, while the Realm is still open, and come back in name order.
     */
    override fun getSharerIds(): List<UUID> = try {
        realmDb.getRealm().use { realm ->
            val results = realm.where(SharerRealm::class.java).sort("name").findAll()
            results.map { it.id.toUuid() }
        }
    } catch (e: Throwable) {
        throw StorageException(e)
    }

    override fun getSharer(id: UUID): ListenerRegistry<SharerDescription?> {
        try {
            // Live result: FirstSharerQuery returns every row with this id and FirstSharerMapper
            // keeps the first. An unknown id emits null rather than throwing.
            return createQuery(FirstSharerQuery(id), FirstSharerMapper)
        } catch (e: Throwable) {
            throw StorageException(e)
        }
    }

    override fun getAllSharers(): List<SharerDescription> {
        try {
            // The list is built inside use, so the mapped values are produced before the Realm is
            // closed.
            realmDb.getRealm().use { realm ->
                return realm.where(SharerRealm::class.java).sort("name").findAll()
                    ?.map { it.toSharerInfo() } ?: emptyList()
            }
        } catch (e: Throwable) {
            throw StorageException(e)
        }
    }

    override fun getSharerDetails(id: UUID): ListenerRegistry<SharerDetails?> {
        try {
            // Uses the same id query as getSharer, but maps the first match to SharerDetails.
            return createQuery(FirstSharerQuery(id), FirstSharerSettingsMapper)
        } catch (e: Throwable) {
            throw StorageException(e)
        }
    }

    override fun getAllSharerDetails(): ListenerRegistry<List<SharerSummary>> {
        try {
            // Emits the whole sharer list, sorted by name, again each time the observed results
            // change.
            return createQuery(SharerNameQuery, SharerListMapper)
        } catch (e: Throwable) {
            throw StorageException(e)
        }
    }

    override fun getCgmReadings(id: UUID, sort: SharerStore.SortOrder, count: Int): List<CgmReadingFollow> {
        try {
            realmDb.getRealm().use { realm ->
                val sharer =
                    realm.where(SharerRealm::class.java).equalTo("id", id.toString()).findFirst()

                // Sorted by syncTimestamp in the requested direction. An unknown sharer leaves
                // results null, so the method returns an empty list.
                val results = sharer?.cgmReadings?.where()?.sort("syncTimestamp",
                    if (sort == SharerStore.SortOrder.Descending) Sort.DESCENDING else
                        Sort.ASCENDING)?.findAll()

                // Given 12 stored readings: count 5 gives 5, count 20 gives 12, and count 0 or
                // negative fails takeIf and takes all 12. With no results the size is 0.
                val size = minOf(count, results?.size ?: 0).takeIf { count > 0 } ?: results?.size ?: 0
                return results?.take(size)?.map { it.toCgmReading() } ?: emptyList()
            }
        } catch (e: Throwable) {
            throw StorageException(e)
        }
    }

    override fun saveSharer(sharerDescription: SharerDescription) {
        try {
            // Builds an unmanaged SharerRealm first, then copies it in within the transaction.
            realmDb.getRealm().inTransaction { realm ->
                val sharerInfo = sharerDescription.sharer
                val sharer = SharerRealm().apply {
                    this.id = sharerInfo.id.toString()
                    this.name = sharerInfo.name
                    this.imagePath = sharerInfo.imagePath
                    // Runs on the new object inside apply, so the settings fields are set before
                    // copyToRealm.
                    applySettings(sharerDescription.settings)
                    // The status is persisted as its enum name string.
                    this.sharerStatus = sharerDescription.status.name
                }
                realm.copyToRealm(sharer)
            }
        } catch (e: Throwable) {
            throw StorageException(e)
        }
    }

    override fun saveCgmReadings(id: UUID, readings: List<CgmReadingFollow>) {
        try {
            realmDb.getRealm().inTransaction { realm ->
                val sharer =
                    realm.where(SharerRealm::class.java).equalTo("id", id.toString()).findFirst()
                        ?: throw IllegalStateException("Sharer does not exist: $id")
                // Skips readings whose timestamp already exists for this sharer, so saving the
                // same batch again adds nothing. The check only looks at stored rows, so two
                // readings in one batch with the same timestamp are both added.
                readings.filter {
                    sharer.cgmReadings.where().equalTo("timestamp",
                        it.cgmReading.timestamp).findFirst() == null
                }.map { (cgmReading, txID, syncTimestamp) ->
                    CgmReadingRealm().apply {
                        this.timestamp = cgmReading.timestamp
                        this.cgmReadingState = cgmReading.cgmReadingState.name
                        // An egv of 0 is stored as null, while 110 is stored as 110.
                        this.value = cgmReading.glucose?.egv.takeIf { it != 0 }
                        // The predictedEgv is stored in delta, with 0 mapped to null in the same
                        // way.
                        this.delta = cgmReading.glucose?.predictedEgv.takeIf { it != 0 }
                        // A NaN or infinite rate is stored as null.
                        this.rate = cgmReading.glucose?.rate?.takeIf { it.isFinite() }
                        this.trend = cgmReading.glucose?.trend?.name
                        // The txID taken from the destructured reading becomes deviceId.
                        this.deviceId = txID
                        this.syncTimestamp = syncTimestamp
                    }
                }.let { sharer.cgmReadings.addAll(it) }
            }
        } catch (e: Throwable) {
            throw StorageException(e)
        }
    }

    override fun updateSettings(id: UUID, settings: SharerSettings) {
        try {
            realmDb.getRealm().inTransaction { realm ->
                val sharer =
                    realm.where(SharerRealm::class.java).equalTo("id", id.toString()).findFirst()
                        ?: throw IllegalStateException("Sharer does not exist: $id")
                // A missing sharer throws IllegalStateException inside the transaction, which the
                // caller sees as StorageException.
                sharer.applySettings(settings)
            }
        } catch (e: Throwable) {
            throw StorageException(e)
        }
    }

    override fun setSharerCode(id: UUID, imagePath: String) {
        try {
            realmDb.getRealm().inTransaction { realm ->
                val sharer =
                    realm.where(SharerRealm::class.java).equalTo("id", id.toString()).findFirst()
                        ?: throw IllegalStateException("Sharer does not exist: $id")
                // Stores the given value as the sharer's imagePath.
                sharer.imagePath = imagePath
            }
        } catch (e: Throwable) {
            throw StorageException(e)
        }
    }

    override fun setSharerName(id: UUID, name: String) {
        try {
            realmDb.getRealm().inTransaction { realm ->
                val sharer =
                    realm.where(SharerRealm::class.java).equalTo("id", id.toString()).findFirst()
                        ?: throw IllegalStateException("Sharer does not exist: $id")
                sharer.name = name
            }
        } catch (e: Throwable) {
            throw StorageException(e)
        }
    }

    override fun updateSharerStatus(id: UUID, status: SharingStatus, count: Int) {
        try {
            realmDb.getRealm().inTransaction { realm ->
                val sharer =
                    realm.where(SharerRealm::class.java).equalTo("id", id.toString()).findFirst()
                        ?: throw IllegalStateException("Sharer does not exist: $id")
                sharer.sharerStatus = status.name
                // Any non-zero count enables lowAlertsEnabled: 0 gives false, and 3 or -1 gives
                // true.
                sharer.lowAlertsEnabled = count != 0
            }
        } catch (e: Throwable) {
            throw StorageException(e)
        }
    }

    override fun deleteSharer(id: UUID) {
        try {
            realmDb.getRealm().inTransaction { realm ->
                val query = realm.where(SharerRealm::class.java).equalTo("id", id.toString()).findAll()
                // Each matching sharer's readings are deleted explicitly before the sharer rows.
                // If no row matches, nothing changes.
                query.forEach {
                    it.cgmReadings.deleteAllFromRealm()
                }
                query.deleteAllFromRealm()
            }
        } catch (e: Throwable) {
            throw StorageException(e)
        }
    }

    override fun setLastSyncTime(id: UUID, date: Date) {
        try {
            realmDb.getRealm().inTransaction { realm ->
                val sharer =
                    realm.where(SharerRealm::class.java).equalTo("id", id.toString()).findFirst()
                // Deletes this sharer's readings whose timestamp is earlier than date. An unknown
                // sharer makes results null and the call does nothing.
                val results = sharer?.cgmReadings?.where()?.lessThan("timestamp", date)?.findAll()
                results?.deleteAllFromRealm()
            }
        } catch (e: Throwable) {
            throw StorageException(e)
        }
    }

    /**
     * Every live query shares the same realmDb, handler and resultExecutor; only the query and the
     * mapper differ.
     */
    private fun <T, R : RealmModel> createQuery(
        query: (Realm) -> RealmResults<R>,
        transform: (RealmResults<R>) -> T
    ): RealmResultsObservable<T, R> =
        RealmResultsObservable(realmDb, handler, resultExecutor, query, transform)

    /**
     * Returns all rows with the id instead of a single object, because the observable works on
     * RealmResults; the mappers pick the first row.
     */
    private class FirstSharerQuery(private val id: UUID) : (Realm) -> RealmResults<SharerRealm> {
        override fun invoke(realm: Realm): RealmResults<SharerRealm> =
            realm.where(SharerRealm::class.java).equalTo("id", id.toString()).findAll()
    }

    private object FirstSharerSettingsMapper : (RealmResults<SharerRealm>) -> SharerDetails? {
        override fun invoke(sharer: RealmResults<SharerRealm>): SharerDetails? =
            sharer.firstOrNull()?.toSharerDetails()
    }

    private object FirstSharerMapper : (RealmResults<SharerRealm>) -> SharerDescription? {
        override fun invoke(sharer: RealmResults<SharerRealm>): SharerDescription? =
            sharer.firstOrNull()?.toSharerInfo()
    }

    /**
     * Sorting by name here fixes the order of the list that SharerListMapper emits.
     */
    private object SharerNameQuery : (Realm) -> RealmResults<SharerRealm> {
        override fun invoke(realm: Realm): RealmResults<SharerRealm> {
            return realm.where(SharerRealm::class.java).sort("name").findAll()
        }
    }

    private object SharerListMapper : (RealmResults<SharerRealm>) -> List<SharerSummary> {
        /**
         * Maps each row to a SharerSummary, keeping the query's name order.
         */
        override fun invoke(sharers: RealmResults<SharerRealm>): List<SharerSummary> =
            sharers.map { it.toSharerWithReadings() }
    }
}
