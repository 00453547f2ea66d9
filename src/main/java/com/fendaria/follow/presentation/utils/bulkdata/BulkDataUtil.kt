/*
 * Queues typed records into a bulk data service and drives its save and upload steps, all on the
 * disk-IO executor supplied by ApiClient. Builder methods turn sharer notification settings, cloud
 * errors, device details and HTTP error bodies into records. Some builders only return a record,
 * and others hand it straight to add. add, save and upload catch failures, log a Firebase
 * Analytics event and call themselves again, which posts a fresh task; add and save let a
 * StorageException end quietly. Records stamped with the shared currentDate field carry the moment
 * this object was created, and two test helpers expose a stored receipt and the latest saved
 * package.
 */
package com.fendaria.follow.presentation.utils.bulkdata

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Environment
import com.fendaria.appsupport.SubscriberSupport
import com.fendaria.bulk.BulkDataService
import com.fendaria.bulk.core.models.external.CommunicationRecord
import com.fendaria.bulk.core.models.external.NotificationSettings
import com.fendaria.bulk.core.models.external.NotificationSettingsDataSet
import com.fendaria.bulk.core.models.external.NotificationSettingsRecord
import com.fendaria.bulk.core.models.external.SubscriberNotification
import com.fendaria.bulk.core.models.internal.UserActivityRecord
import com.fendaria.bulk.core.records.RecordTyped
import com.fendaria.bulk.core.repo.RepoPackageStore
import com.fendaria.common.service.core.model.CloudErrorModel
import com.fendaria.common.service.core.model.CloudErrorType
import com.fendaria.follow.AppConfig
import com.fendaria.follow.mapping.KeyValue
import com.fendaria.follow.mapping.Sharer
import com.fendaria.follow.mapping.SharerDescription
import com.fendaria.follow.mapping.SharerSettings
import com.fendaria.follow.mapping.SharingStatus
import com.fendaria.follow.storage.Repository
import com.fendaria.follow.storage.SharerStore
import com.fendaria.follow.storage.StorageException
import com.fendaria.follow.util.ApiClient
import com.fendaria.follow.util.RangeLevel
import com.fendaria.glucose.reading.GlucoseUnits
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import java.util.UUID
import javax.inject.Inject

/**
 * Apart from the injected stores, the only state is currentDate and gson, both set once per
 * instance. An injected instance that lives long therefore stamps every currentDate-based record
 * with the same moment.
 */
