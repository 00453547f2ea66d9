package com.fendaria.follow.mobile.providers

import com.fendaria.bulk.BulkDataManager
import com.fendaria.bulk.core.repo.RepoPackageStore
import com.fendaria.follow.mapping.KeyValue
import com.fendaria.follow.mobile.BulkPackageUploader
import com.fendaria.follow.provider.TimeSource
import com.fendaria.follow.storage.Repository
import com.fendaria.follow.storage.UuidDeleter
import java.util.UUID

object BulkDataTasks {

    class PostBulkDataTask(
        private val repository: Repository<String, KeyValue>,
        private val clock: TimeSource,
        private val persistence: RepoPackageStore,
        private val submitter: BulkDataManager,
        private val listener: UuidDeleter,
        patientId: String,
        bulkDataContainerFactory: RepoPackageStore,
        attemptFactory: BulkDataManager,
        uuidDeleter: UuidDeleter
    ) : BulkPackageUploader(patientId, bulkDataContainerFactory, attemptFactory, bulkDataLoader = uuidDeleter) {
        /**
         * The base class handles the response first; both keys are written only if that returns
         * without throwing.
         */
        override fun onResponse(response: UUID) {
            super.onResponse(response)
            // Stored as milliseconds since the epoch in string form, for example "1700000000000".
            repository.update(KeyValue("BulkDataSuccessfullyUpdated",clock.now().time.toString()))
            // Overwritten on each successful post, so only the latest upload ID is kept.
            repository.update(KeyValue("BulkDataPostIDForTest",response.toString()))
        }
    }
}
