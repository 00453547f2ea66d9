/*
 * Turns Firebase data messages into a parsed NotificationModel, refreshes push registration and,
 * for an enabled account, logs a "Notification/Received" activity record that includes foreground
 * state and alert volume. If the account is not enabled, credentials are refreshed first. On
 * success the same recording path runs; otherwise a local notification is posted on a
 * per-subscription channel and a bundled sound is played. New tokens clear the stored update
 * timestamp and trigger a registration refresh. Injected fields are filled in onCreate, before any
 * callback can use them.
 */
package com.fendaria.follow.mobile.Firebase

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
import androidx.core.app.NotificationManagerCompat
import com.fendaria.bulk.AppCompatValidityManager
import com.fendaria.bulk.core.models.internal.UserActivityRecord
import com.fendaria.follow.FollowManager
import com.fendaria.follow.FollowNotificationManager
import com.fendaria.follow.NotificationModel
import com.fendaria.follow.R
import com.fendaria.follow.mapping.KeyValue
import com.fendaria.follow.mobile.FollowApplication
import com.fendaria.follow.presentation.app_compat.SplashScreenActivity
import com.fendaria.follow.presentation.factory.NotificationListener
import com.fendaria.follow.presentation.utils.AlertSoundPlayer
import com.fendaria.follow.presentation.utils.bulkdata.BulkDataUtil
import com.fendaria.follow.presentation.utils.bulkdata.NotificationLog
import com.fendaria.follow.provider.TimeSource
import com.fendaria.follow.storage.Repository
import com.fendaria.follow.util.ApiClient
import com.fendaria.follow.util.Result as RequestStatus
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import dagger.android.AndroidInjection
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import org.json.JSONObject

class FirebasePushService : FirebaseMessagingService() {
	@Inject
	lateinit var notifications: FollowNotificationManager
	@Inject
	lateinit var account: FollowManager
	@Inject
	lateinit var appCompat: AppCompatValidityManager
	@Inject
	lateinit var appExecutors: ApiClient
	@Inject
	lateinit var keyValueRepository: Repository<String, KeyValue>
	@Inject
	lateinit var soundHelper: AlertSoundPlayer
	@Inject
	lateinit var pushRegistrationManager: NotificationListener
	@Inject
	lateinit var bulkDataUtil: BulkDataUtil
	@Inject
	lateinit var timeSource: TimeSource
	@Inject
	lateinit var gson: Gson
	/**
	 * Overwritten by every parsed message, so it holds only the most recent model.
	 */
	private lateinit var notificationModel: NotificationModel

	private var pendingToken = ""

	override fun onCreate() {
		// The lateinit fields stay unset until this runs, and any access before it would throw
		// UninitializedPropertyAccessException.
		AndroidInjection.inject(this)
		super.onCreate()
	}

	override fun onMessageReceived(remoteMessage: RemoteMessage?) {
		remoteMessage?.let {
			if (remoteMessage.data != null) {
				val jsonObject = JSONObject(remoteMessage.data)
				// parseMessage runs twice: once as a null check and once to take the model. If
				// notifications are disabled or the payload lacks a key such as "NotifId", only
				// the registration refresh runs and nothing is shown or recorded.
				if (NotificationManagerCompat.from(applicationContext).areNotificationsEnabled() && parseMessage(jsonObject) != null) {
					notificationModel = parseMessage(jsonObject)!!
					if (!account.isEnabled()) {
						// With the account not enabled, this message's model is passed to the
						// callback and handled only after credentials are refreshed.
						val model = notificationModel
						account.refreshCredentials { result: RequestStatus -> accountCreationCallBack(result, model) }
					} else {
						pushRegistrationManager.perform()
						notifications.acknowledgeNotification(notificationModel)
						notifications.acknowledgeMessageAlert(notificationModel)
						showNotification(notificationModel)
						// The device info record is added only when the validity check reports
						// stale data.
						if (appCompat.isValidityStale()) bulkDataUtil.addDeviceInfoRecord()
					}
				} else pushRegistrationManager.perform()
			}
		}
	}

	override fun onNewToken(token: String?) {
		token?.run {
			Logger.d("New Token received.")
			// The stored "LastTokenUpdateTimestamp" entry is removed before perform() is triggered
			// for the new token.
			keyValueRepository.delete("LastTokenUpdateTimestamp")
			pushRegistrationManager.perform()
		}
	}

