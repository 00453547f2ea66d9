/*
 * Converts stored sharer, reading and bulk-data rows into the app's mapping types, writes sharer
 * settings back onto rows, and prunes old bulk data. The companion functions hold no state and are
 * also exposed below as package-level functions. Sharer reads sort the sharer's readings by
 * timestamp inside the Realm query and map them through toCgmReading. Settings pass through
 * toSharerSettings: enum fields are stored as constant names, which copySettingsTo writes and
 * valueOf reads back. Writes and the pruning run through executeInTransaction, which closes the
 * Realm it is given.
 */
package com.fendaria.follow.database.realm

import com.fendaria.WebAPI.legal.LegalAgreementPresenter
import com.fendaria.bulk.core.repo.RepoPackage
import com.fendaria.follow.mapping.AlertSound
import com.fendaria.follow.mapping.CgmReadingFollow
import com.fendaria.follow.mapping.KeyValue
import com.fendaria.follow.mapping.Sharer
import com.fendaria.follow.mapping.SharerDescription
import com.fendaria.follow.mapping.SharerDetails
import com.fendaria.follow.mapping.SharerSettings
import com.fendaria.follow.mapping.SharerSummary
import com.fendaria.follow.mapping.SharingStatus
import com.fendaria.follow.mapping.toDisplayConfig
import com.fendaria.follow.provider.TimeSource
import com.fendaria.follow.storage.StorageException
import com.fendaria.glucose.reading.CgmReading
import com.fendaria.glucose.reading.CgmReadingState
import com.fendaria.glucose.reading.Glucose
import com.fendaria.glucose.reading.GlucoseDisplayConfig
import com.fendaria.glucose.reading.GlucoseUnits
import com.fendaria.glucose.reading.Trend
import io.realm.Realm
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Only deleteOldBulkData uses the injected database and clock; every mapping function lives in the
 * companion and needs no instance.
 */
