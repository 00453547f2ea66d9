package com.fendaria.bulk.internal.model

import com.fendaria.bulk.internal.json.DataPost
import com.fendaria.bulk.internal.json.DefaultDataContent
import com.fendaria.bulk.internal.json.DefaultDataManifest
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
import java.util.UUID

/**
 * Builds the upload body from this package and also mutates it: the four entry lists and dataPost
 * are overwritten on every call, so calling twice rebuilds from the current record lists rather
 * than appending. When useSubscriber is true the post is keyed by SubscriberId and passes an extra
 * trailing argument of 1; otherwise it is keyed by PatientId with no extra argument.
 */
fun BulkDataPackage.extractPostPatientData2Body(useSubscriber: Boolean = false): PostPatientData2Body {
    // extracting data from records
    val privateDataManifests = arrayListOf<DefaultDataManifest>()
    // Each adapter feeds both a content entry and a manifest entry, so the content and manifest
    // lists for one side always have equal length and matching order.
    val privateDataContents = arrayListOf<DefaultDataContent>()
    val publicDataManifests = arrayListOf<DefaultDataManifest>()
    val publicDataContents = arrayListOf<DefaultDataContent>()

    // Record types with no records are skipped entirely, so an empty package yields four empty
    // entry lists, not lists holding empty adapters.
    if (txDiagnosticRecords.any()) {
        val txDiagnosticRecordAdapter = TxDiagnosticRecordAdapter(txDiagnosticRecords)
        privateDataContents.add(DefaultDataContent(txDiagnosticRecordAdapter))
        privateDataManifests.add(DefaultDataManifest(txDiagnosticRecordAdapter))
    }

    // Added after tx diagnostics, so when both are present the private lists hold them in the
    // order this function checks the record types.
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

    // From here on, adapters go to the public lists; the five record types above are the only ones
    // that go to the private lists.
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

    // The insulin pen adapters come last, so they are always at the end of the public lists when
    // present.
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
    // These assignments must precede the JSON conversion below, because the converter serializes
    // these package fields, not the local lists.
    privateDataManifestEntries.entries = privateDataManifests
    publicDataContentEntries.entries = publicDataContents
    publicDataManifestEntries.entries = publicDataManifests

    // construct stringified post parameters
    val privateDataContentsJson = JsonConverter.instance.toJson2(privateDataContentEntries)
    // Each section is serialized separately into its own string, and DataPost carries these
    // strings rather than nested objects.
    val privateDataManifestsJson = JsonConverter.instance.toJson2(privateDataManifestEntries)
    val publicDataContentsJson = JsonConverter.instance.toJson2(publicDataContentEntries)
    val publicDataManifestsJson = JsonConverter.instance.toJson2(publicDataManifestEntries)
    // The header is serialized before dataPost is built, so the UUID check that follows cannot
    // fail on a header that was never serialized; a null or malformed ID throws only after all
    // five strings exist.
    val dataPostHeaderContentJson = JsonConverter.instance.toJson2(postHeaderContent)

    // build data post
    dataPost = if (useSubscriber)
        // SubscriberId must be non-null and a valid UUID string here, or the call throws a
        // NullPointerException from !! or an IllegalArgumentException from UUID.fromString.
        DataPost(
            UUID.fromString(postHeaderContent.SubscriberId!!),
            dataPostHeaderContentJson,
            privateDataManifestsJson,
            privateDataContentsJson,
            publicDataManifestsJson,
            publicDataContentsJson,
            1)
    else
        DataPost(
            UUID.fromString(postHeaderContent.PatientId!!),
            dataPostHeaderContentJson,
            privateDataManifestsJson,
            privateDataContentsJson,
            publicDataManifestsJson,
            publicDataContentsJson)

    // The returned body wraps the same DataPost instance that was just stored on the package.
    return PostPatientData2Body(dataPost)
}