class BulkDataUtil @Inject constructor(
        private val bulkDataService: BulkDataService,
        private val appExecutors: ApiClient,
        private val accountStatus: SubscriberSupport,
        private val context: Context,
        private val appConfig: AppConfig,
        private val keyValueRepository: Repository<String, KeyValue>,
        private val bulkDataRepository: RepoPackageStore,
        private val sharerRepository: SharerStore
) {
    /**
     * Used by the settings records, the RequestDenied branch, the Firebase record and the fixed
     * sample records. Other builders call Date() at build time instead, so records from one
     * instance can carry different kinds of timestamp.
     */
    private val currentDate: Date = Date()
    private val gson: Gson

    init {
        // Pretty printing makes toJson output span several lines, both in the Add BulkData log
        // line and in the device info payload stored in a record.
        gson = GsonBuilder().setPrettyPrinting().create()
    }

    /**
     * Builds the three fixed records and passes them to the service in a single addRecords call
     * inside one executor task. Nothing is added when the subscriber is not valid. Unlike add, a
     * failure here is not caught.
     */
    fun addAll() {
        appExecutors.executeOnDiskIo {
            if (accountStatus.isValid) {
                val recordList = generateFakedData()
                bulkDataService.addRecords(recordList)
            }
        }
    }

    /**
     * The isValid check runs inside the task, so it reflects account state when the task executes,
     * not when add was called. The record is logged as JSON before it is handed to the service.
     */
    fun add(bulkData: RecordTyped) {
        appExecutors.executeOnDiskIo {
            try {
                if (accountStatus.isValid) {
                    com.orhanobut.logger.Logger.i("Add BulkData - ${gson.toJson(bulkData)}")
                    bulkDataService.addRecords(listOf(bulkData))
                }
            } catch (e: Exception) {
                // Storage errors are dropped; any other failure is reported and retried
                if (e !is StorageException) {
                    // The event carries the exception text and the local time of the failure.
                    // Calling add again posts a new executor task with the same record rather than
                    // looping inside this one, and this repeats for as long as the failure recurs.
                    val params = Bundle()
                    params.putString("log_content", e.toString())
                    params.putString("event_time_stamp", Date().toString())
                    FirebaseAnalytics.getInstance(context.applicationContext).logEvent("BULK_LOGGING_ERROR", params)
                    add(bulkData)
                }
            }
        }
    }

    /**
     * Asks the service to discardCurrent, with no account check. Error handling matches add: a
     * StorageException ends the attempt, and any other exception is reported and save is scheduled
     * again.
     */
    fun save() {
        appExecutors.executeOnDiskIo {
            try {
                com.orhanobut.logger.Logger.i("Save BulkData")
                bulkDataService.discardCurrent()
            } catch (e: Exception) {
                if (e !is StorageException) {
                    val params = Bundle()
                    params.putString("log_content", e.toString())
                    params.putString("event_time_stamp", Date().toString())
                    FirebaseAnalytics.getInstance(context.applicationContext).logEvent("BULK_LOGGING_ERROR", params)
                    save()
                }
            }
        }
    }

    /**
     * Same reschedule-on-failure shape as save, but every exception type is reported and retried,
     * StorageException included.
     */
    fun upload() {
        appExecutors.executeOnDiskIo {
            try {
                com.orhanobut.logger.Logger.i("Upload BulkData")
                bulkDataService.upload()
            } catch (e: Exception) {
                val params = Bundle()
                params.putString("log_content", e.toString())
                params.putString("event_time_stamp", Date().toString())
                // A separate event name keeps upload failures apart from the BULK_LOGGING_ERROR
                // events raised by add and save.
                FirebaseAnalytics.getInstance(context.applicationContext).logEvent("BULK_DATA_UPLOAD_ERROR", params)
                upload()
            }
        }
    }

    /**
     * Returns exactly three records in this order: a user activity record, a notification settings
     * record for one sharer with a random id, and a communication record.
     */
    private fun generateFakedData(): List<RecordTyped> {
        val records = mutableListOf<RecordTyped>()

        run {
            val pkg = addUserActivityRecord()
            records.add(pkg)
        }

        run {
            val sharer = Sharer(id = UUID.randomUUID(), name = "Tommy")
            // Traced through addNotificationSettingsRecord, these values give thresholds of 50 for
            // FixedLow, 100 for Low and 200 for High, and none for NoData. Low and High get
            // 30-minute delays and 120-minute repeats, and every level is enabled.
            val sharerSettings = SharerSettings(
                    isNoDataEnabled = true,
                    isLowThresholdEnabled = true,
                    isHighThresholdEnabled = true,
                    isUrgentLowThresholdEnabled = true,
                    highThreshold = 200,
                    highAlertDelayMinutes = 30,
                    highRepeatAlertDelayMinutes = 120,
                    highAlertSound = com.fendaria.follow.mapping.AlertSound.High,
                    lowThreshold = 100,
                    lowAlertDelayMinutes = 30,
                    lowRepeatAlertDelayMinutes = 120,
                    lowAlertSound = com.fendaria.follow.mapping.AlertSound.Low,
                    urgentLowThreshold = 50,
                    urgentLowAlertSound = com.fendaria.follow.mapping.AlertSound.UrgentLow,
                    noDataAlertDelayMinutes = 30,
                    noDataAlertSound = com.fendaria.follow.mapping.AlertSound.NoData,
                    isTrendGraphEnabled = true,
                    displayGlucoseUnits = GlucoseUnits.MilligramsPerDeciliter,
                    graphPlotMax = 400,
                    graphPlotMin = 40
            )
            val settings = SharerDescription(sharer = sharer, settings = sharerSettings, status = SharingStatus.Active)
            // The record is built here but queued only through addAll, which passes the whole list
            // to addRecords.
            val pkg = addNotificationSettingsRecord(settings)
            records.add(pkg)
        }

        run {
            val pkg = addCommunicationRecordTest()
            records.add(pkg)
        }
        return records
    }

    /**
     * Both activity records take currentDate for their display and system times.
     */
    private fun addUserActivityRecord(): UserActivityRecord {
        val pkg = UserActivityRecord().apply {
            recordedDisplayTime = currentDate
            recordedSystemTime = currentDate
            userActivityType = "Displaying Screen"
            data = "Dashboard Screen"
        }
        // This is the record returned. Its data field is the compact string form of a three-key
        // JsonObject (Name, Location, Payload), not the pretty-printed gson output.
        val pkg2 = UserActivityRecord().apply {
            recordedDisplayTime = currentDate
            recordedSystemTime = currentDate
            userActivityType = "Notification"
            userActivitySubType = "Received"
            data = JsonObject().apply {
                addProperty("Name", "High Glucose Notification")
                addProperty("Location", "Background")
                addProperty("Payload", "High Glucose Notification from Timmy")
            }.toString()
        }
        return pkg2
    }

    private fun addCommunicationRecordTest(): CommunicationRecord {
        // All values are fixed and passed by position: a status code of 500, an error code, a
        // message, a type name, a random GUID and a response body stored verbatim. currentDate
        // fills three of the time slots.
        return CommunicationRecord("1.0", currentDate, "https://services.example/ShareWebServices/Services/Subscriber/ListSubscriberAccountSubscriptions2", 500, "IntegrityCheckFailed", "Request signed with expired device key. AccountId=ACCOUNT_ID_PLACEHOLDER, AppId=APP_ID_PLACEHOLDER", "FaultException", UUID.randomUUID().toString(), "{\"Code\":\"IntegrityCheckFailed\",\"Message\":\"Request signed with expired device key. AccountId=ACCOUNT_ID_PLACEHOLDER, AppId=APP_ID_PLACEHOLDER\",\"SubCode\":\"<OnlineException DateThrownLocal=\\\"2019-06-17 18:21:50.0928332+00:00\\\" DateThrown=\\\"2019-06-17 18:21:50.0928332+00:00\\\" ErrorCode=\\\"IntegrityCheckFailed\\\" Type=\\\"4\\\" Category=\\\"3\\\" Severity=\\\"2\\\" TypeString=\\\"Security\\\" CategoryString=\\\"Security\\\" SeverityString=\\\"Severe\\\" HostName=\\\"\\\" HostIP=\\\"\\\" Id=\\\"{95B51206-98E6-4C34-BCC6-39EE78D95A8C}\\\" Message=\\\"Request signed with expired device key. AccountId=ACCOUNT_ID_PLACEHOLDER, AppId=APP_ID_PLACEHOLDER\\\" FullText=\\\"Fendaria.Common.OnlineException: Request signed with expired device key. AccountId=ACCOUNT_ID_PLACEHOLDER, AppId=APP_ID_PLACEHOLDER\\\" \\/>\",\"TypeName\":\"FaultException\"}", currentDate, currentDate)
    }

    /**
     * Only builds the record. The caller must pass it to add for it to be queued. It takes the
     * instance-wide currentDate, not the time of the error.
     */
    fun addFirebaseErrorCommunicationRecord(serverMessage: String): CommunicationRecord {
        return CommunicationRecord(exchangeStartTime = currentDate, requestResource = "Firebase Server", serverMessage = serverMessage)
    }

    fun addDeviceInfoRecord() {

        // Values are read on the caller's thread. If the manufacturer or model is null, an empty
        // string is stored instead.
        val deviceInfo = DeviceInfoLog(
                appVersion = appConfig.versionName,
                deviceManufacturer = Build.MANUFACTURER ?: "",
                model = Build.MODEL ?: "",
                swNo = appConfig.softwareNumber,
                osVersion = Build.VERSION.RELEASE
        )

        // Both time fields use Date() at call time. The record goes through add, so it is subject
        // to the same isValid check and retry.
        add(UserActivityRecord().apply {
            userActivityType = "OS"
            userActivitySubType = "Device Info"
            data = gson.toJson(deviceInfo)
            recordedSystemTime = Date()
            recordedDisplayTime = Date()
        })
    }

    /**
     * Maps each known error subtype to a record without queuing it. RequestDenied is the only
     * branch that copies the server code, metadata, HTTP status, type name and GUID. It asserts
     * five fields non-null with !!, so a missing one throws NullPointerException to the caller.
     * All other branches keep just the endpoint (also asserted) and the detail, with Date() as the
     * start time.
     */
    fun addNetworkErrorCommunicationsRecord(cloudModel: CloudErrorModel): CommunicationRecord {
        return when (val errorType = cloudModel.errorType) {
            is CloudErrorType.RequestDenied -> {
                val requestDenied = errorType.requestDeniedSubModel
                CommunicationRecord(
                        exchangeStartTime = currentDate,
                        requestResource = requestDenied.endPoint!!,
                        serverCode = requestDenied.serverCode.toString(),
                        serverMessage = requestDenied.serverMessage,
                        metadata = requestDenied.metaData!!,
                        httpStatusCode = requestDenied.httpStatusCode!!,
                        serverErrorTypeName = requestDenied.serverTypeName!!,
                        errorGuid = requestDenied.serverGuid!!
                )
            }
            is CloudErrorType.ResponseIntegrity -> {
                val transit = errorType.transitErrorSubModel
                CommunicationRecord(
                        exchangeStartTime = Date(),
                        requestResource = transit.endPoint!!,
                        serverMessage = transit.detail
                )
            }
            is CloudErrorType.PreConditionNotMet -> {
                val transit = errorType.transitErrorSubModel
                CommunicationRecord(
                        exchangeStartTime = Date(),
                        requestResource = transit.endPoint!!,
                        serverMessage = transit.detail
                )
            }
            is CloudErrorType.UnpackError -> {
                val transit = errorType.transitErrorSubModel
                CommunicationRecord(
                        exchangeStartTime = Date(),
                        requestResource = transit.endPoint!!,
                        serverMessage = transit.detail
                )
            }
            is CloudErrorType.ResponseMapping -> {
                val transit = errorType.transitErrorSubModel
                CommunicationRecord(
                        exchangeStartTime = Date(),
                        requestResource = transit.endPoint!!,
                        serverMessage = transit.detail
                )
            }
            is CloudErrorType.Connectivity -> {
                val transit = errorType.transitErrorSubModel
                CommunicationRecord(
                        exchangeStartTime = Date(),
                        requestResource = transit.endPoint!!,
                        serverMessage = transit.detail
                )
            }
            is CloudErrorType.Serialization -> {
                val transit = errorType.transitErrorSubModel
                CommunicationRecord(
                        exchangeStartTime = Date(),
                        requestResource = transit.endPoint!!,
                        serverMessage = transit.detail
                )
            }
            // CloudErrorType is closed (private constructor), as the sealed class it was compiled from.
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Queued at once through add, with the URL and error body stored as given and the current time
     * as the start time.
     */
    fun addAppCompatCommunicationRecord(url: String, errorBody: String) {
        add(CommunicationRecord(exchangeStartTime = Date(), requestResource = url, serverMessage = errorBody))
    }

    fun addAllNotificationSettingsRecord() {
        // Each record built in the loop is queued to the bulk data service through add.
        val sharers: List<SharerDescription> = sharerRepository.getAllSharers()

        // The repository read runs on the caller's thread; only the add calls are moved to the
        // executor. Each sharer yields one record and one task, so three sharers queue three
        // separate tasks.
        if (sharers.isNotEmpty()) {
            sharers.forEach { sharer ->
                add(addNotificationSettingsRecord(sharer))
            }
        }
    }

    /**
     * Builds a single data set holding four settings in a fixed order: FixedLow, Low, High,
     * NoData. It is wrapped in a record whose list has that one entry. All four settings and the
     * record use currentDate.
     */
    fun addNotificationSettingsRecord(sharerDescription: SharerDescription): NotificationSettingsRecord {
        val sharerSettings = sharerDescription.settings
        val settingsList = mutableListOf<NotificationSettingsDataSet>()
        val subscriber = SubscriberNotification(
                SubscriptionId = sharerDescription.sharer.id.toString(),
                SubscriberName = sharerDescription.sharer.name
        )

        val settingsData = mutableListOf<NotificationSettings>()
        // The urgent low level carries a threshold, sound and enabled flag but no snooze or repeat
        // minutes.
        settingsData.add(NotificationSettings(
                level = RangeLevel.FixedLow.name,
                recordedSystemTime = currentDate,
                thresholdValue = sharerSettings.urgentLowThreshold,
                alertSound = sharerSettings.urgentLowAlertSound.toString(),
                isParentEnabled = sharerSettings.isUrgentLowThresholdEnabled
        ))
        settingsData.add(NotificationSettings(
                level = RangeLevel.Low.name,
                recordedSystemTime = currentDate,
                snoozeMinutes = sharerSettings.lowAlertDelayMinutes,
                thresholdValue = sharerSettings.lowThreshold,
                repeatSnoozeMinutes = sharerSettings.lowRepeatAlertDelayMinutes,
                alertSound = sharerSettings.lowAlertSound.toString(),
                isParentEnabled = sharerSettings.isLowThresholdEnabled
        ))
        settingsData.add(NotificationSettings(
                level = RangeLevel.High.name,
                recordedSystemTime = currentDate,
                snoozeMinutes = sharerSettings.highAlertDelayMinutes,
                thresholdValue = sharerSettings.highThreshold,
                repeatSnoozeMinutes = sharerSettings.highRepeatAlertDelayMinutes,
                alertSound = sharerSettings.highAlertSound.toString(),
                isParentEnabled = sharerSettings.isHighThresholdEnabled
        ))
        // The no-data level has a delay and sound but no threshold value.
        settingsData.add(NotificationSettings(
                level = RangeLevel.NoData.name,
                recordedSystemTime = currentDate,
                snoozeMinutes = sharerSettings.noDataAlertDelayMinutes,
                alertSound = sharerSettings.noDataAlertSound.toString(),
                isParentEnabled = sharerSettings.isNoDataEnabled
        ))

        settingsList.add(NotificationSettingsDataSet(subscriber, settingsData))

        return NotificationSettingsRecord(
                RecordedTime = currentDate,
                NotificationSettingsList = settingsList
        )
    }

    fun provideBulkReceiptForTest(): String {
        // Returns the stored value for this key, or an empty string when none is stored.
        return keyValueRepository.get("BulkDataPostIDForTest")?.value ?: ""
    }

    fun providePackageForTest(): String {
        // Throws if no package has been saved yet, so a save must have completed before this is
        // called. Otherwise it writes the latest package's name to a file and returns that file's
        // path.
        if (bulkDataRepository.latestPackage == null) {
            throw RuntimeException("Accessing Package Before Saving")
        } else {
            return createBulkDataFileForTest(bulkDataRepository.latestPackage!!.packageName)
        }
    }

    private fun createBulkDataFileForTest(data: String): String {
        // mkdir creates only the last folder and does nothing when it already exists. If the
        // parent path cannot be written, the FileOutputStream below throws.
        val sd = Environment.getExternalStorageDirectory()
        val dest = "${sd.absolutePath}/follow"
        val dir = File(dest)
        dir.mkdir()
        val file = File(dir, "follow-bulk-data.txt")
        // Removing any earlier file means each call leaves only the latest package name on disk.
        if (file.exists()) {
            file.delete()
        }
        val newFile = File(dir, "follow-bulk-data.txt")
        // use closes the stream even when write throws. toByteArray encodes the text as UTF-8.
        FileOutputStream(newFile).use {
            it.write(data.toByteArray())
        }
        return newFile.absolutePath
    }
}
