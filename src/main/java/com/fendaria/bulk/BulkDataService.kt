package com.fendaria.bulk

import com.fendaria.bulk.core.records.PackageSizeException
import com.fendaria.bulk.core.records.RecordTyped
import com.fendaria.bulk.core.repo.RepoPackage
import com.fendaria.bulk.core.repo.RepoPackageStore
import com.fendaria.bulk.internal.model.BulkDataPackage
import com.fendaria.bulk.internal.model.extractPostPatientData2Body
import com.fendaria.bulk.internal.signing.JsonConverter
import com.fendaria.common.service.core.api.Response
import com.fendaria.common.service.core.model.CloudErrorModel
import com.fendaria.common.service.core.model.CloudErrorType
import com.fendaria.common.service.core.model.ServerError
import com.fendaria.common.service.internal.errors.CloudErrorFactory
import java.util.UUID
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Utility for uploading bulk data.
 * Records are packed into bulk data packages, which are stored in the repository.
 * Stored packages are uploaded one at a time; each upload blocks until its result arrives
 * through onSuccess/onError or the wait times out.
 */
open class BulkDataService(
        private val dataStreamType: String,
        private val transmitterID: String = "",
        private val repo: RepoPackageStore,
        private val network: BulkDataSource,
        private val fullSync: Boolean = false
) : Response<UUID> {

    /**
     * The package being filled; it is not in the repository until clearCurrentPackage stores it.
     */
    private var currentPackage: BulkDataPackage? = null
    /**
     * Last sequence number handed out by this instance; new packages always get a larger one.
     */
    private var sequence = 0
    private var patientId: UUID? = null

    // The stored package that is currently being uploaded.
    protected var pendingRecord: RepoPackage? = null

    /**
     * Capacity one: hands a single result from the callback to the waiting upload. If a result is
     * already queued, put blocks until it is taken.
     */
    private val resultQueue = ArrayBlockingQueue<Boolean>(1)
    private val timeoutMillis: Long = TimeUnit.SECONDS.toMillis(15)

    open internal fun upload() {
        // Stores the partly filled package first, so it is uploaded along with the rest.
        clearCurrentPackage()
        uploadPending(fullSync)
    }

    open fun <T : RecordTyped> addRecords(list: List<T>) {

        // Pick up the latest stored package, if there is one, and carry on with it.
        if (currentPackage == null) {
            val repoPackage = repo.getLatestPackage()
            if (repoPackage != null) {
                currentPackage = JsonConverter.instance.fromJson2( repoPackage.packageName, BulkDataPackage::class.java)
                if ( currentPackage != null )
                    // The loaded package is kept in memory and is saved again as a new record when
                    // cleared.
                    repo.deletePackage(repoPackage.uuid)
            }
        }

        // A server time is needed to number the packages.
        if (network.lastUploadDate == null) {
            throw PackageSizeException("Server Time is null. Please login before adding bulk records.")
        }
        val serverTime = network.lastUploadDate!!

        if (network.patientId.isNullOrEmpty()) {
            throw PackageSizeException("Account ID is null. Please login before sending a bulk package.")
        }

        // Handle the case where the account ID has changed.
        val serverPatientId = UUID.fromString(network.patientId!!)
        if (this.patientId != serverPatientId) {
            // Close out the current package, if any exists.
            if (currentPackage != null) {
                // The old package is stored under the previous account before the new ID is used.
                clearCurrentPackage()
            }
            this.patientId = serverPatientId
        }

        var index = 0
        while (index < list.size) {

            // There's no package in progress, so start a new one with a later sequence number.
            if (currentPackage == null) {
                // Seconds of server time, e.g. 1,000,500 ms gives 1000. A second package in the
                // same call gets 1001, because serverTime is read once per call.
                var sequence = TimeUnit.MILLISECONDS.toSeconds(serverTime.time).toInt()
                if ( this.sequence >= sequence ) {
                    sequence = this.sequence + 1
                }
                this.sequence = sequence;
                currentPackage = BulkDataPackage(dataStreamType, transmitterID, sequence, patientId!!, fullSync)
            }

            // Add the current record to the package in progress.
            // If it doesn't fit, the package is stored and the record is tried again in a new one.
            if (!currentPackage!!.add(list[index])) {
                // Close out the current package, as it could not accept the current record.
                clearCurrentPackage()
                // Paired with the increment below, this retries the same record in a fresh
                // package.
                index--
            }
            index++
        }
    }

    /**
     * The package in progress is stored, not dropped.
     */
    open fun discardCurrent() {
        clearCurrentPackage()
    }

    private fun clearCurrentPackage() {
        currentPackage?.let {
            val record = RepoPackage(UUID.randomUUID(), JsonConverter.instance.toJson2(it))
            repo.savePackage(record)
        }
        currentPackage = null
    }

    private fun uploadPending(fullSync: Boolean) {
        repo.listUuids().let { list ->
            if ( list.isNotEmpty() ) {
                // The last UUID in the list is uploaded first.
                pendingRecord = repo.findPackage(list.last())
                // After each success the method calls itself for the next package. A false result
                // ends the chain, since no branch handles it.
                pendingRecord!!.run {
                    val dataPackage = extractPostPatientData2Body(
                            JsonConverter.instance.fromJson2(packageName, BulkDataPackage::class.java), fullSync)
                    // This will call Network logic, which will then call
                    // onSuccess() or onError() when the return completes.
                    network.postPatientData(dataPackage, this@BulkDataService)
                    // Wait for an acknowledgment queued up by onSuccess/Error.
                    when (resultQueue.poll(timeoutMillis, TimeUnit.MILLISECONDS)) {
                        true -> {
                            val toDelete = pendingRecord!!
                            repo.deletePackage(toDelete.uuid)
                            uploadPending(fullSync) // Try the next one
                        }
                        false -> {}
                        // On timeout, onError gets a ResponseMapping error, which queues nothing,
                        // so the chain stops here.
                        null -> {
                            val correlationId_ = ""
                            onError(CloudErrorFactory.responseMapping(correlationId_, "Error uploading package."))
                        }
                    }
                }
            }
        }
    }

    override fun onSuccess(uuid: UUID) {
        onResponse(uuid)
    }

    override fun onError(model: CloudErrorModel?) {
        val errorType = model!!.errorType
        if (errorType is CloudErrorType.RequestDenied) {
            // A duplicate sequence counts as success, so the package is removed and the next one
            // is sent.
            if (errorType.requestDeniedSubModel.serverCode == ServerError.DuplicatePostSequence) {
                resultQueue.put(true) // This package has been sent before.
            } else {
                resultQueue.put(false)
            }
        } else if (errorType is CloudErrorType.ResponseMapping) {
            val detail = errorType.transitErrorSubModel.detail!!
            // The result of this check is not used, and no result is queued here.
            detail.contains("Error uploading package.")
        } else {
            resultQueue.put(false)
        }
    }

    /**
     * Overrides must still queue a result, or upload waits the full timeout.
     */
    open fun onResponse(response: UUID) {
        resultQueue.put(true)
    }

    /** Entries of the alert sound name map (FollowMapping.alertSoundToStringMap). */
    object SoundEntry {
        fun <A, B> of(first: A, second: B): Pair<A, B> = Pair(first, second)
    }

}
