/*
 * Sets up the process at launch. Dagger builds the component and fills the injected fields, and
 * then onCreate starts crash reporting, logging and Firebase and registers the lifecycle
 * callbacks. It loads the SQLCipher libraries, may open the encrypted database, schedules a daily
 * pruning job and an hourly bulk upload job, applies the day/night mode and records an "App
 * Launched" event. onTrimMemory adds an "App Will Be Terminated" event through the same
 * BulkDataUtil. The time for both events comes from the injected TimeSource, which
 * TimeSourceProvider also exposes.
 */
package com.fendaria.follow.mobile

import android.annotation.SuppressLint
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentCallbacks2
import android.content.ComponentName
import android.os.Handler
import android.os.Looper
import com.crashlytics.android.Crashlytics
import com.fendaria.WebAPI.legal.LegalAgreementPresenter
import com.fendaria.appsupport.SubscriberSupport
import com.fendaria.bulk.core.models.internal.UserActivityRecord
import com.fendaria.follow.FollowManager
import com.fendaria.follow.core.api.FollowSubscriberService
import com.fendaria.follow.mobile.database.DatabaseKeyStore
import com.fendaria.follow.mobile.database.DatabaseMigrator
import com.fendaria.follow.mobile.providers.DaggerAppComponent
import com.fendaria.follow.presentation.app_compat.AccountLifecycleCallbacks
import com.fendaria.follow.presentation.app_compat.ActivityLifecycleTracker
import com.fendaria.follow.presentation.factory.ActivityProvider
import com.fendaria.follow.presentation.utils.bulkdata.BulkDataUtil
import com.fendaria.follow.presentation.utils.bulkdata.BulkUploaderService
import com.fendaria.follow.provider.TimeSource
import com.fendaria.follow.provider.TimeSourceProvider
import com.fendaria.follow.storage.SharerStore
import com.fendaria.follow.storage.Transaction
import com.fendaria.follow.util.Config
import com.google.firebase.FirebaseApp
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import dagger.android.AndroidInjector
import dagger.android.support.DaggerApplication
import io.fabric.sdk.android.Fabric
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import net.sqlcipher.database.SQLiteDatabase

/**
 * Application to handle global follow initialization
 */
@SuppressLint("Registered")
open class FollowApplication : DaggerApplication(), TimeSourceProvider {
    @Inject
    lateinit var appComponent: Transaction.TransactionFactory

    @Inject
    lateinit var storage: SharerStore

    @Inject
    lateinit var subscriberService: FollowSubscriberService

    @Inject
    lateinit var activityProvider: ActivityProvider

    @Inject
    lateinit var appCompatLifecycleCallbacks: AccountLifecycleCallbacks

    @Inject
    lateinit var appReOpenLifecycleCallback: ActivityLifecycleTracker

    /**
     * Delegates to the tracker registered in onCreate, so it reflects activity state only after
     * that registration.
     */
    fun isReOpened(): Boolean = appReOpenLifecycleCallback.isInForeground()

    private val mainHandler: Handler by lazy { MainHandlerProvider() }

