// Not on the test path yet: moves to src/test/java once RealmMapper and the stores are in the build (see their build-excludes.txt reasons). Passed against stand-ins of those blockers.
package com.fendaria.follow.database

import android.content.Context
import com.fendaria.bulk.core.repo.RepoPackage
import com.fendaria.follow.UserAcceptanceManager
import com.fendaria.follow.database.realm.RealmDb
import com.fendaria.follow.database.realm.RealmKeyValueStore
import com.fendaria.follow.database.realm.RealmMapper
import com.fendaria.follow.database.realm.RealmUnitOfWorkFactoryProvider
import com.fendaria.follow.database.realm.bulk.RealmBulkDataStore
import com.fendaria.follow.database.realm.display.RealmSharerDatabase
import com.fendaria.follow.mapping.AlertSound
import com.fendaria.follow.mapping.CgmReadingFollow
import com.fendaria.follow.mapping.KeyValue
import com.fendaria.follow.mapping.Sharer
import com.fendaria.follow.mapping.SharerDescription
import com.fendaria.follow.mapping.SharerSettings
import com.fendaria.follow.mapping.SharerSummary
import com.fendaria.follow.mapping.SharingStatus
import com.fendaria.follow.provider.TimeSource
import com.fendaria.follow.storage.SharerStore
import com.fendaria.follow.util.ApiClient
import com.fendaria.follow.util.UiExecutor
import com.fendaria.follow.util.ValueCallback
import com.fendaria.glucose.reading.CgmReading
import com.fendaria.glucose.reading.CgmReadingState
import com.fendaria.glucose.reading.Glucose
import com.fendaria.glucose.reading.Trend
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LocalDataStoresTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Runs each command on the calling thread, so anything the stores hand to these executors
     * finishes before the call that posted it returns.
     */
    private val direct = Executor { it.run() }
    /**
     * All three slots of ApiClient, the UI one included, run commands inline.
     */
    private val executors = ApiClient(direct, direct, object : UiExecutor {
        override fun execute(command: Runnable) = command.run()
    })
    private val now = Date()
    private val day = TimeUnit.DAYS.toMillis(1)

    @Before
    fun setUp() {
        TestAndroidKeyStore.install()
    }

    /**
     * A clock frozen at the given instant, so stamping and age checks use chosen times instead of
     * the wall clock.
     */
    private fun clock(at: Date) = object : TimeSource {
        override fun now() = at
    }

    /**
     * An active sharer with fixed alert settings; only the id differs between tests.
     */
    private fun sharer(id: UUID) = SharerDescription(Sharer(id, "Ann"), SharerSettings(true, true, true, true,
            200, 0, 0, AlertSound.High, 70, 0, 0, AlertSound.Low, 55, AlertSound.UrgentLow, 20, AlertSound.NoData),
            SharingStatus.Active)

    /**
     * One reading at the given time whose EGV and predicted EGV are both the given value, which
     * the tests read back to tell readings apart.
     */
    private fun reading(at: Date, egv: Int) = CgmReadingFollow(CgmReading.builder().setTimestamp(at)
            .setCgmReadingState(CgmReadingState.SensorWarmup)
            .setGlucose(Glucose.builder().setEgv(egv).setPredictedEgv(egv).setTrend(Trend.Flat).setRate(0.0).build())
            .build(), "tx", at)

    @Test
    fun keyValueStoreSavesAndReadsBack() {
        val store = RealmKeyValueStore(RealmDb(context))
        store.insert(KeyValue("UserAccepted", "true"))
        store.update(KeyValue("UserAccepted", "false"))
        // Update on an existing key replaces its value, so get returns the updated pair rather
        // than the inserted one.
        assertEquals(KeyValue("UserAccepted", "false"), store.get("UserAccepted"))
        store.delete("UserAccepted")
        assertNull(store.get("UserAccepted"))
    }

    @Test
    fun sharersWithReadingsComeBackAsTheDashboardReadsThem() {
        val realmDb = RealmDb(context)
        val store = RealmSharerDatabase(realmDb, executors)
        val id = UUID.randomUUID()
        // Both saves run inside one transaction that is committed before the listener is attached,
        // so the listener's first value already holds both readings.
        RealmUnitOfWorkFactoryProvider(realmDb).beginTransaction().use { transaction ->
            store.saveSharer(sharer(id))
            store.saveCgmReadings(id, listOf(reading(Date(now.time - 600_000), 100), reading(now, 120)))
            transaction.commit()
        }
        val seen = LinkedBlockingQueue<List<SharerSummary>>()
        store.getAllSharerDetails().addListener(object : ValueCallback<List<SharerSummary>> {
            override fun onValue(value: List<SharerSummary>) {
                seen.add(value)
            }
        })
        // The summary must carry the newest reading, 120 at now, not 100 from ten minutes (600 000
        // ms) earlier; poll returns null after five seconds without a value, which the !! turns
        // into a failure.
        assertEquals(120, seen.poll(5, TimeUnit.SECONDS)!!.single().cgmReadingFollow!!.cgmReading.glucose!!.egv)

        // A reading saved after the listener is attached, five minutes (300 000 ms) after now,
        // must push a second list whose newest EGV is 130.
        store.saveCgmReadings(id, listOf(reading(Date(now.time + 300_000), 130)))
        assertEquals(130, seen.poll(5, TimeUnit.SECONDS)!!.single().cgmReadingFollow!!.cgmReading.glucose!!.egv)
        store.close()
    }

    @Test
    fun aClosedTransactionReleasesItsRealm() {
        val realmDb = RealmDb(context)
        var stillOpen = true
        // On a thread of its own, so that no other open instance is shared with the transaction
        val worker = Thread {
            // use closes the transaction after its commit; that close is what should give back the
            // Realm instance it held.
            RealmUnitOfWorkFactoryProvider(realmDb).beginTransaction().use { it.commit() }
            val realm = realmDb.getRealm()
            realm.close()
            // Realm instances on one thread share a reference count, so if the transaction still
            // held one, closing this one would leave the instance open and refresh would succeed;
            // refresh throws only once every reference on the thread is closed.
            stillOpen = runCatching { realm.refresh() }.isSuccess
        }
        worker.start()
        // join also makes the worker's write to stillOpen visible to this thread.
        worker.join()
        assertFalse(stillOpen)
    }

    @Test
    fun pruningDropsReadingsAndBulkPackagesOlderThanSevenDays() {
        val realmDb = RealmDb(context)
        val sharers = RealmSharerDatabase(realmDb, executors)
        val id = UUID.randomUUID()
        sharers.saveSharer(sharer(id))
        sharers.saveCgmReadings(id, listOf(reading(Date(now.time - 8 * day), 90), reading(Date(now.time - day), 110)))
        val old = UUID.randomUUID()
        val recent = UUID.randomUUID()
        // This package is saved through a store whose clock sits eight days back, which is what
        // makes it old for the prune; the recent one uses a clock at now.
        RealmBulkDataStore(realmDb, Gson(), clock(Date(now.time - 8 * day))).savePackage(RepoPackage(old, "old"))
        val bulk = RealmBulkDataStore(realmDb, Gson(), clock(now))
        bulk.savePackage(RepoPackage(recent, "recent"))

        UserAcceptanceManager.StaleEventCleaner(clock(now), RealmUnitOfWorkFactoryProvider(realmDb), sharers).purgeStaleEvents()
        RealmMapper(realmDb, clock(now)).deleteOldBulkData()

        // Of the readings eight days and one day old, only the one-day reading, 110, survives the
        // seven-day cut.
        assertEquals(listOf(110), sharers.getCgmReadings(id, SharerStore.SortOrder.Ascending, 0).map { it!!.cgmReading.glucose!!.egv })
        assertNull(bulk.findPackage(old))
        assertNotNull(bulk.findPackage(recent))
    }
}
