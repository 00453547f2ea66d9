/*
 * Collects device and app records into one upload package and turns that package into a post body.
 * BulkDataPackage files each record into a list chosen by its recordType. add accepts a record
 * only while a running UTF-8 byte estimate stays under the package cap; the estimate starts from a
 * fixed base for the empty package. A false return means this package is full or the type is not
 * handled. The constructor fills a post header that carries either a subscriber id or a patient
 * id. extractPostPatientData2Body runs once the records are in: it adapts each non-empty list,
 * splits the results into private and public content and manifest entries, serializes them and the
 * header to JSON, and stores the DataPost on the package.
 */
package com.fendaria.bulk.internal.model

import com.fendaria.bulk.core.models.external.AlertEventRecord
import com.fendaria.bulk.core.models.external.AlertScheduleRecord
import com.fendaria.bulk.core.models.external.AlertSettingsRecord
import com.fendaria.bulk.core.models.external.CommunicationRecord
import com.fendaria.bulk.core.models.external.DeviceSettingsRecord
import com.fendaria.bulk.core.models.external.GlucoseRecord
import com.fendaria.bulk.core.models.external.MeterRecord
import com.fendaria.bulk.core.models.external.NotificationSettingsRecord
import com.fendaria.bulk.core.models.external.PenDosesRecord
import com.fendaria.bulk.core.models.external.PenEventsRecord
import com.fendaria.bulk.core.models.external.SensorSessionRecord
import com.fendaria.bulk.core.models.external.SmoothedGlucoseRecord
import com.fendaria.bulk.core.models.external.TxMotionRecord
import com.fendaria.bulk.core.models.external.UserEventRecord
import com.fendaria.bulk.core.models.internal.CrashLogRecord
import com.fendaria.bulk.core.models.internal.ErrorLogRecord
import com.fendaria.bulk.core.models.internal.TxDiagnosticRecord
import com.fendaria.bulk.core.models.internal.UserActivityRecord
import com.fendaria.bulk.core.records.PackageSizeException
import com.fendaria.bulk.core.records.RecordType
import com.fendaria.bulk.core.records.RecordTyped
import com.fendaria.bulk.internal.json.DataPost
import com.fendaria.bulk.internal.json.DefaultDataContent
import com.fendaria.bulk.internal.json.DefaultDataContentEntries
import com.fendaria.bulk.internal.json.DefaultDataManifest
import com.fendaria.bulk.internal.json.DefaultDataManifestEntries
import com.fendaria.bulk.internal.json.PostHeaderContent
import com.fendaria.bulk.internal.model.adapters.AlertEventRecordAdapter
import com.fendaria.bulk.internal.model.adapters.AlertScheduleRecordAdapter
import com.fendaria.bulk.internal.model.adapters.AlertSettingsRecordAdapter
import com.fendaria.bulk.internal.model.adapters.CommunicationRecordAdapter
import com.fendaria.bulk.internal.model.adapters.CrashLogRecordAdapter
import com.fendaria.bulk.internal.model.adapters.DeviceSettingsRecordAdapter
import com.fendaria.bulk.internal.model.adapters.ErrorLogRecordAdapter
import com.fendaria.bulk.internal.model.adapters.GlucoseRecordAdapter
import com.fendaria.bulk.internal.model.adapters.InsulinPenDoseRecordAdapter
import com.fendaria.bulk.internal.model.adapters.InsulinPenEventRecordAdapter
import com.fendaria.bulk.internal.model.adapters.MeterRecordAdapter
import com.fendaria.bulk.internal.model.adapters.NotificationSettingsRecordAdapter
import com.fendaria.bulk.internal.model.adapters.SensorSessionRecordAdapter
import com.fendaria.bulk.internal.model.adapters.SmoothedGlucoseRecordAdapter
import com.fendaria.bulk.internal.model.adapters.TxDiagnosticRecordAdapter
import com.fendaria.bulk.internal.model.adapters.TxMotionRecordAdapter
import com.fendaria.bulk.internal.model.adapters.UserActivityRecordAdapter
import com.fendaria.bulk.internal.model.adapters.UserEventRecordAdapter
import com.fendaria.bulk.internal.signing.JsonConverter
import java.io.UnsupportedEncodingException
import java.util.LinkedList
import java.util.UUID

