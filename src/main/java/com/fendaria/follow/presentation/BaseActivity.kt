/*
 * Gives the app's screens a shared base that records user activity as UserActivityRecord entries
 * handed to bulkDataUtil. onResume stamps enterTime and logs an Entering display event. onPause
 * stamps leaveTime and logs a Leaving event with a duration, so both stamps must be set before a
 * leaving event is built. onResume also adds a device info record when needed, and for screens
 * opened from a notification it acknowledges the alert and logs the result of that request. Each
 * record's subtype or screen field comes from getScreenName, which refines the subclass's base
 * name using intent extras.
 */
package com.fendaria.follow.presentation

import dagger.android.support.DaggerAppCompatActivity
import com.fendaria.WebAPI.legal.LegalAgreementPresenter
import com.fendaria.bulk.AppCompatValidityManager
import com.fendaria.bulk.core.models.internal.UserActivityRecord
import com.fendaria.follow.FollowManager
import com.fendaria.follow.FollowNotificationManager
import com.fendaria.follow.NotificationModel
import com.fendaria.follow.R
import com.fendaria.follow.provider.TimeSource
import com.fendaria.follow.presentation.app_compat.SplashScreenActivity
import com.fendaria.follow.presentation.dashboard.HelpInfoActivity
import com.fendaria.follow.presentation.detail.SharerDetailActivity
import com.fendaria.follow.presentation.invitations.InvitationActivity
import com.fendaria.follow.presentation.menu.WebViewActivity
import com.fendaria.follow.presentation.utils.bulkdata.AlertScreenLog
import com.fendaria.follow.presentation.utils.bulkdata.BannerEventLog
import com.fendaria.follow.presentation.utils.bulkdata.BulkDataUtil
import com.fendaria.follow.presentation.utils.bulkdata.ButtonTapLog
import com.fendaria.follow.presentation.utils.bulkdata.DisplayScreenLog
import com.fendaria.follow.presentation.utils.bulkdata.NotificationLog
import com.fendaria.follow.presentation.utils.bulkdata.UpdateScreenLog
import com.fendaria.follow.storage.SharerStore
import com.fendaria.follow.util.ApiClient
import com.fendaria.follow.util.Result as RequestStatus
import com.google.gson.Gson
import java.util.Date
import javax.inject.Inject

/**
 * DaggerAppCompatActivity injects the lateinit fields below during onCreate, so every method here
 * relies on onCreate having run before it is called.
 */
abstract class BaseActivity : DaggerAppCompatActivity() {
    @Inject
    lateinit var bulkDataUtil: BulkDataUtil

    @Inject
    lateinit var timeSource: TimeSource

    @Inject
    lateinit var appSession: FollowManager

    @Inject
    lateinit var appExecutors: ApiClient

    @Inject
    lateinit var sharerRepository: SharerStore

    @Inject
    lateinit var notificationAction: FollowNotificationManager

    @Inject
    lateinit var appCompat: AppCompatValidityManager

    @Inject
    lateinit var gson: Gson

    /**
     * Set on each onResume and used as the start point of the duration reported in a Leaving
     * display event.
     */
    lateinit var enterTime: Date
    /**
     * Set on each onPause just before the Leaving event is logged; being lateinit, it throws if
     * read before the first onPause.
     */
    lateinit var leaveTime: Date
    /**
     * Holds the message of the notification being acknowledged on a SharerDetailActivity, so the
     * acknowledge callback can name it in its log record.
     */
    private lateinit var logNotificationType: String

