/*
 * Buffers typed records into serialized bulk packages and uploads the stored packages one at a
 * time through the network manager. addRecords fills an in-memory package and stores it in the
 * repository when it is full or when the patient changes. upload stores whatever is in progress,
 * then works through the repository in listUuids order. Each post blocks the uploading thread on a
 * one-slot queue, which onResponse and onError fill from the network callbacks. Errors are also
 * logged as CommunicationRecords through addRecords, so they travel in a later package.
 */
package com.fendaria.follow.mobile

import com.fendaria.bulk.BulkDataManager
import com.fendaria.bulk.BulkDataService
import com.fendaria.bulk.core.models.external.CommunicationRecord
import com.fendaria.bulk.core.records.PackageSizeException
import com.fendaria.bulk.core.records.RecordTyped
import com.fendaria.bulk.core.repo.RepoPackage
import com.fendaria.bulk.core.repo.RepoPackageStore
import com.fendaria.bulk.internal.model.BulkDataPackage
import com.fendaria.bulk.internal.model.extractPostPatientData2Body
import com.fendaria.bulk.internal.signing.JsonConverter
import com.fendaria.common.service.core.model.CloudErrorModel
import com.fendaria.common.service.core.model.CloudErrorType
import com.fendaria.common.service.core.model.ServerError
import com.fendaria.common.service.internal.errors.CloudErrorFactory
import com.fendaria.follow.storage.UuidDeleter
import java.util.Date
import java.util.UUID
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Sequence numbers, timestamp counters and the in-progress package live only in this instance, so
 * each instance numbers its packages on its own.
 */
