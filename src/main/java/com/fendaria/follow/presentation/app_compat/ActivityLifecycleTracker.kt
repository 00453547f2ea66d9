/*
 * Tracks which activities are started so the app can tell when it enters the foreground or
 * background, and changes navigation after a long absence. The tracker is registered as
 * Application.ActivityLifecycleCallbacks. onActivityStarted and onActivityStopped keep
 * startedCount, log "App Entered Foreground" and "App Entered Background" records through
 * bulkDataUtil, and upload queued data once the last successful upload is at least an hour old.
 * onActivityStopped stores the server-clock time in lastBackgroundTime. onActivityResumed reads
 * that time to decide whether to redirect the user, then clears it.
 */
package com.fendaria.follow.presentation.app_compat

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fendaria.appsupport.SubscriberSupport.AppFlags
import com.fendaria.bulk.AppCompatValidityManager
import com.fendaria.bulk.core.models.internal.UserActivityRecord
import com.fendaria.follow.AnalyticsTracker
import com.fendaria.follow.UserAcceptanceManager
import com.fendaria.follow.internal.network.ServerClock
import com.fendaria.follow.mapping.KeyValue
import com.fendaria.follow.presentation.dashboard.DashboardActivity
import com.fendaria.follow.presentation.detail.SharerDetailActivity
import com.fendaria.follow.presentation.invitations.InvitationActivity
import com.fendaria.follow.presentation.utils.bulkdata.BulkDataUtil
import com.fendaria.follow.provider.TimeSource
import com.fendaria.follow.storage.Repository
import com.fendaria.follow.storage.SharerStore
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ActivityLifecycleTracker @Inject constructor(
        private val timeMediator: ServerClock,
        private val sharerRepository: SharerStore,
        private val productOverview: AppFlags,
        private val legal: UserAcceptanceManager,
        private val appCompat: AppCompatValidityManager,
        private val timeSource: TimeSource,
        private val bulkDataUtil: BulkDataUtil,
        private val keyValueRepository: Repository<String, KeyValue>,
        private val analyticsProvider: AnalyticsTracker) : Application.ActivityLifecycleCallbacks {

    /**
     * Counts activities that are started but not yet stopped. A change from 0 to 1 means the app
     * entered the foreground, and a change from 1 to 0 means it went to the background.
     */
    private var startedCount: Int = 0
    /**
     * Server-clock millis at which the app went to the background. A value of 0 means no timeout
     * check is pending.
     */
    private var lastBackgroundTime = 0L
    /**
     * 10 minutes, which is 600,000 ms.
     */
    private var sessionTimeoutMillis = 10 * 60 * 1000
    private var uploadIntervalMinutes = 60

    fun isInForeground(): Boolean {
        return startedCount > 0
    }

    override fun onActivityStarted(activity: Activity) {
        val date = timeSource.now()
        val eventType = "OS"
        // Only the first started activity gets here, so moving between screens logs nothing.
        if (startedCount == 0) {
            bulkDataUtil.add(UserActivityRecord().apply {
                this.userActivityType = eventType
                this.userActivitySubType = "App Entered Foreground"
                this.data = ""
                this.recordedSystemTime = date
                this.recordedDisplayTime = date
            })

            var lastUpdateTime: Long = 0
            // The stored value is read as epoch millis. If it is missing, 0 is used, so the
            // difference is large and an upload happens. If it is not numeric, toLong throws.
            val keyValue = keyValueRepository.get("BulkDataSuccessfullyUpdated")
            lastUpdateTime =
                    keyValue?.value?.toLong() ?: lastUpdateTime
            val diff = timeSource.now().time - lastUpdateTime
            // Convert truncates. For example, 59 min 59 s becomes 59, which is below 60, so there
            // is no upload; 90 minutes triggers one.
            val mill = Math.abs(diff)
            val minutesDiff = TimeUnit.MINUTES.convert(mill, TimeUnit.MILLISECONDS)
            if (minutesDiff >= uploadIntervalMinutes) {
                bulkDataUtil.upload()
            }
        }
        // The count is raised after the check, so the test above sees the count as it was before
        // this activity started.
        startedCount++
    }

    override fun onActivityResumed(activity: Activity?) {
        // These two screens return early without clearing lastBackgroundTime, so the timeout check
        // waits for the next other activity that resumes.
        if (activity == null ||
                activity.javaClass == SharerDetailActivity::class.java ||
                activity.javaClass == InvitationActivity::class.java) {
            return
        }

        val context = activity as Context

        val timeElapsed = timeMediator.now().time - lastBackgroundTime

        // Example: the app went to the background at T and resumed at T+11 min. That gives 660,000
        // > 600,000, so the redirect branch runs.
        if (timeElapsed > sessionTimeoutMillis && lastBackgroundTime.toInt() != 0) {
            if (appCompat.shouldShowMessage()) {
                /*
                 * If the user has been away for a while, but there's an app compatibility
                 * message, don't navigate anywhere.
                 */
            } else {
                /*
                 * If the user has been away for a while i.e. greater than the timeout time
                 * show the dashboard or sharer detail.
                 */
                val sharerCount = sharerRepository.getSharerIds().size
                // With exactly one sharer, the user goes straight to its detail screen. With zero
                // or several, the user goes to the dashboard.
                if (sharerCount == 1) {
                    analyticsProvider.firebaseLog("sharer_count",
                        arrayOf(arrayOf("count", "1")))
                    val mainIntent = Intent(context,
                            SharerDetailActivity::class.java)
                    mainIntent.putExtra("sharer_id", sharerRepository.getSharerIds()[0])
                    // NEW_TASK together with CLEAR_TASK replaces the whole task, so Back does not
                    // return to the screen that was resumed.
                    mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                    context.startActivity(mainIntent)

                } else {
                    if (context.javaClass != DashboardActivity::class.java) {
                        val mainIntent = Intent(context, DashboardActivity::class.java)
                        mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                        context.startActivity(mainIntent)
                    }
                }
            }
        } else {
            /*
             * If the user has not been away for a while (less than timeout time) do the usual
             * launch nav
             */
            if (appCompat.isRuntimeInfoMissing() || appCompat.shouldShowMessage()) {
                InvitationActivity.hasInvitationLink = false
            } else {
                val sharerCount = sharerRepository.getSharerIds().size
                // On a fresh launch with one sharer, the dashboard becomes the root of a new task.
                // The sharer detail is then stacked on top, so Back lands on the dashboard.
                if (sharerCount == 1 &&
                        DashboardActivity.isFreshLaunch &&
                        context.javaClass != SplashScreenActivity::class.java &&
                        !InvitationActivity.hasInvitationLink) {
                    if (context.javaClass != DashboardActivity::class.java) {
                        val mainIntent = Intent(context, DashboardActivity::class.java)
                        mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                        context.startActivity(mainIntent)
                    }

                    // No flags are set here, so this screen stacks above the dashboard started
                    // just before.
                    val mainIntent = Intent(context, SharerDetailActivity::class.java)
                    mainIntent.putExtra("sharer_id", sharerRepository.getSharerIds()[0])
                    context.startActivity(mainIntent)
                }

            }
        }

        // Cleared so that later resumes without a new background stop take the normal branch.
        lastBackgroundTime = 0L
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity?) {
        // The count is lowered first, so zero means the last started activity has just stopped.
        startedCount--
        if (startedCount == 0) {
            // The time is recorded only after the overview is complete, with no pending
            // acceptance, and when the stopping screen is not the invitation. Otherwise the
            // resume-time redirect never triggers.
            if (productOverview.isOverviewComplete() &&
                    !legal.needsUserAcceptance() &&
                    activity?.javaClass != InvitationActivity::class.java) {
                lastBackgroundTime = timeMediator.now().time
            }
        }

        if (startedCount == 0) {
            val date = timeSource.now()
            bulkDataUtil.add(UserActivityRecord().apply {
                this.userActivityType = "OS"
                this.userActivitySubType = "App Entered Background"
                this.data = ""
                this.recordedSystemTime = date
                this.recordedDisplayTime = date
            })
            // Persists the queued records, including the background record just added.
            bulkDataUtil.save()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