    override fun onResume() {
        super.onResume()
        // Stamped before any logging so that a later Leaving event can measure its duration from
        // here.
        enterTime = timeSource.now()
        // These two screens are skipped both here and in onPause, which keeps Entering and Leaving
        // records paired for every other screen.
        if (this !is InvitationActivity && this !is SharerDetailActivity) {
            logDisplayScreenEvent(true)
        }
        // The splash screen records device info on every resume; other screens record it only when
        // appCompat reports its validity as stale.
        if (appCompat.isValidityStale() || this is SplashScreenActivity) {
            bulkDataUtil.addDeviceInfoRecord()
        }
        // A missing extra reads as false, so an ordinary launch skips acknowledgement entirely.
        val fromNotification = intent.getBooleanExtra("from_notification", false)

        if (fromNotification) {
            if (this !is SharerDetailActivity) {
                // Any screen except the detail screen acknowledges all pending alerts at once, and
                // the callback logs the outcome under the name All.
                notificationAction.acknowledgeAllAlerts(callback = { statusResult ->
                    logNotificationAcknowledgeAllEvent(statusResult)
                })
                // Removing the flag stops a later onResume with the same intent from acknowledging
                // the alerts a second time.
                intent.removeExtra("from_notification")
            } else {
                // The detail screen receives its notification as a JSON string, parses it into a
                // NotificationModel and acknowledges only that notification and subscription.
                val notificationData =
                    intent.getStringExtra("notification_model")
                val notificationFromModel =
                    gson.fromJson(notificationData, NotificationModel::class.java)
                // Stored before the request starts so the callback can read it when it logs.
                logNotificationType = notificationFromModel.notificationMessage
                notificationAction.acknowledgeSingleAlert(
                    notificationFromModel.notificationId,
                    notificationFromModel.subscriptionId,
                    listener = { statusResult ->
                        logNotificationAcknowledgeSingleEvent(
                            statusResult
                        )
                    })
                intent.removeExtra("from_notification")
            }
        }
    }

    override fun onPause() {
        // leaveTime must be assigned before logDisplayScreenEvent(false), because that call
        // measures from enterTime to leaveTime.
        leaveTime = timeSource.now()
        if (this !is InvitationActivity && this !is SharerDetailActivity) {
            logDisplayScreenEvent(false)
        }
        super.onPause()
    }

    /**
     * Records a banner appearing or disappearing. Only the appearing record carries a JSON payload
     * with the banner id and text; the disappearing record has just its type and times. Display
     * time and system time both get the same instant.
     */
    fun logBannerEvent(
        isEnter: Boolean,
        banner: String = "",
        bannerText: String = ""
    ) {
        val bannerTime = timeSource.now()
        if (isEnter) {
            val payload = BannerEventLog(banner, bannerText)
            bulkDataUtil.add(UserActivityRecord().apply {
                setUserActivityType(USER_ACTIVITY_TYPE_BANNER)
                setUserActivitySubType(BANNER_APPEARED)
                setData(gson.toJson(payload))
                setRecordedDisplayTime(bannerTime)
                setRecordedSystemTime(bannerTime)
            })
        } else {
            bulkDataUtil.add(UserActivityRecord().apply {
                setUserActivityType(USER_ACTIVITY_TYPE_BANNER)
                setUserActivitySubType(BANNER_DISAPPEARED)
                setRecordedDisplayTime(bannerTime)
                setRecordedSystemTime(bannerTime)
            })
        }
    }

    /**
     * Builds a Displaying Screen record whose subtype is the screen name and whose payload says
     * Entering or Leaving. The duration is an empty string on entry; on leaving it is whatever
     * secondsBetween returns for leaveTime and enterTime.
     */
    fun logDisplayScreenEvent(
        isEnter: Boolean,
        extra: String = ""
    ) {
        // onResume and onPause pass no extra, so their automatic calls never log a
        // WebViewActivity; a web view is recorded only when a caller supplies extra.
        if (this is WebViewActivity && extra.isEmpty()) {
            // Web views are logged only when extra information is given
            return
        }
        val loggedScreenTime = timeSource.now()
        val activitySubType: String = getScreenName()
        val sourceClass = this::class.java.simpleName

        // Notification dialogs log the dialog title and message taken from the intent, in place of
        // the extra parameter and class name used for other screens.
        if (this is NotificationDialogActivity) {
            val title: String = intent.getStringExtra("dialogTitle")
            val message: String = intent.getStringExtra("dialogMessage")
            val visibility = if (isEnter) VISIBILITY_ENTERING else VISIBILITY_LEAVING
            // On leaving, both lateinit stamps must already be set or this read throws; on entry
            // neither stamp is read.
            val daysVisible =
                if (isEnter) "" else LegalAgreementPresenter.secondsBetween(
                    leaveTime,
                    enterTime
                )

            val payload = AlertScreenLog(
                screen = title,
                message = message,
                transition = visibility,
                duration = daysVisible
            )
            bulkDataUtil.add(UserActivityRecord().apply {
                setUserActivityType(USER_ACTIVITY_TYPE_DISPLAYING_SCREEN)
                setUserActivitySubType(activitySubType)
                setData(gson.toJson(payload))
                setRecordedDisplayTime(loggedScreenTime)
                setRecordedSystemTime(loggedScreenTime)
            })
        } else {
            val visibility = if (isEnter) VISIBILITY_ENTERING else VISIBILITY_LEAVING
            val daysVisible =
                if (isEnter) "" else LegalAgreementPresenter.secondsBetween(
                    leaveTime,
                    enterTime
                )

            // Other screens log the screen name, the caller's extra and the concrete subclass
            // name. For example, a Leaving call with extra "" yields transition Leaving plus the
            // measured duration.
            val payload = DisplayScreenLog(
                screen = activitySubType,
                parameter = extra,
                transition = visibility,
                duration = daysVisible,
                className = sourceClass
            )
            bulkDataUtil.add(UserActivityRecord().apply {
                setUserActivityType(USER_ACTIVITY_TYPE_DISPLAYING_SCREEN)
                setUserActivitySubType(activitySubType)
                setData(gson.toJson(payload))
                setRecordedDisplayTime(loggedScreenTime)
                setRecordedSystemTime(loggedScreenTime)
            })
        }
    }

