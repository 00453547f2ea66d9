/*
 * Runs the bulk data upload as a scheduled job: onStartJob hands the upload to the network
 * executor, which then reports the job done.
 */
package com.fendaria.follow.presentation.utils.bulkdata

import android.app.job.JobParameters
import android.app.job.JobService
import com.orhanobut.logger.Logger
import com.fendaria.follow.util.ApiClient
import dagger.android.AndroidInjection
import javax.inject.Inject

class BulkUploaderService : JobService() {

    @Inject
    lateinit var bulkDataUtil: BulkDataUtil

    @Inject
    lateinit var appExecutors: ApiClient

    override fun onCreate() {
        // Injection comes before super.onCreate, so both fields are set before any job callback
        // reads them.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        // The upload runs off the main thread; the job is finished once it is done
        appExecutors.executeOnNetworkIo {
            Logger.d("Upload BulkData")
            bulkDataUtil.upload()
            // false: this run is not retried.
            jobFinished(params, false)
        }

        // true tells the system the work goes on after this method returns.
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean = true

}
