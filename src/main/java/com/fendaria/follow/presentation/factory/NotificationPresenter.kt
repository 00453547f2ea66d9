/*
 * Presents an incoming alert either as a system notification or, when the app process is in the
 * foreground, as a dialog activity, and plays the alert's sound on both paths. acknowledge checks
 * process importance and picks the path; the dialog path falls back to the notification path when
 * no activity is available. The notification path picks a tap target from the overview,
 * compatibility and legal acceptance state, registers a per-subscription channel, posts the
 * notification and plays the sound. The isAlertActive flag is cleared when an alert arrives and
 * set again only when a dialog is shown while the overview is incomplete.
 */
package com.fendaria.follow.presentation.factory

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.fendaria.appsupport.SubscriberSupport
import com.fendaria.bulk.AppCompatValidityManager
import com.fendaria.follow.NotificationAcknowledger
import com.fendaria.follow.NotificationModel
import com.fendaria.follow.R
import com.fendaria.follow.UserAcceptanceManager
import com.fendaria.follow.mapping.AlertSound
import com.fendaria.follow.mapping.alertSoundToStringMap
import com.fendaria.follow.presentation.NotificationDialogActivity
import com.fendaria.follow.presentation.dashboard.DashboardActivity
import com.fendaria.follow.presentation.detail.SharerDetailActivity
import com.fendaria.follow.presentation.legal.LegalAgreementsActivity
import com.fendaria.follow.presentation.utils.AlertSoundPlayer
import com.fendaria.follow.storage.SharerStore
import com.fendaria.follow.util.ApiClient
import com.google.gson.Gson

import java.util.UUID

import javax.inject.Inject

