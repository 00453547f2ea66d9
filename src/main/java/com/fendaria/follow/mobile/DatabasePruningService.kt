/*
 * Runs a daily pruning job off the main thread: after injection, onStartJob hands purgeStaleEvents
 * and then deleteOldBulkData to the disk-IO executor and reports completion from there.
 */
package com.fendaria.follow.mobile

import android.app.job.JobParameters
import android.app.job.JobService
import com.fendaria.follow.UserAcceptanceManager
import com.fendaria.follow.database.realm.RealmMapper
import com.fendaria.follow.util.ApiClient
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Allows executing database related work in a background service.
 */
class DatabasePruningService : JobService() {

    @Inject
    lateinit var appExecutors: ApiClient

    @Inject
    lateinit var repositoryPruner: UserAcceptanceManager.StaleEventCleaner

    @Inject
    lateinit var bulkRepositoryPruner: RealmMapper

    override fun onCreate() {
        // Injection comes before super.onCreate so the fields are set before any job arrives.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onStartJob(params: JobParameters): Boolean {
        appExecutors.executeOnDiskIo {
            repositoryPruner.purgeStaleEvents()
            bulkRepositoryPruner.deleteOldBulkData()
            jobFinished(params, false)
        }
        // true tells the system the work is still running on the executor; jobFinished with false
        // later ends the job without a reschedule.
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        // true asks JobScheduler to reschedule a job stopped before jobFinished.
        return true
    }
}