	private fun accountCreationCallBack(result: RequestStatus, model: NotificationModel) {
		// The credential result is handled inside executeOnUi.
		appExecutors.executeOnUi {
			//on success, acknowledge the notification and record it
			if (result is RequestStatus.Success<*>) {
				notifications.acknowledgeNotification(model)
				notifications.acknowledgeMessageAlert(model)
				showNotification(model)
			}
			else postNotification(model)
		}
	}

	private fun postNotification(m: NotificationModel) {
		val contentView = RemoteViews(applicationContext.packageName, R.layout.follow_notification_layout)
		contentView.setTextViewText(R.id.message, m.notificationMessage)

		val notificationIntent = Intent(applicationContext, SplashScreenActivity::class.java)
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		val stackBuilder = TaskStackBuilder.create(applicationContext)
		stackBuilder.addNextIntentWithParentStack(notificationIntent)
		// Every notification uses request code 0, so they all share one PendingIntent and
		// FLAG_UPDATE_CURRENT replaces its contents.
		val pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)

		// The "0" channel given here is replaced by setChannelId below, which uses the
		// subscription id so it matches the channel created for O and later.
		val builder = NotificationCompat.Builder(applicationContext, "0")
			.setSmallIcon(R.drawable.ic_notifcation_icon)
			.setStyle(NotificationCompat.DecoratedCustomViewStyle())
			.setContentTitle("Fendaria")
			.setContentText(m.notificationMessage)
			.setAutoCancel(true)
			.setColor(applicationContext.getColor(R.color.green))
			.setContentIntent(pendingIntent)
			.setChannelId(m.subscriptionId.toString())

		val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
		val CHANNEL_ID = m.subscriptionId.toString()
		//Android O and later require a notification channel
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			val channel = NotificationChannel(CHANNEL_ID, "MigrationChannel", NotificationManager.IMPORTANCE_HIGH)
			// The channel itself has no sound, because the alert is played separately by
			// soundHelper below.
			channel.setSound(null, null)
			notificationManager.createNotificationChannel(channel)
		}
		// The id is the UUID's low 64 bits cut to an Int, so two notifications whose ids share the
		// same lowest 32 bits replace each other.
		notificationManager.notify(m.notificationId.leastSignificantBits.toInt(), builder.build())

		if(m.alertSound != "")
			soundHelper.playUri(Uri.parse("android.resource://" + applicationContext.packageName + "/raw/" + m.alertSound.split(".")[0].lowercase(Locale.getDefault())), true)
	}

	private fun showNotification(m: NotificationModel) {
		val time = timeSource.now()
		//volume depends on whether the app is in the foreground
		val app = application as FollowApplication
		// The level passed is 3 when the app is reopened and 5 otherwise, and the same flag sets
		// the "Foreground"/"Background" label.
		val vol = soundHelper.getVolume(if (app.isReOpened()) 3 else 5)
		val notificationLog = NotificationLog(m.notificationMessage, if (app.isReOpened()) "Foreground" else "Background", m,"", vol)

		val userActivityRecord = UserActivityRecord().apply {
			userActivityType = "Notification"
			userActivitySubType = "Received"
			data = gson.toJson(notificationLog)
			recordedDisplayTime = time
			// Display time and system time are both set from the single reading taken at the
			// start.
			recordedSystemTime = time
		}
		bulkDataUtil.add(userActivityRecord)
	}

	companion object {
		/**
		 * A missing key or a malformed UUID throws, and the catch turns that into null, which
		 * onMessageReceived treats as "do not show". The two branches differ only in sound:
		 * "default", in any letter case, becomes "beep.wav".
		 */
		private fun parseMessage(json: JSONObject): NotificationModel? {
			try {
				val notifId: UUID
				val subscId: UUID
				val message: String
				val dto: String
				val type: String
				val sound: String

				if(json.getString("sound").equals("default", ignoreCase = true)) {
					notifId = UUID.fromString(json.getString("NotifId"))
					subscId = UUID.fromString(json.getString("SubscId"))
					dto = json.getString("DTO")
					type = json.getString("Type")
					sound = "beep.wav"
					message = json.getString("message")
				} else {
					notifId = UUID.fromString(json.getString("NotifId"))
					subscId = UUID.fromString(json.getString("SubscId"))
					dto = json.getString("DTO")
					type = json.getString("Type")
					sound = json.getString("sound")
					message = json.getString("message")
				}

				// Arguments go in constructor order: dto and type come before sound and message.
				return NotificationModel(notifId, subscId, dto, type, sound, message)
			} catch (ex: Exception) {
				return null
			}

		}
	}
}