internal class BulkDataPackage (
    dataStreamType: String,
    transmitterID: String,
    sequenceNumber: Int,
    accountId: UUID,
    isSubscriber: Boolean = false) {

    /**
     * Set only by extractPostPatientData2Body, and each later call replaces it; reading it before
     * the first call throws UninitializedPropertyAccessException.
     */
    lateinit var dataPost: DataPost

    /**
     * The init block below fills this header, so it must stay declared above init: Kotlin runs
     * property initializers and init blocks in textual order, and init would otherwise touch an
     * uninitialized property.
     */
    var postHeaderContent: PostHeaderContent = PostHeaderContent()

    init {
        //init postHeaderContent
        postHeaderContent.receiverNumber = ""
        postHeaderContent.sourceStream = dataStreamType
        postHeaderContent.tag = ""
        postHeaderContent.transmitterNumber = transmitterID
        postHeaderContent.sequenceNumber = sequenceNumber
        // Exactly one id field is written: a subscriber account sets subscriberId, any other sets
        // patientId, and the other field keeps whatever PostHeaderContent starts with.
        // extractPostPatientData2Body later reads one of them with !!, so its useSubscriber flag
        // has to agree with isSubscriber here. Example: isSubscriber=true with useSubscriber=false
        // reads patientId, which this block never wrote.
        if (isSubscriber)
            postHeaderContent.subscriberId = accountId.toString()
        else
            postHeaderContent.patientId = accountId.toString()
    }

    /**
     * One list per record type, appended by add in arrival order and read by
     * extractPostPatientData2Body, which turns each non-empty list into one content entry and one
     * manifest entry. This class only appends to these lists.
     */
    internal val glucoseRecords: LinkedList<GlucoseRecord> = LinkedList<GlucoseRecord>()
    internal val notificationSettingsRecords: LinkedList<NotificationSettingsRecord> = LinkedList<NotificationSettingsRecord>()
    internal val communicationRecords: LinkedList<CommunicationRecord> = LinkedList<CommunicationRecord>()
    internal val smoothedGlucoseRecords: LinkedList<SmoothedGlucoseRecord> = LinkedList<SmoothedGlucoseRecord>()
    internal val meterRecords: LinkedList<MeterRecord> = LinkedList<MeterRecord>()
    internal val sensorSessionRecords: LinkedList<SensorSessionRecord> = LinkedList<SensorSessionRecord>()
    internal val alertScheduleRecords: LinkedList<AlertScheduleRecord> = LinkedList<AlertScheduleRecord>()
    internal val userEventRecords: LinkedList<UserEventRecord> = LinkedList<UserEventRecord>()
    internal val deviceSettingsRecords: LinkedList<DeviceSettingsRecord> = LinkedList<DeviceSettingsRecord>()
    internal val userActivityRecords: LinkedList<UserActivityRecord> = LinkedList<UserActivityRecord>()
    internal val errorLogRecords: LinkedList<ErrorLogRecord> = LinkedList<ErrorLogRecord>()
    internal val crashLogRecords: LinkedList<CrashLogRecord> = LinkedList<CrashLogRecord>()
    internal val txDiagnosticRecords: LinkedList<TxDiagnosticRecord> = LinkedList<TxDiagnosticRecord>()
    internal val alertEventRecords: LinkedList<AlertEventRecord> = LinkedList<AlertEventRecord>()
    internal val alertSettingsRecords: LinkedList<AlertSettingsRecord> = LinkedList<AlertSettingsRecord>()
    internal val txMotionRecords: LinkedList<TxMotionRecord> = LinkedList<TxMotionRecord>()

    /**
     * The pen lists hold PenEventsRecord and PenDosesRecord values under insulin-prefixed names;
     * both end up in the public group when the post is built.
     */
    internal val insulinPenEventRecords: LinkedList<PenEventsRecord> = LinkedList<PenEventsRecord>()
    internal val insulinPenDoseRecords: LinkedList<PenDosesRecord> = LinkedList<PenDosesRecord>()

    /**
     * The entries lists in these holders are replaced by extractPostPatientData2Body and then
     * serialized. Before that call they hold whatever DefaultDataContentEntries and
     * DefaultDataManifestEntries start with.
     */
    internal var privateDataContentEntries = DefaultDataContentEntries()
    internal var privateDataManifestEntries = DefaultDataManifestEntries()
    internal var publicDataContentEntries = DefaultDataContentEntries()
    internal var publicDataManifestEntries = DefaultDataManifestEntries()

    /**
     * Counts records across all 18 lists, not bytes; the byte estimate lives in sizeOfPackage.
     * Example: 3 glucose records plus 2 meter records give 5.
     */
    fun getTotalSizeOfRecords () : Int = glucoseRecords.size +
            notificationSettingsRecords.size +
            communicationRecords.size +
            smoothedGlucoseRecords.size +
            meterRecords.size +
            sensorSessionRecords.size +
            alertScheduleRecords.size +
            userEventRecords.size +
            deviceSettingsRecords.size +
            userActivityRecords.size +
            errorLogRecords.size +
            crashLogRecords.size +
            txDiagnosticRecords.size +
            alertEventRecords.size +
            alertSettingsRecords.size +
            txMotionRecords.size +
            insulinPenEventRecords.size +
            insulinPenDoseRecords.size

    // running size of the serialized package in bytes, starting with the empty package
    var sizeOfPackage: Int = sizeOfEmptyObject

    companion object {
        /**
         * Base byte estimate a package starts with before any record is added; sizeOfPackage is
         * initialized from it.
         */
        private const val sizeOfEmptyObject = 1530
        private const val sizeOfEmptySingleSubObject = 45
        /**
         * Cap in bytes compared against the running estimate in isPackageSizeTooBig. A single
         * record whose JSON alone is larger than the cap causes PackageSizeException instead of a
         * false return.
         */
        const val maxSizeOfPackageInBytes: Long = 1048576L
        private const val countOfRecordArrays = 17
    }

    /**
     * Routes a record to its list by recordType and returns true only when the record was stored.
     * Each branch casts on the assumption that recordType matches the concrete class; a mismatch
     * throws ClassCastException. Each record is serialized with JsonConverter's stringifier only
     * to measure it. A false return means either the type has no branch here or the package is
     * full. Duplicates are not detected, so adding one record twice stores it twice and counts its
     * bytes twice.
     */
    fun <T: RecordTyped> add(bulkData: T): Boolean {
        when (bulkData.recordType) {
            RecordType.GlucoseRecord -> {
                val glucoseRecord = bulkData as GlucoseRecord

                // sizeOfPackage has already grown only when this returns false. On true nothing in
                // the package changes, so the record remains free to go to another package.
                if (isPackageSizeTooBig(glucoseRecord.toJson(JsonConverter.getStringifier()))) {
                    return false
                }
                glucoseRecords.add(bulkData)
            }
            RecordType.NotificationSettingsRecord -> {
                val notificationSettingsRecord =bulkData as NotificationSettingsRecord

                if (isPackageSizeTooBig(notificationSettingsRecord.toJson(JsonConverter.getStringifier()))) {
                    return false
                }
                notificationSettingsRecords.add(bulkData)
            }
            RecordType.CommunicationRecord -> {
                val communicationRecord =bulkData as CommunicationRecord

                if (isPackageSizeTooBig(communicationRecord.toJson(JsonConverter.getStringifier()))) {
                    return false
                }
                communicationRecords.add(bulkData)
            }
            RecordType.SmoothedGlucoseRecord -> {
                val smoothedGlucoseRecord =  bulkData as SmoothedGlucoseRecord

                if (isPackageSizeTooBig(smoothedGlucoseRecord.toJson(JsonConverter.getStringifier()))) {
                    return false
                }
                smoothedGlucoseRecords.add(bulkData)
            }
            RecordType.MeterRecord -> {
                val meterRecord =  bulkData as MeterRecord

                if (isPackageSizeTooBig(meterRecord.toJson(JsonConverter.getStringifier()))) {
                    return false
                }
                meterRecords.add(bulkData)
            }
            RecordType.SensorSessionRecord -> {
                val sensorSessionRecord =  bulkData as SensorSessionRecord

                if (isPackageSizeTooBig(sensorSessionRecord.toJson(JsonConverter.getStringifier()))) {
                    return false
                }
                sensorSessionRecords.add(bulkData)
            }
            RecordType.AlertScheduleRecord -> {
                val alertScheduleRecord =  bulkData as AlertScheduleRecord

                if (isPackageSizeTooBig(alertScheduleRecord.toJson(JsonConverter.getStringifier()))) {
                    return false
                }
                alertScheduleRecords.add(bulkData)
            }
            RecordType.UserEventRecord -> {
                val userEventRecord =  bulkData as UserEventRecord

                if (isPackageSizeTooBig(userEventRecord.toJson(JsonConverter.getStringifier()))) {
                    return false
                }
                userEventRecords.add(bulkData)
            }
            RecordType.DeviceSettingsRecord -> {
                val deviceSettingsRecord =  bulkData as DeviceSettingsRecord

                if (isPackageSizeTooBig(deviceSettingsRecord.toJson(JsonConverter.getStringifier()))) {
                    return false
                }
                deviceSettingsRecords.add(bulkData)
            }
            RecordType.UserActivityRecord -> {
                val userActivityRecord =  bulkData as UserActivityRecord

                if (isPackageSizeTooBig(userActivityRecord.toJson(JsonConverter.getStringifier()))) {
                    return false
                }
                userActivityRecords.add(bulkData)
            }
            RecordType.ErrorLogRecord -> {
                val errorLogRecord =  bulkData as ErrorLogRecord

                if (isPackageSizeTooBig(errorLogRecord.toJson(JsonConverter.getStringifier()))) {
                    return false
                }
                errorLogRecords.add(bulkData)
            }
            RecordType.CrashLogRecord -> {
                val crashLogRecord =  bulkData as CrashLogRecord

                if (isPackageSizeTooBig(crashLogRecord.toJson(JsonConverter.getStringifier()))) {
                    return false
                }
                crashLogRecords.add(bulkData)
            }
            RecordType.TxDiagnosticRecord -> {
                val txDiagnosticRecord =  bulkData as TxDiagnosticRecord

                if (isPackageSizeTooBig(txDiagnosticRecord.toJson(JsonConverter.getStringifier()))) {
                    return false
                }
                txDiagnosticRecords.add(bulkData)
            }
            RecordType.AlertEventRecord -> {
                val alertEventRecord = bulkData as AlertEventRecord

                if (isPackageSizeTooBig(alertEventRecord.toJson(JsonConverter.getStringifier()))) {
                    return false
                }
                alertEventRecords.add(bulkData)
            }
            RecordType.AlertSettingsRecord -> {
                val alertSettingsRecord = bulkData as AlertSettingsRecord
                if (isPackageSizeTooBig(alertSettingsRecord.toJson(JsonConverter.getStringifier()))) {
                    return false
                }
                alertSettingsRecords.add(bulkData)
            }
            RecordType.TxMotionRecord -> {
                val txMotionRecord = bulkData as TxMotionRecord
                if (isPackageSizeTooBig(txMotionRecord.toJson(JsonConverter.getStringifier()))) {
                    return false
                }
                txMotionRecords.add(bulkData)
            }
            RecordType.PenEventsRecord -> {
                val record = bulkData as PenEventsRecord

                if (isPackageSizeTooBig(record.toJson(JsonConverter.getStringifier()))) {
                    return false
                }
                insulinPenEventRecords.add(bulkData)
            }
            RecordType.PenDosesRecord -> {
                val record = bulkData as PenDosesRecord

                if (isPackageSizeTooBig(record.toJson(JsonConverter.getStringifier()))) {
                    return false
                }
                insulinPenDoseRecords.add(bulkData)
            }
            else -> return false
        }
        // Reached only after one of the branches above both counted and stored the record.
        return true
    }

    /**
     * Returns false and commits the new running total when the record fits; returns true and
     * leaves sizeOfPackage unchanged when it does not. The test is strict, so a total landing
     * exactly on the cap is refused. Example: with sizeOfPackage at 1530, a 400-byte record gives
     * 1930, which is below the cap, so sizeOfPackage becomes 1930. With sizeOfPackage at 1048300,
     * the same record gives 1048700, so it is refused.
     */
    private fun isPackageSizeTooBig(json: String): Boolean {
        val sizeOfSingleArray = getBytes(json)
        // A record whose JSON alone exceeds the cap cannot fit even an empty package, so this
        // throws PackageSizeException and add propagates it rather than returning false. A record
        // exactly at the cap passes this test but is still refused below, because the base size is
        // already above zero.
        if (sizeOfSingleArray > maxSizeOfPackageInBytes) {throw PackageSizeException()}
        val sizeWithNewValue = sizeOfPackage + sizeOfSingleArray
        if ( sizeWithNewValue < maxSizeOfPackageInBytes) {
            sizeOfPackage = sizeWithNewValue
            return false
        }
        else {
            return true
        }
    }

    // size of the string in UTF-8 bytes
    private fun getBytes(json: String): Int {
        // Measures UTF-8 bytes rather than characters, so multi-byte characters count in full; for
        // example, "é" is one character but two bytes. If the catch path runs, the record counts
        // as 0 bytes and is admitted without raising the estimate.
        try {
            return json.toByteArray(charset("UTF-8")).size
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            return 0
        }
    }

}