    /**
     * Logs an Updating Screen record marked Periodic or User, together with the current number of
     * stored sharer ids. The whole record is built inside the block given to
     * appExecutors.executeOnDiskIo, so its time stamp and sharer count are taken when that block
     * runs.
     */
    fun logUpdateScreenEvent(periodicUpdate: Boolean) {
        appExecutors.executeOnDiskIo {
            val loggedScreenTime = timeSource.now()
            val sourceClass = this::class.java.simpleName
            val activitySubType: String = getScreenName()
            val numberOfSharers = sharerRepository.getSharerIds().size
            val updateType = if (periodicUpdate) UPDATE_PERIODIC else UPDATE_USER
            val payload = UpdateScreenLog(
                screen = activitySubType,
                type = updateType,
                sharerCount = numberOfSharers,
                className = sourceClass
            )
            bulkDataUtil.add(
                UserActivityRecord().apply {
                    setUserActivityType(USER_ACTIVITY_TYPE_UPDATING_SCREEN)
                    setUserActivitySubType(activitySubType)
                    setData(gson.toJson(payload))
                    setRecordedDisplayTime(loggedScreenTime)
                    setRecordedSystemTime(loggedScreenTime)
                }
            )
        }
    }

    /**
     * Records a tap with the button name as the payload and the current screen name as the
     * subtype.
     */
    fun logButtonTapEvent(name: String) {
        val tappedTime = timeSource.now()
        val payload = ButtonTapLog(
            name
        )

        bulkDataUtil.add(UserActivityRecord().apply {
            setUserActivityType(USER_ACTIVITY_TYPE_BUTTON_TAPPED)
            setUserActivitySubType(getScreenName())
            setData(gson.toJson(payload))
            setRecordedDisplayTime(tappedTime)
            setRecordedSystemTime(tappedTime)
        })
    }

    /**
     * Callback target after all alerts are acknowledged. It logs the request status, serialized by
     * gson, as the response under the fixed name All, with subtype Acknowledged.
     */
    private fun logNotificationAcknowledgeAllEvent(status: RequestStatus) {
        val notificationTime = timeSource.now()
        val payload = NotificationLog(
            name = "All",
            location = "Notification",
            payload = null,
            response = gson.toJson(status)
        )
        val activitySubType = "Acknowledged"

        bulkDataUtil.add(UserActivityRecord().apply {
            setUserActivityType(USER_ACTIVITY_TYPE_NOTIFICATION)
            setUserActivitySubType(activitySubType)
            setData(gson.toJson(payload))
            setRecordedDisplayTime(notificationTime)
            setRecordedSystemTime(notificationTime)
        })
    }

    /**
     * Writes the same record as the all-alerts case but names it with logNotificationType, which
     * onResume sets before the single acknowledge request starts.
     */
    private fun logNotificationAcknowledgeSingleEvent(status: RequestStatus) {
        val notificationTime = timeSource.now()

        val payload = NotificationLog(
            name = logNotificationType,
            location = "Notification",
            payload = null,
            response = gson.toJson(status)
        )
        val activitySubType = "Acknowledged"
        bulkDataUtil.add(
            UserActivityRecord().apply {
                setUserActivityType(USER_ACTIVITY_TYPE_NOTIFICATION)
                setUserActivitySubType(activitySubType)
                setData(gson.toJson(payload))
                setRecordedDisplayTime(notificationTime)
                setRecordedSystemTime(notificationTime)
            }
        )
    }

