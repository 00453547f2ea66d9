package com.fendaria.follow.presentation.app_compat

import com.fendaria.appsupport.SubscriberSupport
import com.fendaria.bulk.AppCompatValidityManager
import com.fendaria.common.service.core.model.CloudErrorModel
import com.fendaria.common.service.core.model.NotificationServiceType
import com.fendaria.common.service.core.model.PublicKeyIndex
import com.fendaria.common.service.core.model.RuntimeInformation
import com.fendaria.common.service.internal.model.ShareServiceFactory
import com.fendaria.follow.AnalyticsSink
import com.fendaria.follow.AnalyticsTracker
import com.fendaria.follow.AppConfig
import com.fendaria.follow.FollowManager
import com.fendaria.follow.FollowNotificationManager
import com.fendaria.follow.FollowSubscriberServiceImpl
import com.fendaria.follow.NotificationAcknowledger
import com.fendaria.follow.NotificationModel
import com.fendaria.follow.appcompat.AppCompatibilityService
import com.fendaria.follow.database.TestAndroidKeyStore
import com.fendaria.follow.database.realm.RealmDb
import com.fendaria.follow.database.realm.RealmKeyValueStore
import com.fendaria.follow.database.realm.bulk.RealmShareRepository
import com.fendaria.follow.internal.network.ServerClock
import com.fendaria.follow.util.ApiClient
import com.fendaria.follow.util.Condition
import com.fendaria.follow.util.StringPairCallback
import com.fendaria.follow.util.UiExecutor
import com.fendaria.stubserver.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Collections
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors

/**
 * The launch routing of a new follower when the compatibility check fails.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchPresenterTest {
    /**
     * The seed gives appCompat a fresh random ApplicationId and nothing else, unlike the Validity
     * answers StartFlowTest writes.
     */
    private val server = StandInServer(0, """{"appCompat": {"ApplicationId": "${UUID.randomUUID()}"}}""")
    /**
     * Assigned inside the test, so tearDown needs the test to have reached the service's creation.
     */
    private lateinit var service: FollowSubscriberServiceImpl

    @After
    fun tearDown() {
        // Closes the service before stopping the server it talks to, then clears the property so
        // later classes do not resolve against a stopped server.
        service.close()
        server.stop()
        System.clearProperty(ShareServiceFactory.SERVER_PROPERTY)
    }

    @Test
    fun failedCheckWithNothingCachedCreatesTheAccountButGoesNoFurther() {
        // The server property and the in-memory key store have to be in place before RealmDb and
        // the services below are created.
        System.setProperty(ShareServiceFactory.SERVER_PROPERTY, server.url())
        TestAndroidKeyStore.install()
        val context = RuntimeEnvironment.getApplication()
        val realmDb = RealmDb(context)
        val repository = RealmShareRepository(realmDb)
        // The repository is given a host name, app id and key index before the service is built on
        // it.
        repository.setHostName("https://share2.example/")
        repository.setAppId("00000000-0000-0000-0000-000000000000")
        repository.setPublicKeyIndex(PublicKeyIndex.Production)
        service = FollowSubscriberServiceImpl(context, NotificationServiceType.androidCgm, repository)
        val keyValues = RealmKeyValueStore(realmDb)
        // The analytics sink, the acknowledger and the path callback do nothing; only the view
        // records calls.
        val analytics = AnalyticsTracker(object : AnalyticsSink {
            override fun logEvent(name: String, data: Array<Array<String>>) {}
            override fun logError(e: CloudErrorModel, requestTimeStamp: Date) {}
        })
        val notifications = FollowNotificationManager(service, keyValues, object : NotificationAcknowledger {
            override fun acknowledge(notificationModel: NotificationModel, callback: (NotificationModel) -> Unit) {}
        }, NotificationServiceType.androidCgm2, ServerClock(), analytics)
        // The software number and version here match those passed in the RuntimeInformation below.
        val config = AppConfig(UUID.randomUUID(), "", "", "", "SW10583", "4.0.4", "", "")
        val account = FollowManager(config, repository, service, keyValues, notifications, analytics,
            SubscriberSupport(repository, keyValues))
        // The compatibility API's base URL goes through ShareServiceFactory.resolve while the
        // server property set above is in force.
        val api = Retrofit.Builder().baseUrl(ShareServiceFactory.resolve("https://followapi.example/"))
            .addConverterFactory(GsonConverterFactory.create()).build().create(AppCompatibilityService::class.java)
        val appCompat = AppCompatValidityManager(api, config,
            RuntimeInformation("Follow", "SW10583", "4.0.4", "maker", "model", "Android", "15"),
            keyValues, ServerClock(), object : StringPairCallback {
                override fun onEntry(path: String, value: String) {}
            })
        // Synchronized because view calls run on whichever thread posts them, which may be an
        // executor thread; each entry is the label of one view method.
        val shown = Collections.synchronizedList(mutableListOf<String>())
        // The labels are this test's own names for the view methods: showHome is recorded as
        // "server unavailable", showSetup as "warning" and showLogin as "next screen".
        val view = object : LaunchPresenter.LaunchView {
            override fun showOffline() { shown.add("offline") }
            override fun showHome() { shown.add("server unavailable") }
            override fun showSetup() { shown.add("warning") }
            override fun showLogin() { shown.add("next screen") }
        }
        // Two single-thread executors do the background work; the UI executor runs each command on
        // the calling thread, so no looper has to be idled.
        val executors = ApiClient(Executors.newSingleThreadExecutor(), Executors.newSingleThreadExecutor(),
            object : UiExecutor {
                override fun execute(command: Runnable) = command.run()
            })
        val online = object : Condition {
            override fun isEnabled() = true
        }

        LaunchPresenter(view, account, appCompat, executors, online).start()

        // Polls every 50 ms for up to 20 s until the first view call arrives, then waits one more
        // second so that a second call would also be recorded.
        val end = System.currentTimeMillis() + 20_000
        while (shown.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(50)
        Thread.sleep(1000)
        assertEquals(listOf("server unavailable"), shown)
        assertTrue(account.isEnabled())
        assertEquals(1, server.state.getAsJsonArray("accounts").size())
    }
}
