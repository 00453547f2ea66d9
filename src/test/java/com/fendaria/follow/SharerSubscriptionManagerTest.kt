/*
 * Builds SharerSubscriptionManager over FollowSubscriberServiceImpl talking to a StandInServer,
 * plus a RealmSharerDatabase and a unit-of-work provider that share one RealmDb. The tests check
 * that refresh, alert change, removal and rename reach both the server's JSON state and the store.
 * Every test first refreshes so that the seeded subscription is stored as a sharer, polling the
 * store or results with waitFor. The seed is rebuilt for each test, with two glucose readings
 * placed ten and five minutes before now.
 */
package com.fendaria.follow

import com.fendaria.appsupport.SubscriberSupport
import com.fendaria.common.service.core.model.CloudErrorModel
import com.fendaria.common.service.core.model.Credentials
import com.fendaria.common.service.core.model.NotificationServiceType
import com.fendaria.common.service.core.model.PublicKeyIndex
import com.fendaria.common.service.internal.model.ShareServiceFactory
import com.fendaria.follow.database.realm.RealmDb
import com.fendaria.follow.database.realm.RealmUnitOfWorkFactoryProvider
import com.fendaria.follow.database.realm.bulk.RealmShareRepository
import com.fendaria.follow.database.realm.display.RealmSharerDatabase
import com.fendaria.follow.database.TestAndroidKeyStore
import com.fendaria.follow.mapping.SharingStatus
import com.fendaria.follow.storage.SharerStore
import com.fendaria.follow.util.ApiClient
import com.fendaria.follow.util.RangeLevel
import com.fendaria.follow.util.Result
import com.fendaria.follow.util.UiExecutor
import com.fendaria.stubserver.StandInServer
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Executor

/**
 * The dashboard's and the settings' jobs of SharerSubscriptionManager, joined as the app joins
 * it: the Share service client against the stand-in server, the Realm sharer store.
 */
@RunWith(RobolectricTestRunner::class)
class SharerSubscriptionManagerTest {
    private val follower = "5a1d8c2e-2222-4f3b-8a9d-000000000002"
    private val sharerId = UUID.fromString("7c3b9e4d-3333-4c2a-9b8e-000000000003")
    private lateinit var server: StandInServer
    private lateinit var service: FollowSubscriberServiceImpl
    private lateinit var store: SharerStore
    private lateinit var manager: SharerSubscriptionManager
    private val results = mutableListOf<Result>()

    @Before
    fun setUp() {
        TestAndroidKeyStore.install()
        server = StandInServer(0, seed())
        System.setProperty(ShareServiceFactory.SERVER_PROPERTY, server.url())
        val context = RuntimeEnvironment.getApplication()
        val realmDb = RealmDb(context)
        val repository = RealmShareRepository(realmDb)
        repository.setHostName("https://share2.example/")
        repository.setAppId("0f4e2c3a-1111-4a5b-9c2d-000000000001")
        repository.setPublicKeyIndex(PublicKeyIndex.Production)
        repository.updateCredentials(Credentials(follower, "seeded-follower", "seeded-pass"))
        service = FollowSubscriberServiceImpl(context, NotificationServiceType.androidCgm, repository)
        // Runs each task at once on the thread that submits it. ApiClient gets it for two of its
        // executors, plus a UiExecutor that does the same.
        val direct = Executor { it.run() }
        val executors = ApiClient(direct, direct, object : UiExecutor {
            override fun execute(command: Runnable) = command.run()
        })
        store = RealmSharerDatabase(realmDb, executors)
        // The cipher answers every token with null bytes and an empty encrypted string.
        val noImage = SubscriberSupport.ProfileImageSource(object : TokenCipher {
            override fun toBytes(token: String): ByteArray? = null
            override fun encrypt(token: String) = ""
        })
        // Events and errors are dropped, since these tests check only results and stored state.
        val analytics = AnalyticsTracker(object : AnalyticsSink {
            override fun logEvent(name: String, data: Array<Array<String>>) {}
            override fun logError(e: CloudErrorModel, requestTimeStamp: Date) {}
        })
        // The time source gives device time, the same clock by which seed() places the readings.
        manager = SharerSubscriptionManager(service, store, RealmUnitOfWorkFactoryProvider(realmDb),
            object : com.fendaria.follow.provider.TimeSource { override fun now() = Date() },
            noImage, executors, analytics)
    }

