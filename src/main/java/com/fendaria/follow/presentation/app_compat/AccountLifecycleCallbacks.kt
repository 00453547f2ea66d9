/*
 * Gates each created activity other than the splash and warning screens on the app-compatibility
 * state, and keeps the account's push registration in step with the server. On creation, missing
 * runtime info sends the user to the splash screen. Stale validity starts an account check, then
 * loads follow data and refreshes from the server on the network executor, which may show the
 * warning screen. Otherwise a due message shows the warning unless an alert is active. Resuming
 * the dashboard also runs the account check, which compares the server's token and notification
 * service with the local ones and re-registers push when needed.
 */
package com.fendaria.follow.presentation.app_compat

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fendaria.appsupport.SubscriberSupport
import com.fendaria.bulk.AppCompatValidityManager
import com.fendaria.follow.AnalyticsTracker
import com.fendaria.follow.FollowManager
import com.fendaria.follow.FollowNotificationManager
import com.fendaria.follow.R
import com.fendaria.common.service.core.model.SubscriberInfo
import com.fendaria.follow.core.api.FollowSubscriberService
import com.fendaria.follow.mapping.KeyValue
import com.fendaria.follow.presentation.dashboard.DashboardActivity
import com.fendaria.follow.presentation.factory.NotificationListener
import com.fendaria.follow.storage.Repository
import com.fendaria.follow.util.ApiClient
import com.fendaria.follow.util.Result as RequestStatus
import javax.inject.Inject

class AccountLifecycleCallbacks @Inject constructor(
        private val appCompat: AppCompatValidityManager,
        private val appExecutors: ApiClient,
        private val subscriberService: FollowSubscriberService,
        private val notifications: FollowNotificationManager,
        private val account: FollowManager,
        private val pushRegistrationManager: NotificationListener,
        private val context: Context,
        private val keyValueRepository: Repository<String, KeyValue>,
        private val analyticsProvider: AnalyticsTracker
) : Application.ActivityLifecycleCallbacks {
    @Inject
    lateinit var productOverview: SubscriberSupport.AppFlags
    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        if (activity == null) return
        // The splash and warning screens are excluded because both are redirect targets, so gating
        // them would redirect again on their own creation.
        if (activity !is SplashScreenActivity && activity !is AppCompatWarningActivity) {
            when {
                appCompat.isRuntimeInfoMissing() -> {
                    val intent = Intent(activity, SplashScreenActivity::class.java)
                    activity.intent.extras?.let { intent.putExtras(it) }
                    // CLEAR_TASK together with NEW_TASK empties the back stack, so Back cannot
                    // return to the activity that failed the gate.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(intent)
                    activity.finish()
                }
                appCompat.isValidityStale() -> {
                    // The check reports through accountInfoCheckCallback, which may run one more
                    // check whose result is dropped.
                    checkAccountInfo { result -> accountInfoCheckCallback(result) }
                    appExecutors.executeOnNetworkIo {
                        account.loadFollowData(this::swallowResponse)
                        // The warning appears only when refreshFromServer returns true and a
                        // message is due. The launch is posted to the UI thread and skipped if the
                        // activity finished or was destroyed while the network work ran.
                        if (appCompat.refreshFromServer()) {
                            if (appCompat.shouldShowMessage()) {
                                appExecutors.executeOnUi {
                                    if (!activity.isFinishing && !activity.isDestroyed) {
                                        startWarningActivity(activity)
                                    }
                                }
                            }
                        }
                    }
                }
                else -> {
                    if (appCompat.shouldShowMessage()) {
                        // An active alert suppresses the warning even when a message is due.
                        if (!productOverview.isAlertActive()) {
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                startWarningActivity(activity)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if(activity is DashboardActivity) {
            checkAccountInfo { result -> accountInfoCheckCallback(result) }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // nothing
    }

    override fun onActivityDestroyed(activity: Activity) {
        // nothing
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {
        // nothing
    }

    override fun onActivityStopped(activity: Activity) {
        // nothing
    }

    override fun onActivityPaused(activity: Activity) {
        // nothing
    }

    /**
     * Uses the same flags as the splash redirect, and forwards the current extras so the warning
     * screen receives whatever the blocked activity was started with.
     */
    private fun startWarningActivity(activity: Activity) {
        val intent = Intent(activity, AppCompatWarningActivity::class.java)
        activity.intent.extras?.let { intent.putExtras(it) }
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * The request's result goes to callback. On success, the comparison runs on the disk executor.
     * A differing token, or a notification service whose string form differs, clears the stored
     * timestamp and re-registers push. Matching values with no stored timestamp value do the same.
     * Only matching values with a stored timestamp report Success carrying the health-check
     * string.
     */
    private fun checkAccountInfo(callback: (RequestStatus) -> Unit) {
        ApiClient.request<SubscriberInfo>(callback, analyticsProvider, { response -> subscriberService.readAccountInfo(response) })
                .onResult { info ->
                    appExecutors.executeOnDiskIo {
                        when{
                            info.deviceToken != notifications.getDeviceToken() ||
                            info.notificationService.toString() != notifications.notificationServiceType.toString() -> {
                                keyValueRepository.delete("LastTokenUpdateTimestamp")
                                pushRegistrationManager.perform()
                            }
                            else -> {
                                val timestamp = keyValueRepository.get("LastTokenUpdateTimestamp")
                                if (timestamp?.value == null) {
                                    keyValueRepository.delete("LastTokenUpdateTimestamp")
                                    pushRegistrationManager.perform()
                                } else {
                                    callback(RequestStatus.Success(context.getString(R.string.account_health_check)))
                                }

                            }
                        }
                    }
                }
    }

    private fun accountInfoCheckCallback(status: RequestStatus) {
        // The second branch matches by equality with a Success holding the health-check string.
        // Offline and that success end the chain. Any other status runs one more check whose
        // outcome goes to swallowResponse, so at most one retry follows.
        when (status) {
            is RequestStatus.Offline, RequestStatus.Success(context.getString(R.string.account_health_check)) -> {}
            else -> checkAccountInfo(this::swallowResponse)
        }
    }

    /**
     * No-op callback for calls whose outcome is not acted on.
     */
    private fun swallowResponse(status: RequestStatus) { }
}