open class RealmMapper @Inject constructor(
    private val realmDb: RealmDb,
    private val timeSource: TimeSource
) {

    companion object {
        // Runs the work directly when a transaction is already open, otherwise inside a new one.
        fun executeInTransaction(realm: Realm, execute: (Realm) -> Unit) {
            // use closes this Realm in both branches, whether the block returns or throws, so
            // callers must not touch it afterwards.
            realm.use {
                if (it.isInTransaction) {
                    execute(it)
                } else {
                    // executeTransaction commits when execute returns; if execute throws, it
                    // cancels the transaction and rethrows.
                    it.executeTransaction(execute)
                }
            }
        }

        fun toUuid(uuid: String): UUID {
            // Throws IllegalArgumentException when the stored text is not a valid UUID string.
            return UUID.fromString(uuid)
        }

        /**
         * Pairs the parsed uuid with the package text; timeStamp and isUploaded are not carried
         * into the result.
         */
        fun toBulkData(bulkDataRealm: BulkDataRealm):RepoPackage {
            return RepoPackage(
                    toUuid(bulkDataRealm.uuid),
                    bulkDataRealm.bulkPackage
            )
        }

        private fun toSharer(sharer: SharerRealm): Sharer {
            return Sharer(
                    toUuid(sharer.id),
                    sharer.name,
                    sharer.imagePath
            )
        }

        /**
         * The arguments are positional and must stay in the constructor's order. Every sound and
         * the units go through valueOf, so a stored name that matches no constant throws
         * IllegalArgumentException.
         */
        private fun toSharerSettings(sharer: SharerRealm): SharerSettings {
            return SharerSettings(
                    sharer.highAlertsEnabled,
                    sharer.lowAlertsEnabled,
                    sharer.urgentLowAlertsEnabled,
                    sharer.noDataAlertsEnabled,
                    sharer.highThreshold,
                    sharer.highAlertSnooze,
                    sharer.highAlertRepeat,
                    AlertSound.valueOf(sharer.highAlertSound),
                    sharer.lowThreshold,
                    sharer.lowAlertSnooze,
                    sharer.lowAlertRepeat,
                    AlertSound.valueOf(sharer.lowAlertSound),
                    sharer.urgentLowThreshold,
                    AlertSound.valueOf(sharer.urgentLowAlertSound),
                    sharer.noDataAlertSnooze,
                    AlertSound.valueOf(sharer.noDataAlertSound),
                    sharer.trendGraphEnabled,
                    GlucoseUnits.valueOf(sharer.displayGlucoseUnits),
                    sharer.graphPlotMax,
                    sharer.graphPlotMin

            )
        }

        /**
         * Derives the display configuration from the full settings, so it fails in the same cases
         * as toSharerSettings.
         */
        private fun toGlucoseUnits(sharerRealm: SharerRealm): GlucoseDisplayConfig {
            return toSharerSettings(sharerRealm).toDisplayConfig()
        }

        /**
         * Copies each settings field onto the row and stores enums as their constant names, which
         * toSharerSettings reads back. On a managed row, this must run inside a write transaction.
         */
        fun copySettingsTo(sharer: SharerRealm, settings: SharerSettings) {
            sharer.highAlertsEnabled = settings.isHighThresholdEnabled
            sharer.lowAlertsEnabled = settings.isLowThresholdEnabled
            sharer.urgentLowAlertsEnabled = settings.isUrgentLowThresholdEnabled
            sharer.noDataAlertsEnabled = settings.isNoDataEnabled
            sharer.highThreshold = settings.highThreshold
            sharer.highAlertSnooze = settings.highAlertDelayMinutes
            sharer.highAlertRepeat = settings.highRepeatAlertDelayMinutes
            sharer.highAlertSound = settings.highAlertSound.name
            sharer.lowThreshold = settings.lowThreshold
            sharer.lowAlertSnooze = settings.lowAlertDelayMinutes
            sharer.lowAlertRepeat = settings.lowRepeatAlertDelayMinutes
            sharer.lowAlertSound = settings.lowAlertSound.name
            sharer.urgentLowThreshold = settings.urgentLowThreshold
            sharer.urgentLowAlertSound = settings.urgentLowAlertSound.name
            sharer.noDataAlertSnooze = settings.noDataAlertDelayMinutes
            sharer.noDataAlertSound = settings.noDataAlertSound.name
            sharer.trendGraphEnabled = settings.isTrendGraphEnabled
            sharer.displayGlucoseUnits = settings.displayGlucoseUnits.name
            sharer.graphPlotMax = settings.graphPlotMax
            sharer.graphPlotMin = settings.graphPlotMin
        }
        /**
         * Fills gaps with defaults: a missing trend becomes Trend.None, a missing delta becomes 0
         * and a missing rate becomes NaN. A null deviceId throws NullPointerException at the !!,
         * and an unknown state name throws IllegalArgumentException.
         */
        fun toCgmReading(realm: CgmReadingRealm): CgmReadingFollow {
            val sharerId = realm.deviceId
            val syncTimestamp = realm.syncTimestamp
            val delta = realm.delta
            val rate = realm.rate
            val trend = Trend.valueOf(realm.trend ?: Trend.None.name)

            val egv = realm.value
            var glucose: Glucose? = null
            // Glucose is built only when value is set. For example, value 120 with delta, rate and
            // trend all null gives egv 120, predicted 0, rate NaN and trend None.
            if (egv != null) {
                glucose = Glucose.builder()
                        .setEgv(egv)
                        .setPredictedEgv(delta ?: 0)
                        .setRate(rate ?: Double.NaN)
                        .setTrend(trend)
                        .build()
            }
            return CgmReadingFollow(
                CgmReading.builder()
                    .setTimestamp(realm.timestamp)
                    .setCgmReadingState(CgmReadingState.valueOf(realm.cgmReadingState))
                    .setGlucose(glucose)
                    .build(),
                sharerId!!,
                syncTimestamp
            )
        }
        /**
         * Keeps only the newest reading. Because the query does the sorting, the order in which
         * cgmReadings were stored does not matter.
         */
        fun toSharerWithReadings(sharerRealm: SharerRealm): SharerSummary {
            val sharer = toSharer(sharerRealm)
            val glucoseUnits = toGlucoseUnits(sharerRealm)
            val status =   SharingStatus.valueOf(sharerRealm.sharerStatus)
            // Readings are sorted by timestamp in ascending order, so the last is the latest; an
            // empty list gives a null reading.
            val readings = sharerRealm.cgmReadings.where().sort("timestamp").findAll()
            val latestReading = if (readings.lastOrNull() != null)
                toCgmReading(readings.lastOrNull()!!)
                else
                null
            val trendGraphEnabled = sharerRealm.trendGraphEnabled

            return SharerSummary(sharer, glucoseUnits, status,latestReading, trendGraphEnabled)
        }

        fun toSharerInfo(sharerRealm: SharerRealm): SharerDescription {
            return SharerDescription(toSharer(sharerRealm), toSharerSettings(sharerRealm), SharingStatus.valueOf(sharerRealm.sharerStatus))
        }

        /**
         * Maps every stored reading, oldest first, into a plain list, so each call converts the
         * whole history.
         */
        fun toSharerDetails(sharerRealm: SharerRealm): SharerDetails {
            val sharer = toSharer(sharerRealm)
            val glucoseUnits = toGlucoseUnits(sharerRealm)
            val status =   SharingStatus.valueOf(sharerRealm.sharerStatus)
            val readings = sharerRealm.cgmReadings.where().sort("timestamp").findAll()
                .map { toCgmReading(it) }

            return SharerDetails(sharer, glucoseUnits, status, readings)
        }
        /**
         * Returns a new unmanaged object, which is not stored until the caller copies it into a
         * Realm.
         */
        fun toKeyValueRealm(keyValue: KeyValue): KeyValueRealm {
            val item = KeyValueRealm()
            item.key = keyValue.key
            item.value = keyValue.value
            return item

        }
    }

    fun deleteOldBulkData() {
        // The cutoff is computed from timeSource.now() and seven days in milliseconds: 7 ×
        // 86,400,000 = 604,800,000.
        val minusSevenDays = LegalAgreementPresenter.subtractMillis(timeSource.now(), TimeUnit.DAYS.toMillis(7))
        try {
            // executeInTransaction closes the Realm from getRealm once the deletion finishes or
            // fails.
            executeInTransaction(realmDb.getRealm()) { r: Realm ->
                val allBulkData = r.where(BulkDataRealm::class.java).findAll().where()
                // lessThan is strict, so a row stamped exactly at the cutoff survives. Rows are
                // removed whether or not isUploaded is set.
                val bulkTableFiltered = allBulkData?.lessThan("timeStamp", minusSevenDays)
                val bulkFilterResult = bulkTableFiltered?.findAll()
                bulkFilterResult?.deleteAllFromRealm()

            }
        }
        catch (e: Throwable) {
            // Any Throwable, errors included, comes out as a StorageException with the original as
            // its cause.
            throw StorageException(e)
        }
    }

}

// The stores call the companion's mappers as top-level functions of this package.
fun String.toUuid() = RealmMapper.toUuid(this)
/**
 * Unlike its neighbours, this one is not an extension, so the row is passed as an argument.
 */
fun toBulkData(bulkDataRealm: BulkDataRealm) = RealmMapper.toBulkData(bulkDataRealm)
fun CgmReadingRealm.toCgmReading() = RealmMapper.toCgmReading(this)
fun SharerRealm.toSharerInfo() = RealmMapper.toSharerInfo(this)
fun SharerRealm.toSharerDetails() = RealmMapper.toSharerDetails(this)
fun SharerRealm.toSharerWithReadings() = RealmMapper.toSharerWithReadings(this)
fun SharerRealm.applySettings(settings: SharerSettings) = RealmMapper.copySettingsTo(this, settings)
/**
 * These three names forward to the same function and behave identically, including closing the
 * Realm.
 */
fun Realm.inTransaction(execute: (Realm) -> Unit) = RealmMapper.executeInTransaction(this, execute)
fun Realm.transaction(execute: (Realm) -> Unit) = RealmMapper.executeInTransaction(this, execute)
fun Realm.toTransaction(execute: (Realm) -> Unit) = RealmMapper.executeInTransaction(this, execute)