    @After
    fun tearDown() {
        service.close()
        server.stop()
        System.clearProperty(ShareServiceFactory.SERVER_PROPERTY)
    }

    @Test
    fun refreshStoresTheNewSharerWithItsSettingsThenItsReadings() {
        // The first refresh stores the seeded subscription as a sharer; waitFor watches the store
        // rather than results.
        manager.refreshSubscriptions { results.add(it) }
        waitFor { store.getSharerIds().isNotEmpty() }
        val sharer = store.getAllSharers().single()
        assertEquals("Alex", sharer.sharer.name)
        assertEquals(SharingStatus.Active, sharer.status)
        // 200 is the seeded HighAlert MinValue, and the RealarmDelay of 02:00:00 becomes 120
        // minutes.
        assertEquals(200, sharer.settings.highThreshold)
        assertEquals(120, sharer.settings.highRepeatAlertDelayMinutes)

        // the sync of the first refresh ran before the sharer was stored; the next one reads
        // its glucose of the last 24 hours
        manager.refreshSubscriptions { results.add(it) }
        // Waits until both seeded readings, ten and five minutes old, are stored, read in
        // ascending time order.
        waitFor { store.getCgmReadings(sharerId, SharerStore.SortOrder.Ascending, 10).size == 2 }
        val readings = store.getCgmReadings(sharerId, SharerStore.SortOrder.Ascending, 10)
        // egv values in time order: 120 from ten minutes ago, then 126.
        assertEquals(listOf(120, 126), readings.map { it.cgmReading.glucose!!.egv })
        // Neither refresh reported anything but success.
        assertTrue(results.none { it !is Result.Success<*> })
    }

    @Test
    fun changedHighAlertReachesTheServerAndTheStore() {
        manager.refreshSubscriptions { }
        waitFor { store.getSharerIds().isNotEmpty() }
        val before = store.getAllSharers().single()
        // Only the copy changes; the stored sharer stays as it was read until the update runs.
        val changed = before.copy(settings = before.settings.copy(highThreshold = 250, highAlertDelayMinutes = 15))

        manager.updateSharerAlert(changed, RangeLevel.High) { results.add(it) }
        waitFor { results.isNotEmpty() }

        assertEquals(Result.Success<Unit>(), results.single())
        val high = alerts().getAsJsonObject("HighAlert")
        assertEquals(250, high.get("MinValue").asInt)
        // The 15-minute delay is sent as the hours:minutes:seconds string 00:15:00, and the
        // threshold is sent as HighAlert MinValue.
        assertEquals("00:15:00", high.get("AlarmDelay").asString)
        // After the callback, the store also holds the new threshold.
        assertEquals(250, store.getAllSharers().single().settings.highThreshold)
    }

    @Test
    fun stopFollowingCancelsOnTheServerThenDeletesLocally() {
        manager.refreshSubscriptions { }
        waitFor { store.getSharerIds().isNotEmpty() }

        // Removal empties the server's subscription list and leaves no sharer id in the store.
        manager.removeSharer(sharerId) { results.add(it) }
        waitFor { results.isNotEmpty() }

        assertEquals(0, server.state.getAsJsonArray("subscriptions").size())
        assertTrue(store.getSharerIds().isEmpty())
    }

