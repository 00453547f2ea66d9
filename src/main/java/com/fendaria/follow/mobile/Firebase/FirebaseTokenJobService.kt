package com.fendaria.follow.mobile.Firebase

import android.app.job.JobParameters
import android.app.job.JobService
import com.orhanobut.logger.Logger
import com.fendaria.follow.FollowManager
import com.fendaria.follow.FollowNotificationManager
import com.fendaria.follow.presentation.factory.NotificationListener
import com.fendaria.follow.util.ApiClient
import dagger.android.AndroidInjection
import javax.inject.Inject

class FirebaseTokenJobService : JobService() {
	@Inject
	lateinit var notifications: FollowNotificationManager
	@Inject
	lateinit var account: FollowManager
	@Inject
	lateinit var appExecutors: ApiClient
	@Inject
	lateinit var pushRegistrationManager: NotificationListener

	override fun onCreate() {
		AndroidInjection.inject(this)
		super.onCreate()
	}

	/**
	 * Returning true tells the scheduler that work is still pending. jobFinished is called once
	 * the registration refresh has been performed. Registration only refreshes
	 * when the account is enabled.
	 */
	override fun onStartJob(params: JobParameters?): Boolean {
		params?.run {
			Logger.d("Update Token Job Run.")
			if(account.isEnabled())
				pushRegistrationManager.perform()
			jobFinished(this, false)
		}
		return true
	}

	/**
	 * Returning true asks the scheduler to reschedule the job whenever it is stopped early.
	 */
	override fun onStopJob(params: JobParameters?): Boolean {
		return true
	}
}
