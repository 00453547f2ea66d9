package com.fendaria.follow.mobile.Firebase

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.PersistableBundle
import com.crashlytics.android.Crashlytics
import com.fendaria.bulk.core.records.RecordTyped
import com.fendaria.follow.AnalyticsTracker
import com.fendaria.follow.FollowNotificationManager
import com.fendaria.follow.R
import com.fendaria.follow.mapping.KeyValue
import com.fendaria.follow.presentation.factory.NotificationListener
import com.fendaria.follow.presentation.utils.bulkdata.BulkDataUtil
import com.fendaria.follow.storage.Repository
import com.fendaria.follow.util.ApiClient
import com.fendaria.follow.util.Result as RequestStatus
import com.google.firebase.iid.FirebaseInstanceId
import com.orhanobut.logger.Logger
import io.fabric.sdk.android.Fabric

/***
 * Implementation of the NotificationListener that will request the Firebase notification token
 * and update it through Notifications.
 */
class FirebaseTokenManager(private val notifications: FollowNotificationManager,
                           private val keyValueRepository: Repository<String, KeyValue>,
                           private val appExecutors: ApiClient,
                           private val context: Context,
                           private val bulkDataUtil: BulkDataUtil,
                           private val analyticsProvider: AnalyticsTracker) : NotificationListener{
    /**
     * Holds the last token fetched; it is empty until a fetch succeeds, and the scheduled job
     * receives whatever value is here.
     */
    private var token: String = ""

    /**
     * Fetches the current token, then does the work on the disk IO executor, because the
     * completion listener runs off that executor.
     */
    override fun perform() {
        val instanceId = FirebaseInstanceId.getInstance()
        instanceId.instanceId.addOnCompleteListener { task ->
            appExecutors.executeOnDiskIo {
                try {
                    // Only continue if the previous task is successful.
                    Logger.d("FCM InstanceId call back.")
                    if (task.isSuccessful)
                        // A successful task with no token is treated the same as a failed task, so
                        // both paths reach the retry in the catch block.
                        token = task.result?.token ?: throw TokenMissingException(context.getString(R.string.firebase_token_error))
                    else throw TokenMissingException(context.getString(R.string.firebase_token_error))

                    // Update the token when it differs from the stored device token, or when no
                    // LastTokenUpdateTimestamp has been stored yet.
                    if (notifications.getDeviceToken() != token ||
                            keyValueRepository.get("LastTokenUpdateTimestamp")?.value.isNullOrBlank()) {
                        // If we don't have a token then in this case we won't do anything. We default token
                        // to empty string.
                        if (token.isNotBlank()) {
                            //Update device token and update service type
                            notifications.updateDeviceToken(token) { status -> tokenUpdateCallback(status) }
                        }
                    }
                } catch (ex: Exception) {
                    // If fetching or updating the token fails, record the error and try again.
                    bulkDataUtil.add(bulkDataUtil.addFirebaseErrorCommunicationRecord(ex.message ?: ex.toString()) as RecordTyped)
                    // Build.MODEL can be null, so orEmpty keeps the analytics array free of nulls.
                    analyticsProvider.firebaseLog("fcm_errors", arrayOf(arrayOf("devicemodel", Build.MODEL.orEmpty()), arrayOf("error", ex.message ?: ex.toString())))
                    if (Fabric.isInitialized()) {
                        Crashlytics.logException(ex)
                    }

                    // Every failure ends by scheduling a retry job, so a transient error does not
                    // leave the token unregistered.
                    scheduleTokenUpdateJob()
                }
            }
        }
    }

    /**
     * Called after the device token update; the service type is updated only after that succeeds.
     */
    private fun tokenUpdateCallback(status: RequestStatus) {
        val jobService = context.applicationContext.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        try {
            if (status !is RequestStatus.Success<*>) {
                throw TokenUpdateException(status.toString())
            }
            //Update service type to the token
            notifications.updateDeviceTokenAndServiceType(token = token, listener = { result -> serviceTypeUpdateCallback(result) })
            Logger.d("Token updated.")
        } catch (e: Exception) {
            if (Fabric.isInitialized()) {
                Crashlytics.logException(e)
            }
            // Cancels the pending retry before scheduling a new one, so job 2005 never has two
            // entries.
            jobService.cancel(2005)
            scheduleTokenUpdateJob()
        }
    }

    /**
     * Final step of the chain; only a success clears the retry job, any other status schedules it
     * again.
     */
    private fun serviceTypeUpdateCallback(status: RequestStatus){
        val jobService = context.applicationContext.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        try {
            if (status !is RequestStatus.Success<*>) {
                throw ServiceTypeUpdateException(status.toString())
            }
            // Both updates succeeded, so the pending retry job is no longer needed.
            jobService.cancel(2005)
            Logger.d("Service type updated.")
        } catch (e: Exception) {
            if (Fabric.isInitialized()) {
                Crashlytics.logException(e)
            }
            jobService.cancel(2005)
            scheduleTokenUpdateJob()
        }
    }

    /**
     * Uses job id 2005 throughout; a retry replaces any earlier one instead of adding to it.
     */
    private fun scheduleTokenUpdateJob(){
        Logger.d("Token update job scheduled.")
        val jobServiceContext =context.applicationContext
        // Cancel any already scheduled job.
        var jobScheduler = jobServiceContext.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        jobScheduler.cancel(2005)

        val componentName = ComponentName(jobServiceContext, FirebaseTokenJobService::class.java)
        // The id must match the ids cancelled above, or stale retries would survive.
        val builder = JobInfo.Builder(2005, componentName)

        // Creating the extras
        val args = PersistableBundle()
        // Passes the current token to the job; it may be empty when the fetch itself failed.
        args.putString("token", token)
        builder.setExtras(args)

        // Set the job to only execute when we have a connection.
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)

        jobScheduler = jobServiceContext.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        jobScheduler.schedule(builder.build())
    }
}