    @Test
    fun newNameGoesToTheServerAndIsStoredAsTheName() {
        manager.refreshSubscriptions { }
        waitFor { store.getSharerIds().isNotEmpty() }
        val before = store.getAllSharers().single()
        // Both the name and the image path change, but only the name is checked on the server.
        val renamed = before.copy(sharer = before.sharer.copy(name = "Mum", imagePath = "file:///Images/a.png"))

        manager.updateSharerName(renamed) { results.add(it) }
        waitFor { results.isNotEmpty() }

        assertEquals("Mum", server.state.getAsJsonArray("subscriptions")[0].asJsonObject.get("DisplayName").asString)
        val stored = store.getAllSharers().single().sharer
        assertEquals("Mum", stored.name)
        // The image path given in the change is kept in the store.
        assertEquals("file:///Images/a.png", stored.imagePath)
    }

    /**
     * The first subscription's AlertSettings as the server now holds them.
     */
    private fun alerts(): JsonObject =
        server.state.getAsJsonArray("subscriptions")[0].asJsonObject.getAsJsonObject("AlertSettings")

    /**
     * Polls in 50 ms steps for at most 20 seconds, showing the results on timeout.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out; results $results", System.currentTimeMillis() < end)
            Thread.sleep(50)
        }
    }

    private fun seed(): String {
        // A UTC formatter with a literal Z, so the seed's timestamps are in UTC whatever the JVM's
        // zone.
        val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // minutes × 60_000L is computed as a Long; ago(10) formats the time 600000 ms before now.
        fun ago(minutes: Int) = utc.format(Date(System.currentTimeMillis() - minutes * 60_000L))
        // Built at run time so the two readings are always recent. Each SYNC is one minute after
        // its Timestamp, and HighAlert MinValue 200 with RealarmDelay 02:00:00 is what the refresh
        // test expects.
        return """{"appId": "0f4e2c3a-1111-4a5b-9c2d-000000000001",
          "accounts": [{"SubscriberId": "$follower", "AccountName": "seeded-follower", "Password": "seeded-pass", "Created": 1764000000000}],
          "subscriptions": [{"SubscriptionId": "$sharerId", "SubscriberId": "$follower", "DisplayName": "Alex",
            "IsEnabled": true, "State": 6, "IsMonitoringSessionActive": true, "Permissions": 1,
            "AlertSettings": {
              "FixedLowAlert": {"AlertType": 3, "IsEnabled": true, "MaxValue": 55, "MinValue": 39, "AlertId": "a1b2c3d4-5555-4e4f-9a0b-000000000001", "AlarmDelay": "00:00:00", "RealarmDelay": "00:30:00", "Sound": "urgent_low"},
              "LowAlert": {"AlertType": 2, "IsEnabled": true, "MaxValue": 70, "MinValue": 39, "AlertId": "a1b2c3d4-5555-4e4f-9a0b-000000000002", "AlarmDelay": "00:00:00", "RealarmDelay": "02:00:00", "Sound": "low"},
              "HighAlert": {"AlertType": 1, "IsEnabled": true, "MaxValue": 401, "MinValue": 200, "AlertId": "a1b2c3d4-5555-4e4f-9a0b-000000000003", "AlarmDelay": "00:00:00", "RealarmDelay": "02:00:00", "Sound": "high"},
              "NoDataAlert": {"AlertType": 4, "IsEnabled": true, "MaxValue": 401, "MinValue": 39, "AlertId": "a1b2c3d4-5555-4e4f-9a0b-000000000004", "AlarmDelay": "00:20:00", "RealarmDelay": "00:00:00", "Sound": "no_data"}
            },
            "Events": {"Glucose": [
              {"Timestamp": "${ago(10)}", "Value": "120", "trendArrow": "Flat", "TXId": "8AB1CD", "SYNC": "${ago(9)}"},
              {"Timestamp": "${ago(5)}", "Value": "126", "trendArrow": "FortyFiveUp", "TXId": "8AB1CD", "SYNC": "${ago(4)}"}
            ]}}],
          "invitations": []}"""
    }
}