    /**
     * Type and subtype strings written into the records. The notification type is private, so only
     * this class can write records of that type.
     */
    companion object {
        const val BANNER_APPEARED = "Appeared"
        const val BANNER_DISAPPEARED = "Disappeared"
        const val USER_ACTIVITY_TYPE_DISPLAYING_SCREEN = "Displaying Screen"
        const val USER_ACTIVITY_TYPE_BANNER = "Banner"
        const val USER_ACTIVITY_TYPE_UPDATING_SCREEN = "Updating Screen"
        const val UPDATE_USER = "User"
        const val UPDATE_PERIODIC = "Periodic"
        const val VISIBILITY_LEAVING = "Leaving"
        const val VISIBILITY_ENTERING = "Entering"
        const val USER_ACTIVITY_TYPE_BUTTON_TAPPED = "Button Tapped"

        private const val USER_ACTIVITY_TYPE_NOTIFICATION = "Notification"
    }

    /**
     * Each screen supplies its default name, which getScreenName returns unless one of its cases
     * replaces it.
     */
    abstract fun getBaseScreenName(): String
    /**
     * The checks below are separate ifs rather than else-ifs, so when several of them match, the
     * last one to match wins.
     */
    fun getScreenName(): String {
        var screenName = getBaseScreenName()

        // A missing webViewTitle reads as 0, which matches no resource id, so the base name stays
        // in that case.
        if (this is WebViewActivity) {
            if (intent.getBooleanExtra("from_help", false)) {
                if (intent.getIntExtra("webViewTitle", 0) == R.string.about_menu_faqs_title) {
                    screenName = "Help Menu - Frequently Asked Questions Screen"
                }

                if (intent.getIntExtra(
                        "webViewTitle",
                        0
                    ) == R.string.about_menu_safety_statement_title
                ) {
                    screenName = "Help Menu - Safety Statement Screen"
                }

                if (intent.getIntExtra("webViewTitle", 0) == R.string.about_menu_ifu_title) {
                    screenName = "Help Menu - Instructions for Use Screen"
                }
            }

            // FAQ pages are named after their URL extra. For example, a webViewUrl of x gives "FAQ
            // Menu - x".
            if (intent.getBooleanExtra("from_faq", false)) {
                val tapped = intent.getStringExtra("webViewUrl")
                screenName = "FAQ Menu - $tapped"
            }

            if (intent.getBooleanExtra("from_contact", false)) {
                if (intent.getIntExtra("webViewTitle", 0) == R.string.about_menu_online_support) {
                    screenName = "Contact Menu - Online Support Screen"
                }
            }

            if (intent.getBooleanExtra("from_about", false)) {
                if (intent.getIntExtra("webViewTitle", 0) == R.string.about_menu_terms_of_use_title) {
                    screenName = "About Menu - Terms of Use Screen"
                }
                if (intent.getIntExtra("webViewTitle", 0) == R.string.about_menu_privacy_policy_title) {
                    screenName = "About Menu - Privacy Policy Screen"
                }
            }
        } else if (this is HelpInfoActivity) {
            // On the help info screen, the title resource id in the extras selects one of four
            // status names. titleResource is null only when the intent carries no extras, and any
            // other id keeps the base name.
            val activity = intent
            val extras = activity!!.extras
            val titleResource = extras?.getInt("title")
            if (titleResource != null) {
                if (titleResource == R.string.category_active) {
                    screenName = "Sharer Status Information - Active Screen"
                }
            }
            if (titleResource != null) {
                if (titleResource == R.string.category_disconnected) {
                    screenName = "Sharer Status Information - Disconnected Screen"
                }
            }
            if (titleResource != null) {
                if (titleResource == R.string.category_not_sharing) {
                    screenName = "Sharer Status Information - Not Sharing Screen"
                }
            }
            if (titleResource != null) {
                if (titleResource == R.string.category_removed_by_sharer) {
                    screenName = "Sharer Status Information - Removed by Sharer Screen"
                }
            }
        }
        return screenName
    }
}