/**
 * Builds the upload body from this package and also mutates it: the four entry lists and dataPost
 * are overwritten on every call, so calling twice rebuilds from the current record lists rather
 * than appending. When useSubscriber is true the post is keyed by SubscriberId and passes an extra
 * trailing argument of 1; otherwise it is keyed by PatientId with version 0.
 */
internal fun extractPostPatientData2Body(bulkDataPackage: BulkDataPackage, useSubscriber: Boolean = false): PostPatientData2Body = with(bulkDataPackage) {
    // extracting data from records
    val privateDataManifests = arrayListOf<DefaultDataManifest>()
    // Private and public groups are gathered separately, and the order of the if blocks below
    // fixes the order of entries within each group.
    val privateDataContents = arrayListOf<DefaultDataContent>()
    val publicDataManifests = arrayListOf<DefaultDataManifest>()
    val publicDataContents = arrayListOf<DefaultDataContent>()

    // Tx diagnostic, crash log, error log, user activity and communication records go to the
    // private group; every other type goes to the public group. Empty lists are skipped, so a type
    // with no records produces no entry. A package with no records at all yields four empty entry
    // lists.
    if (txDiagnosticRecords.any()) {
        // One adapter instance backs both the content entry and the manifest entry for a type, so
        // both are built from the same list.
        val txDiagnosticRecordAdapter = TxDiagnosticRecordAdapter(txDiagnosticRecords)
        privateDataContents.add(DefaultDataContent(txDiagnosticRecordAdapter))
        privateDataManifests.add(DefaultDataManifest(txDiagnosticRecordAdapter))
    }

    if (crashLogRecords.any()) {
        val crashLogRecordAdapter = CrashLogRecordAdapter(crashLogRecords)
        privateDataContents.add(DefaultDataContent(crashLogRecordAdapter))
        privateDataManifests.add(DefaultDataManifest(crashLogRecordAdapter))
    }

    if (errorLogRecords.any()) {
        val errorLogRecordAdapter = ErrorLogRecordAdapter(errorLogRecords)
        privateDataContents.add(DefaultDataContent(errorLogRecordAdapter))
        privateDataManifests.add(DefaultDataManifest(errorLogRecordAdapter))
    }

    if (userActivityRecords.any()) {
        val userActivityRecordAdapter = UserActivityRecordAdapter(userActivityRecords)
        privateDataContents.add(DefaultDataContent(userActivityRecordAdapter))
        privateDataManifests.add(DefaultDataManifest(userActivityRecordAdapter))
    }

    if (communicationRecords.any()) {
        val communicationRecordAdapter = CommunicationRecordAdapter(communicationRecords)
        privateDataContents.add(DefaultDataContent(communicationRecordAdapter))
        privateDataManifests.add(DefaultDataManifest(communicationRecordAdapter))
    }

    // From here on, each non-empty list goes to the public group in this order: alert events,
    // alert schedules, alert settings, device settings, glucose, meter, sensor sessions, smoothed
    // glucose, tx motion, notification settings, user events, pen events, pen doses.
    if (alertEventRecords.any()) {
        val alertEventRecordAdapter = AlertEventRecordAdapter(alertEventRecords)
        publicDataContents.add(DefaultDataContent(alertEventRecordAdapter))
        publicDataManifests.add(DefaultDataManifest(alertEventRecordAdapter))
    }

    if (alertScheduleRecords.any()) {
        val alertScheduleRecordAdapter = AlertScheduleRecordAdapter(alertScheduleRecords)
        publicDataContents.add(DefaultDataContent(alertScheduleRecordAdapter))
        publicDataManifests.add(DefaultDataManifest(alertScheduleRecordAdapter))
    }

    if (alertSettingsRecords.any()) {
        val alertSettingsRecordAdapter = AlertSettingsRecordAdapter(alertSettingsRecords)
        publicDataContents.add(DefaultDataContent(alertSettingsRecordAdapter))
        publicDataManifests.add(DefaultDataManifest(alertSettingsRecordAdapter))
    }

    if (deviceSettingsRecords.any()) {
        val deviceSettingsRecordAdapter = DeviceSettingsRecordAdapter(deviceSettingsRecords)
        publicDataContents.add(DefaultDataContent(deviceSettingsRecordAdapter))
        publicDataManifests.add(DefaultDataManifest(deviceSettingsRecordAdapter))
    }

    if (glucoseRecords.any()) {
        val glucoseRecordAdapter = GlucoseRecordAdapter(glucoseRecords)
        publicDataContents.add(DefaultDataContent(glucoseRecordAdapter))
        publicDataManifests.add(DefaultDataManifest(glucoseRecordAdapter))
    }

    if (meterRecords.any()) {
        val meterRecordAdapter = MeterRecordAdapter(meterRecords)
        publicDataContents.add(DefaultDataContent(meterRecordAdapter))
        publicDataManifests.add(DefaultDataManifest(meterRecordAdapter))
    }

    if (sensorSessionRecords.any()) {
        val sensorSessionRecordAdapter = SensorSessionRecordAdapter(sensorSessionRecords)
        publicDataContents.add(DefaultDataContent(sensorSessionRecordAdapter))
        publicDataManifests.add(DefaultDataManifest(sensorSessionRecordAdapter))
    }

    if (smoothedGlucoseRecords.any()) {
        val smoothedGlucoseRecordAdapter = SmoothedGlucoseRecordAdapter(smoothedGlucoseRecords)
        publicDataContents.add(DefaultDataContent(smoothedGlucoseRecordAdapter))
        publicDataManifests.add(DefaultDataManifest(smoothedGlucoseRecordAdapter))
    }

    if (txMotionRecords.any()) {
        val txMotionRecordAdapter = TxMotionRecordAdapter(txMotionRecords)
        publicDataContents.add(DefaultDataContent(txMotionRecordAdapter))
        publicDataManifests.add(DefaultDataManifest(txMotionRecordAdapter))
    }

    if (notificationSettingsRecords.any()) {
        val notificationSettingsRecordAdapter = NotificationSettingsRecordAdapter(notificationSettingsRecords)
        publicDataContents.add(DefaultDataContent(notificationSettingsRecordAdapter))
        publicDataManifests.add(DefaultDataManifest(notificationSettingsRecordAdapter))
    }

    if (userEventRecords.any()) {
        val userEventRecordAdapter = UserEventRecordAdapter(userEventRecords)
        publicDataContents.add(DefaultDataContent(userEventRecordAdapter))
        publicDataManifests.add(DefaultDataManifest(userEventRecordAdapter))
    }

    if (insulinPenEventRecords.any()) {
        val insulinPenEventsRecordAdapter = InsulinPenEventRecordAdapter(insulinPenEventRecords)
        publicDataContents.add(DefaultDataContent(insulinPenEventsRecordAdapter))
        publicDataManifests.add(DefaultDataManifest(insulinPenEventsRecordAdapter))
    }

    if (insulinPenDoseRecords.any()) {
        val insulinPenDosesRecordAdapter = InsulinPenDoseRecordAdapter(insulinPenDoseRecords)
        publicDataContents.add(DefaultDataContent(insulinPenDosesRecordAdapter))
        publicDataManifests.add(DefaultDataManifest(insulinPenDosesRecordAdapter))
    }

    // set package properties
    privateDataContentEntries.entries = privateDataContents
    // Assignment replaces the previous lists, so a second call does not pile up entries. It must
    // happen before the toJson2 calls below, which serialize these holders.
    privateDataManifestEntries.entries = privateDataManifests
    publicDataContentEntries.entries = publicDataContents
    publicDataManifestEntries.entries = publicDataManifests

    // construct stringified post parameters
    val privateDataContentsJson = JsonConverter.instance.toJson2(privateDataContentEntries)
    // Each holder and the header become a separate JSON string through the shared JsonConverter
    // instance, and DataPost receives those strings.
    val privateDataManifestsJson = JsonConverter.instance.toJson2(privateDataManifestEntries)
    val publicDataContentsJson = JsonConverter.instance.toJson2(publicDataContentEntries)
    val publicDataManifestsJson = JsonConverter.instance.toJson2(publicDataManifestEntries)
    // The header is serialized as it stands at this moment, so any change made to
    // postHeaderContent after construction, such as a new sequenceNumber, appears in the post.
    val dataPostHeaderContentJson = JsonConverter.instance.toJson2(postHeaderContent)

    // build data post
    dataPost = if (useSubscriber)
        // The id is parsed back into a UUID from the string the constructor stored, and !! throws
        // NullPointerException when the field for the chosen mode is null. Both branches pass the
        // JSON strings in the same order: header, private manifests, private contents, public
        // manifests, public contents. Manifests come before contents here, although the contents
        // were serialized first.
        DataPost(
            UUID.fromString(postHeaderContent.subscriberId!!),
            dataPostHeaderContentJson,
            privateDataManifestsJson,
            privateDataContentsJson,
            publicDataManifestsJson,
            publicDataContentsJson,
            1)
    else
        DataPost(
            UUID.fromString(postHeaderContent.patientId!!),
            dataPostHeaderContentJson,
            privateDataManifestsJson,
            privateDataContentsJson,
            publicDataManifestsJson,
            publicDataContentsJson,
            0)

    // The returned body wraps the same DataPost now held in dataPost, so the package and the body
    // refer to one object.
    PostPatientData2Body(dataPost)
}