    @Inject
    lateinit var injectedTimeSource: TimeSource

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        return DaggerAppComponent.builder().application(this).build().apply {
            inject(this@FollowApplication)
        }
    }

    override fun getTimeSource(): TimeSource {
        return injectedTimeSource
    }

    @Inject
    lateinit var provider: Provider<BulkUploadCoordinator>

    private var intervalMinutes = 60
    private val extras = HashMap<String, Any>()

    @Inject
    lateinit var databaseMigrator: DatabaseMigrator

    @Inject
    lateinit var appSupport: SubscriberSupport.ProfileImageSource

    @Inject
    lateinit var account: FollowManager

    @Inject
    lateinit var bulkDataUtil: BulkDataUtil
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // TRIM_MEMORY_COMPLETE is the level at which the system is likely to kill the process
        // soon, so the event is recorded only there and lower levels are ignored.
        if (level == ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
            val date = getTimeSource().now()
            val record = UserActivityRecord()
            record.userActivityType = "OS"
            record.userActivitySubType = "App Will Be Terminated"
            record.data = ""
            // System and display time both get the same instant from the TimeSource.
            record.recordedSystemTime = date
            record.recordedDisplayTime = date
            bulkDataUtil.add(record)
        }
    }

    override fun onCreate() {
        // Must run first, because it performs the Dagger injection that the code below relies on.
        super.onCreate()
        if (BuildConfig.CRASHLYTICS_ENABLED) {
            Fabric.with(this, Crashlytics())
        }

        val formatStrategy = PrettyFormatStrategy.newBuilder()
            .tag("FENDARIA_FOLLOW")
            .build()

        Logger.addLogAdapter(
            PrettyLoggerAdapter(formatStrategy)
        )

        Config.config = NoOpTimeListener()
        FirebaseApp.initializeApp(applicationContext)

        // Register activity lifecycle callbacks
        registerActivityLifecycleCallbacks(activityProvider)
        registerActivityLifecycleCallbacks(appCompatLifecycleCallbacks)
        registerActivityLifecycleCallbacks(appReOpenLifecycleCallback)

        // SQLCipher's native libraries have to be loaded before any database is opened, including
        // the open just below.
        SQLiteDatabase.loadLibs(applicationContext)

        // The database is opened here only when account.isEnabled() returns false, using a key
        // obtained from DatabaseKeyStore.
        if (!account.isEnabled()) {
            val databaseKey = DatabaseKeyStore.getDatabaseKey(applicationContext)
            databaseMigrator.getReadableDatabase(databaseKey)
        }

        val jobScheduler = getSystemService(JOB_SCHEDULER_SERVICE) as JobScheduler
        val jobInfo = JobInfo.Builder(
            1337,
            ComponentName(applicationContext, DatabasePruningService::class.java)
        )
            .setPeriodic(TimeUnit.DAYS.toMillis(1)).build()
        // Scheduling under an id already held by a pending job replaces that job, so each launch
        // resets the daily pruning schedule instead of stacking copies.
        jobScheduler.schedule(jobInfo)

        val scheduler = getSystemService(JOB_SCHEDULER_SERVICE) as JobScheduler
        val info = JobInfo.Builder(
            1995,
            ComponentName(applicationContext, BulkUploaderService::class.java)
        )
            .setPeriodic(TimeUnit.HOURS.toMillis(1))
            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            .setPersisted(true)
            .build()
        // This job runs hourly only while some network is available, and because it is persisted
        // it stays scheduled across device reboots.
        scheduler.schedule(info)

        LegalAgreementPresenter.applyDayNightMode(this)

        //storing Application Launched event
        val date = getTimeSource().now()
        val record = UserActivityRecord()
        record.userActivityType = "OS"
        record.userActivitySubType = "App Launched"
        record.data = ""
        record.recordedSystemTime = date
        record.recordedDisplayTime = date
        bulkDataUtil.add(record)
    }

    /** Empty implementation registered with [Config] at startup. */
    class NoOpTimeListener : Config

    companion object {
        private object MainHandlerProvider : () -> Handler {
            override fun invoke(): Handler {
                return Handler(Looper.getMainLooper())
            }
        }
    }

    /**
     * Passes the pretty format strategy on to AndroidLogAdapter and overrides only its filter.
     */
    class PrettyLoggerAdapter(
        private val formatStrategy: PrettyFormatStrategy
    ) : AndroidLogAdapter(formatStrategy) {

        /**
         * To control accepted priority and tag configurations
         *
         * @param priority which priority level we received
         * @param tag      which tag we received
         * @return a boolean for if this tag is loggable
         */
        override fun isLoggable(priority: Int, tag: String?): Boolean {
            // Rejects every priority and tag, so nothing logged through Logger reaches logcat
            // through this adapter.
            return false
        }
    }
}