class NotificationPresenter @Inject constructor(private val appExecutors: ApiClient,
                                                private val context: Context,
                                                private val soundHelper: AlertSoundPlayer,
                                                private val sharerRepository: SharerStore,
                                                private val activityProvider: ActivityProvider,
                                                private val gson: Gson): NotificationAcknowledger {

    @Inject
    lateinit var appCompat: AppCompatValidityManager

    @Inject
    lateinit var legal: UserAcceptanceManager

    @Inject
    lateinit var productOverview: SubscriberSupport.AppFlags

    companion object {
        /**
         * Resolved once when the companion is initialised and used as the fallback sound name; the
         * non-null assertion fails at that point if the map has no UrgentLow entry.
         */
        private val urgentLowSound: String =
            alertSoundToStringMap.forwardMap[AlertSound.UrgentLow]!!
    }

    override fun acknowledge(notificationModel: NotificationModel, callback: (NotificationModel) -> Unit) {
        // Clears the flag before a path is chosen, so only the dialog path can leave it true.
        if (!productOverview.isOverviewComplete)
            productOverview.isAlertActive = false

        // in the background a system notification is posted, in the foreground a dialog is shown
        val myProcess = ActivityManager.RunningAppProcessInfo()
        // getMyMemoryState fills the info for this process. Any importance other than
        // IMPORTANCE_FOREGROUND, including visible or service levels, posts a system notification.
        ActivityManager.getMyMemoryState(myProcess)
        if (myProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            showNotification(notificationModel)
        } else {
            // The dialog is started on the UI thread with whatever activity the provider currently
            // holds, which may be null.
            appExecutors.executeOnUi {
                val activity = activityProvider.getActivity()
                showDialog(activity, notificationModel)
            }
        }
    }

    private fun showNotification(notificationModel: NotificationModel) {
        val collapsedView = RemoteViews(context.packageName, R.layout.follow_notification_layout)
        val alertMessage = notificationModel.notificationMessage
        val alertType = notificationModel.alertType
        collapsedView.setTextViewText(R.id.message, alertMessage)

        // Tapping opens the dashboard once the overview is complete. Otherwise it opens the legal
        // agreements screen if no compatibility message is due and acceptance is pending, or else
        // the sharer detail screen for this subscription.
        val resultIntent = if (productOverview.isOverviewComplete)
            Intent(context, DashboardActivity::class.java)
        else {
            productOverview.isAlertActive = false
            if (!appCompat.shouldShowMessage() && legal.needsUserAcceptance()) {
                Intent(context, LegalAgreementsActivity::class.java)
            } else {
                Intent(context, SharerDetailActivity::class.java).apply {
                    putExtra("sharer_id", notificationModel.subscriptionId)
                }
            }
        }.apply {
            // These extras and NEW_TASK go on whichever intent was chosen, with the model carried
            // as a JSON string.
            putExtra("from_notification", true)
            putExtra("notification_model", gson.toJson(notificationModel))
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // The request code follows the notification id, so each notification keeps its own
        // PendingIntent slot and its own extras.
        val resultPendingIntent = TaskStackBuilder.create(context).run {
            // Builds a back stack from the target's declared parent activities ahead of the
            // target.
            addNextIntentWithParentStack(resultIntent)

            // The request code is the low 32 bits of the UUID's least significant half. For
            // example, leastSignificantBits 0x0000000100000002 gives 2.
            getPendingIntent(
                    notificationModel.notificationId.leastSignificantBits.toInt(),
                    PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        // The "0" channel given here is replaced by setChannelId, so the notification posts to the
        // channel named by the subscription id.
        val notificationBuilder = NotificationCompat.Builder(context, "0")
                .setSmallIcon(R.drawable.ic_notifcation_icon)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setContentTitle(getNotificationTitle(alertType))
                .setContentText(alertMessage)
                .setAutoCancel(true)
                .setColor(context.getColor(R.color.green))
                .setContentIntent(resultPendingIntent)
                .setChannelId(notificationModel.subscriptionId.toString())
        val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = notificationModel.subscriptionId.toString()

        val subscriptions = sharerRepository.getAllSharers()

        // An all-zero subscription id, or no stored sharer with that id, sends the notification
        // to a generic channel instead of a channel named after a sharer.
        if (subscriptions.any { it.sharer.id == notificationModel.subscriptionId } && notificationModel.subscriptionId != UUID.fromString("00000000-0000-0000-0000-000000000000")) {
            // Creates or updates a channel named after the matching sharer on API 26 and later.
            // The channel is silent, because soundHelper plays the sound separately, and its
            // vibration pattern is 500 ms off then 500 ms on.
            subscriptions.forEach {
                if (it.sharer.id == notificationModel.subscriptionId) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val notificationChannel = NotificationChannel(channelId, it.sharer.name, NotificationManager.IMPORTANCE_HIGH)
                        notificationChannel.setSound(null, null)
                        notificationChannel.vibrationPattern = longArrayOf(500, 500)
                        mNotificationManager.createNotificationChannel(notificationChannel)
                    }
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Uses the same channel id but a fixed name and no vibration pattern; a channel
                // with that id must exist before notify on API 26 and later.
                val migrationNotificationChannel = NotificationChannel(channelId, "MigrationChannel", NotificationManager.IMPORTANCE_HIGH)
                migrationNotificationChannel.setSound(null, null)
                mNotificationManager.createNotificationChannel(migrationNotificationChannel)
            }
        }


        // Uses the same integer as the PendingIntent request code, so a later alert with equal low
        // bits replaces this notification.
        mNotificationManager.notify(notificationModel.notificationId.leastSignificantBits.toInt(), notificationBuilder.build())
        if (notificationModel.alertSound != "") {
            val alertSound = notificationModel.alertSound
            soundHelper.playUri(getSoundUri(alertSound), true)
        }
    }

    /**
     * Unrecognised alert types get the generic title.
     */
    private fun getNotificationTitle(alertType: String): String {
        return when (alertType) {
            "LowAlert" -> context.getString(R.string.low_notif_title)
            "NoDataAlert" -> context.getString(R.string.no_data_notif_title)
            "FixedLowAlert" -> context.getString(R.string.urgent_low_notif_title)
            "HighAlert" -> context.getString(R.string.high_notif_title)
            else -> context.getString(R.string.notif_title)
        }

    }

    @SuppressLint("DefaultLocale")
    private fun getSoundUri(alertSound: String): Uri {
        // For example, "Chime.WAV" splits at its first dot to "Chime" and lowercases to "chime". A
        // name not among the map's values is replaced by the urgent-low sound, so the URI always
        // names a value from that map.
        var lowerCaseSoundWithoutExtension = alertSound.split(".")[0].lowercase()
        if (!alertSoundToStringMap.forwardMap.values.contains(lowerCaseSoundWithoutExtension))
            lowerCaseSoundWithoutExtension = urgentLowSound
        return Uri.parse("android.resource://${context.packageName}/raw/$lowerCaseSoundWithoutExtension")
    }

    private fun showDialog(context: Context?, notificationModel: NotificationModel) {
        // A null activity from the provider sends the alert to a system notification instead.
        if (context == null) {
            showNotification(notificationModel)
            return
        }

        val dialogIntent = Intent(context.applicationContext, NotificationDialogActivity::class.java)
        dialogIntent.putExtra("dialogTitle", getNotificationTitle(notificationModel.alertType))
        dialogIntent.putExtra("dialogMessage", notificationModel.notificationMessage)
        dialogIntent.putExtra("notifID", notificationModel.notificationId.toString())
        dialogIntent.putExtra("subscID", notificationModel.subscriptionId.toString())
        dialogIntent.putExtra("notification_model", gson.toJson(notificationModel))
        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (notificationModel.alertSound != "")
            // The sound starts before the dialog activity is launched, with false as the second
            // argument where the notification path passes true.
            soundHelper.playUri(getSoundUri(notificationModel.alertSound), false)
        if (!productOverview.isOverviewComplete)
            // Marks an alert as on screen while the overview is incomplete; acknowledge clears
            // this when the next alert arrives.
            productOverview.isAlertActive = true

        context.startActivity(dialogIntent)
    }
}