open class BulkPackageUploader(
    private val dataStreamType: String,
    private val followBulkRepo: RepoPackageStore,
    private val network: BulkDataManager,
    private val includeHistory: Boolean = true,
    private val bulkDataLoader: UuidDeleter
) : BulkDataService(dataStreamType, "", followBulkRepo, network, includeHistory) {

    /**
     * The package being filled; null until the next addRecords either resumes a stored package or
     * opens a new one.
     */
    private var currentPackage: BulkDataPackage? = null
    /**
     * Last sequence number handed out; addRecords keeps it strictly increasing across new
     * packages.
     */
    private var sequenceNumber = 0
    private var patientId: UUID? = null
    /**
     * Millisecond counter seeded from the last upload date, then raised by one on each addRecords
     * call.
     */
    private var lastTimestamp = 0L
    /**
     * Set once lastTimestamp holds a nonzero seed; after that the last upload date is no longer
     * read.
     */
    private var timestampSet = false
    /**
     * Fallback counter for when no last upload date exists; it starts at construction time.
     */
    private var startTimeMillis = Date().time
    // Carries the outcome of the pending upload from the network callbacks to the uploading thread.
    private val responseQueue = ArrayBlockingQueue<Boolean>(1)
    /**
     * How long uploadPendingPackages waits for a callback before it treats the post as timed out.
     */
    private val responseTimeoutMillis = TimeUnit.SECONDS.toMillis(15)

    override fun onSuccess(response: UUID) {
        onResponse(response)
    }

    /**
     * Storing the in-progress package first puts its records into the upload pass that follows.
     */
    final override fun upload() {
        flushCurrentPackage()
        uploadPendingPackages(includeHistory)
    }

    @Synchronized
    final override fun <T : RecordTyped> addRecords(records: List<T>) {
        // Resumes the most recently stored package so new records keep filling it instead of
        // starting another; not the one being uploaded, which its upload's result settles.
        if (currentPackage == null) {
            val repoPackage = followBulkRepo.getLatestPackage()
            if (repoPackage != null && repoPackage.uuid != pendingRecord?.uuid) {
                currentPackage = JsonConverter.instance.fromJson2(repoPackage.packageName, BulkDataPackage::class.java)
                if (currentPackage != null) {
                    // The resumed package now lives only in memory and is written back under a new
                    // UUID when flushed.
                    followBulkRepo.deletePackage(repoPackage.uuid)
                }
            }
        }

        // Reads the last upload date on every call until a nonzero one has been seen.
        if (!timestampSet) {
            val lastUploadDate = network.lastUploadDate
            lastTimestamp = lastUploadDate?.time ?: 0L
        }

        // Each call moves a counter forward by one millisecond, so no two calls share a timestamp;
        // for example, a last upload at 5,000 ms gives 5,001 and then 5,002.
        val currentTimestampMillis = if (lastTimestamp == 0L) {
            startTimeMillis++
            startTimeMillis
        } else {
            timestampSet = true
            lastTimestamp++
            lastTimestamp
        }

        val patientIdString = network.patientId
        // A null or empty id aborts before any record is added.
        if (patientIdString.isNullOrEmpty()) {
            throw PackageSizeException("Account ID is null. Please login before sending a bulk package.")
        }

        val serverPatientId = UUID.fromString(network.patientId!!)
        // Storing the open package when the patient changes keeps each package to a single patient
        // id.
        if (patientId != serverPatientId) {
            if (currentPackage != null) {
                flushCurrentPackage()
            }
            patientId = serverPatientId
        }

        var i = 0
        val timeSecondsInt = TimeUnit.MILLISECONDS.toSeconds(currentTimestampMillis).toInt()
        while (true) {
            if (i >= records.size) return
            if (currentPackage == null) {
                val seqNumberAttempt = sequenceNumber
                // The new sequence number is the timestamp in seconds unless that would not pass
                // the previous number; for example, previous 0 at 100 s gives 100, and a second
                // package in the same second gives 101.
                val newSeq = if (seqNumberAttempt >= timeSecondsInt) seqNumberAttempt + 1 else timeSecondsInt
                sequenceNumber = newSeq
                currentPackage = BulkDataPackage(dataStreamType, "", newSeq, patientId!!, includeHistory)
            }
            // A full package is stored and the same record is retried in a fresh one.
            if (currentPackage?.add(records[i]) == false) {
                flushCurrentPackage()
                i--
            }
            i++
        }
    }

    /**
     * Stores the in-progress package rather than dropping it, so its records still go out on the
     * next upload.
     */
    final override fun discardCurrent() {
        flushCurrentPackage()
    }

    private fun flushCurrentPackage() {
        currentPackage?.let {
            // Every flush saves under a fresh random UUID, so a resumed package becomes a new
            // repository entry.
            val repoPackage = RepoPackage(UUID.randomUUID(), JsonConverter.instance.toJson2(it))
            followBulkRepo.savePackage(repoPackage)
        }
        // The next addRecords then resumes the latest stored package or opens a new one.
        currentPackage = null
    }

    /**
     * Posts the first listed package and waits for its result. On success it deletes the package
     * and recurses to the next one; a false result ends the pass and leaves the package stored for
     * a later upload.
     */
    private fun uploadPendingPackages(includeHistoricData: Boolean) {
        val uuidList = followBulkRepo.listUuids()
        val isNotEmpty = uuidList.isNotEmpty()
        if (isNotEmpty) {
            val records = followBulkRepo.findPackage(uuidList.first())
            // pendingRecord marks the package in flight so that addRecords will not resume it in
            // the meantime.
            pendingRecord = records

            val latestRepoPackage = pendingRecord!!
            val latestPackage = JsonConverter.instance.fromJson2(
                latestRepoPackage.packageName, BulkDataPackage::class.java
            )

            val bodyUpload = extractPostPatientData2Body(latestPackage, includeHistoricData)
            // Clearing first stops a leftover result from settling this post.
            responseQueue.clear()
            network.postPatientData(bodyUpload, this)

            // A null result means no callback arrived within 15 seconds.
            val successfulUpload = responseQueue.poll(
                responseTimeoutMillis, TimeUnit.MILLISECONDS
            )
            if (successfulUpload == true) {
                bulkDataLoader.delete(pendingRecord!!.uuid)
                uploadPendingPackages(includeHistoricData)
            } else if (successfulUpload == null) {
                // A timeout goes through onError as a ResponseMapping error, which logs a record
                // but queues no result.
                onError(
                    CloudErrorFactory.responseMapping(
                        "", "Error uploading package."
                    )
                )
            }
        }
    }

    /**
     * Queues success for the waiting uploader; put blocks while the single slot is full.
     */
    override fun onResponse(response: UUID) {
        responseQueue.put(true)
    }

    /**
     * Logs every error as a CommunicationRecord, then maps its type to the result the waiting
     * thread reads. A null model throws.
     */
    override fun onError(model: CloudErrorModel?) {
        val communicationRecord: CommunicationRecord
        when (val errorType = model!!.errorType) {
            is CloudErrorType.RequestDenied -> {
                val data = errorType.requestDeniedSubModel
                // Request denials carry the full server detail; the other error types below keep
                // only the endpoint and the detail.
                communicationRecord = CommunicationRecord(
                    dataEventTime = Date(),
                    endPoint = data.endPoint!!,
                    httpStatusCode = data.httpStatusCode!!,
                    serverCode = data.serverCode.toString(),
                    serverMessage = data.serverMessage,
                    serverTypeName = data.serverTypeName!!,
                    serverGuid = data.serverGuid!!,
                    metaData = data.metaData!!
                )
            }

            is CloudErrorType.ResponseIntegrity -> {
                val data = errorType.transitErrorSubModel
                communicationRecord = CommunicationRecord(
                    dataEventTime = Date(), endPoint = data.endPoint!!, serverMessage = data.detail
                )
            }

            is CloudErrorType.PreConditionNotMet -> {
                val data = errorType.transitErrorSubModel
                communicationRecord = CommunicationRecord(
                    dataEventTime = Date(), endPoint = data.endPoint!!, serverMessage = data.detail
                )
            }

            is CloudErrorType.UnpackError -> {
                val data = errorType.transitErrorSubModel
                communicationRecord = CommunicationRecord(
                    dataEventTime = Date(), endPoint = data.endPoint!!, serverMessage = data.detail
                )
            }

            is CloudErrorType.ResponseMapping -> {
                    val data = errorType.transitErrorSubModel
                    communicationRecord = CommunicationRecord(
                        dataEventTime = Date(), endPoint = data.endPoint!!, serverMessage = data.detail
                    )
            }

            is CloudErrorType.Connectivity -> {
                val data = errorType.transitErrorSubModel
                communicationRecord = CommunicationRecord(
                    dataEventTime = Date(), endPoint = data.endPoint!!, serverMessage = data.detail
                )
            }
            is CloudErrorType.Serialization -> {
                val data = errorType.transitErrorSubModel
                communicationRecord = CommunicationRecord(
                    dataEventTime = Date(), endPoint = data.endPoint!!, serverMessage = data.detail
                )
            }
            // CloudErrorType is closed (private constructor), as the sealed class it was compiled from.
            else -> throw NoWhenBranchMatchedException()
        }
        // The log record joins the current package, not the one being uploaded.
        addRecords(listOf(communicationRecord))
        when (val errorType = model.errorType) {
            is CloudErrorType.RequestDenied -> {
                val data = errorType.requestDeniedSubModel
                // The server already holds this sequence, so it counts as uploaded and the
                // uploader deletes the package.
                if (data.serverCode == ServerError.DuplicatePostSequence) {
                    responseQueue.put(true)
                } else if (data.serverCode == ServerError.IntegrityCheckFailed) {
                    responseQueue.put(false)
                    // After queuing the false result, this callback starts a new upload pass.
                    uploadPendingPackages(includeHistory)
                } else {
                    responseQueue.put(false)
                }
            }

            is CloudErrorType.ResponseIntegrity -> {
                responseQueue.put(false)
            }

            is CloudErrorType.PreConditionNotMet -> {
                responseQueue.put(false)
            }

            is CloudErrorType.UnpackError -> {
                responseQueue.put(false)
            }

            is CloudErrorType.ResponseMapping -> {
                // No result is queued for mapping errors.
                errorType.transitErrorSubModel.detail!!.contains("Error uploading package.")
            }

            is CloudErrorType.Connectivity -> {
                responseQueue.put(false)
            }
            is CloudErrorType.Serialization -> {
                responseQueue.put(false)
            }
        }
    }
}
