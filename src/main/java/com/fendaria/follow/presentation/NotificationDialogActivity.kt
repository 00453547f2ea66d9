/*
 * Shows an alert as a modal dialog whose title and message come from the launching intent, and
 * handles its only exit, the OK button. Pressing OK acknowledges the alert through
 * notificationAction, whose result callback logs an acknowledgement record to bulk data. It may
 * then open a follow-up screen, and it always clears the active-alert flag, stops the alert sound
 * and closes the activity. Back presses and touches outside the dialog do not dismiss it.
 */
package com.fendaria.follow.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Window
import android.widget.TextView
import com.fendaria.bulk.core.models.internal.UserActivityRecord
import com.fendaria.appsupport.SubscriberSupport
import com.fendaria.follow.NotificationModel
import com.fendaria.follow.R
import com.fendaria.follow.presentation.dashboard.DashboardActivity
import com.fendaria.follow.presentation.detail.SharerDetailActivity
import com.fendaria.follow.presentation.utils.AlertSoundPlayer
import com.fendaria.follow.presentation.utils.bulkdata.NotificationLog
import com.fendaria.follow.util.Result
import java.util.UUID
import javax.inject.Inject

/**
 * Shows a notification alert as a dialog and acknowledges it when OK is pressed.
 */
class NotificationDialogActivity : BaseActivity() {

    /**
     * Stopped on OK, so the alert sound ends with the dialog.
     */
    @Inject
    lateinit var soundHelper: AlertSoundPlayer


    /**
     * On OK, isOverviewComplete is read to decide on navigation and isAlertActive is cleared.
     */
    @Inject
    lateinit var productOverview: SubscriberSupport.AppFlags

    override fun getBaseScreenName(): String {
        return "Notification Dialog Screen"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title bar has to be removed before setContentView, because window features cannot be
        // requested once the content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_notification_dialog)
        // Together with the empty onBackPressed below, this leaves OK as the only way to dismiss
        // the dialog.
        setFinishOnTouchOutside(false)
        val titleText: TextView = findViewById(R.id.glucose_alert_title) as TextView
        titleText.text = getIntent().getStringExtra("dialogTitle")
        val messageText: TextView = findViewById(R.id.glucose_alert_message) as TextView
        messageText.text = getIntent().getStringExtra("dialogMessage")
        findViewById<TextView>(R.id.glucose_alert_message).setTextSize(TypedValue.COMPLEX_UNIT_SP, 17F)
        val notificationId = getIntent().getStringExtra("notifID")
        val subscriptionId = getIntent().getStringExtra("subscID")
        // The dialog title doubles as the alert type that is matched against alertTypes; e.g. a
        // title of Paused counts as a listed type.
        val alertType = getIntent().getStringExtra("dialogTitle")
        findViewById<TextView>(R.id.okButton).setTextSize(TypedValue.COMPLEX_UNIT_SP, 17F)
        val color = getColor(R.color.buttonTextEnabled)
        findViewById<TextView>(R.id.okButton).setTextColor(color)
        val okButton: TextView = findViewById(R.id.okButton) as TextView
        val context = this
        okButton.setOnClickListener {
            // A missing or malformed notifID or subscID makes UUID.fromString throw inside the
            // click handler; the acknowledgement result is passed to logNotificationAcknowledged
            // when the callback fires.
            notificationAction.acknowledgeSingleAlert(UUID.fromString(notificationId),
                UUID.fromString(subscriptionId)) { logNotificationAcknowledged(this, it) }
            // A follow-up screen opens only for a listed alert type and only once the overview is
            // complete; otherwise the dialog just closes.
            if(Companion.alertTypes.contains(alertType) && productOverview.isOverviewComplete) {
                 val intent = buildNavigationIntent(this, UUID.fromString(subscriptionId),alertType,context )
                startActivity(intent)
            }
            // These run on every OK press, whether or not navigation happened.
            productOverview.isAlertActive = false
            soundHelper.stop()
            finish()
        }
    }

    override fun onBackPressed() {
        // do nothing
    }

    companion object {


        val alertTypes: Array<String> = arrayOf(
                "Canceled",
                "Paused",
                "Deleted",
                "Message",
                "Fendaria")


        /**
         * Starts from a dashboard intent and switches to the sharer detail screen, with the id as
         * sharer_id, only when a stored sharer has that id and alertType is not in alertTypes. The
         * OK handler calls this only for listed types, so from there it returns the dashboard
         * intent; e.g. alertType Paused yields DashboardActivity.
         */
        internal fun buildNavigationIntent(activity: NotificationDialogActivity, id: UUID,alertType:String, context: Context): Intent {
            var intent = Intent(context, DashboardActivity::class.java)
            for (j in activity.sharerRepository.getAllSharers()) {
                if (j.sharer.id == id && !(alertType in alertTypes)) {
                    intent = Intent(context, SharerDetailActivity::class.java)
                    intent.putExtra("sharer_id", id)
                }
            }
            return intent
        }

        /**
         * Does nothing unless the launching intent carries a non-empty notification_model JSON
         * string. Otherwise gson parses the model, and its message, the Foreground state, the
         * model and the serialized result are bundled into a NotificationLog, which is stored as
         * JSON in an Acknowledged notification activity record.
         */
        fun logNotificationAcknowledged(activity: NotificationDialogActivity, i: Result) {
            val notificationModel = activity.intent.getStringExtra("notification_model")
            if (notificationModel== null || notificationModel.isEmpty()) return

            // One clock reading fills both recorded times, so they match exactly.
            val recordedTime = activity.timeSource.now()

            val deserializedNotificationModel = activity.gson.fromJson(notificationModel, NotificationModel::class.java)
            val locationAwareCompleteNotificationMessage = deserializedNotificationModel.notificationMessage
            val serializedResponse = activity.gson.toJson(i)
            val additionalData = NotificationLog(locationAwareCompleteNotificationMessage, "Foreground", deserializedNotificationModel,serializedResponse)

            activity.bulkDataUtil.add(UserActivityRecord().apply {
                userActivityType = "Notification"
                userActivitySubType = "Acknowledged"
                data = activity.gson.toJson(additionalData)
                recordedDisplayTime = recordedTime
                recordedSystemTime = recordedTime
            })
        }
    }
}
