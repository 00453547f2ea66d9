/*
 * Runs FollowInvitationManager, FollowNotificationManager and FollowManager over one
 * FollowSubscriberServiceImpl, a Realm-backed repository and key-value store on the same RealmDb,
 * and a StandInServer seeded from SEED. setUp fills SEED's placeholders with the test's ids,
 * passes the server's URL through the ShareServiceFactory system property and stores the seeded
 * follower's credentials in the repository. Each manager answers through a callback that appends a
 * Result to results. The tests poll that list with waitFor, then check the Result together with
 * the server's JSON state. The AnalyticsTracker's sink keeps logged errors in errors.
 */
package com.fendaria.follow

import com.fendaria.appsupport.SubscriberSupport
import com.fendaria.common.service.core.model.CloudErrorModel
import com.fendaria.common.service.core.model.Credentials
import com.fendaria.common.service.core.model.NotificationServiceType
import com.fendaria.common.service.core.model.PublicKeyIndex
import com.fendaria.common.service.internal.model.ShareServiceFactory
import com.fendaria.follow.database.TestAndroidKeyStore
import com.fendaria.follow.database.realm.RealmDb
import com.fendaria.follow.database.realm.RealmKeyValueStore
import com.fendaria.follow.database.realm.bulk.RealmShareRepository
import com.fendaria.follow.mapping.KeyValue
import com.fendaria.follow.mapping.SharerDescription
import com.fendaria.follow.mapping.SharingStatus
import com.fendaria.follow.util.Result
import com.fendaria.stubserver.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date
import java.util.UUID

/**
 * The invitation and alert jobs of FollowInvitationManager and FollowNotificationManager, joined as
 * the app joins them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class FollowManagersTest {
    /**
     * These ids replace the FOLLOWER, SHARER, ALARM and INVITATION placeholders in SEED, so each
     * test can name the seeded records.
     */
    private val follower = "5a1d8c2e-2222-4f3b-8a9d-000000000002"
    private val sharerId = UUID.fromString("7c3b9e4d-3333-4c2a-9b8e-000000000003")
    private val alarmId = UUID.fromString("9e8d7c6b-4444-4d3c-8b2a-000000000004")
    private val invitationId = UUID.fromString("1d2c3b4a-6666-4e5f-8a9b-000000000006")
    private lateinit var server: StandInServer
    private lateinit var service: FollowSubscriberServiceImpl
    private lateinit var keyValues: RealmKeyValueStore
    private lateinit var repository: RealmShareRepository
    /**
     * Filled by the analytics sink's logError, so a test can count the service errors that were
     * logged.
     */
    private val errors = mutableListOf<CloudErrorModel>()
    /**
     * Every callback appends here and waitFor polls this list. A test clears it between steps so
     * that the next wait sees only the next answer.
     */
    private val results = mutableListOf<Result>()
    private lateinit var analytics: AnalyticsTracker

    @Before
    fun setUp() {
        TestAndroidKeyStore.install()
        // The replace calls are case-sensitive, so only the upper-case placeholders change and
        // JSON keys such as PendingAlarms are left alone.
        server = StandInServer(0, SEED.replace("FOLLOWER", follower).replace("SHARER", sharerId.toString())
            .replace("ALARM", alarmId.toString()).replace("INVITATION", invitationId.toString()))
        // Set before the service is built and cleared again in tearDown.
        System.setProperty(ShareServiceFactory.SERVER_PROPERTY, server.url())
        val context = RuntimeEnvironment.getApplication()
        val realmDb = RealmDb(context)
        repository = RealmShareRepository(realmDb)
        repository.setHostName("https://share2.example/")
        repository.setAppId("0f4e2c3a-1111-4a5b-9c2d-000000000001")
        repository.setPublicKeyIndex(PublicKeyIndex.Production)
        // Stores the seeded follower's credentials, so the service acts as that account unless a
        // test replaces them.
        repository.updateCredentials(Credentials(follower, "seeded-follower", "seeded-pass"))
        // The service registers as androidCgm, while notifications() below uses androidCgm2; the
        // alert test sees the latter stored on the server as 92.
        service = FollowSubscriberServiceImpl(context, NotificationServiceType.androidCgm, repository)
        keyValues = RealmKeyValueStore(realmDb)
        analytics = AnalyticsTracker(object : AnalyticsSink {
            override fun logEvent(name: String, data: Array<Array<String>>) {}
            override fun logError(e: CloudErrorModel, requestTimeStamp: Date) { errors.add(e) }
        })
    }

    @After
    fun tearDown() {
        service.close()
        server.stop()
        System.clearProperty(ShareServiceFactory.SERVER_PROPERTY)
    }

    @Test
    fun invitationIsShownWithItsSettingsAndAccepted() {
        val invitations = FollowInvitationManager(service, keyValues, analytics)

        invitations.readInvitationInfo(invitationId) { results.add(it) }
        waitFor { results.isNotEmpty() }
        // The Success value is the SharerDescription built from the seeded invitation, whose
        // DisplayName is Robin.
        val shown = (results.single() as Result.Success<*>).value as SharerDescription
        assertEquals("Robin", shown.sharer.name)
        // The sharer's id is the invitation id, and highThreshold 180 comes from the seeded
        // HighAlert MinValue of 180.
        assertEquals(invitationId, shown.sharer.id)
        assertEquals(SharingStatus.Active, shown.status)
        assertEquals(180, shown.settings.highThreshold)

        results.clear()
        invitations.acceptInvitationWithCallback(invitationId) { results.add(it) }
        waitFor { results.isNotEmpty() }
        // Accepting answers with the new subscription's id. That id must appear in the server's
        // subscriptions, and the invitations list must be left empty.
        val subscriptionId = (results.single() as Result.Success<*>).value as UUID
        val subscriptions = server.state.getAsJsonArray("subscriptions")
        assertTrue(subscriptions.any { it.asJsonObject.get("SubscriptionId").asString == subscriptionId.toString() })
        assertEquals(0, server.state.getAsJsonArray("invitations").size())
    }

    @Test
    fun unknownInvitationIsAServerErrorAndLogged() {
        // A random id matches no seeded invitation.
        FollowInvitationManager(service, keyValues, analytics).readInvitationInfo(UUID.randomUUID()) { results.add(it) }
        waitFor { results.isNotEmpty() }

        assertTrue(results.single() is Result.ServerError)
        // Exactly one error reached the analytics sink for the failed read.
        assertEquals(1, errors.size)
    }

    @Test
    fun alertIsAcknowledgedAndTokenStoredAfterTheServerTookTheServiceType() {
        val notifications = notifications()

        // Acknowledges the one seeded pending alarm of the seeded sharer, after which the server's
        // first subscription has no pending alarms.
        notifications.acknowledgeSingleAlert(alarmId, sharerId) { results.add(it) }
        waitFor { results.isNotEmpty() }
        assertEquals(0, server.state.getAsJsonArray("subscriptions")[0].asJsonObject.getAsJsonArray("PendingAlarms").size())

        results.clear()
        notifications.updateDeviceTokenAndServiceType("token-2") { results.add(it) }
        waitFor { results.isNotEmpty() }
        // 92 is what the server keeps after this manager's androidCgm2 update, whereas a start
        // with the service's androidCgm gives 91.
        assertEquals(92, server.account(follower).get("NotificationService").asInt)
        // The new token can be read from the manager once the update has answered.
        assertEquals("token-2", notifications.getDeviceToken())
    }

    @Test
    fun storedAccountIsRestoredStartedAndMarkedValid() {
        // Blank credentials leave the key-value entries below as the only source of the account.
        repository.updateCredentials(Credentials("", "", ""))
        keyValues.insert(KeyValue("accountId", follower))
        keyValues.insert(KeyValue("accountName", "seeded-follower"))
        keyValues.insert(KeyValue("password", "seeded-pass"))
        // Of these values, only the app number SW10000 is checked later, in the server account's
        // RuntimeInfo.
        val config = AppConfig(UUID.randomUUID(), "", "", "", "SW10000", "1.0", "", "")
        val account = FollowManager(config, repository, service, keyValues, notifications(), analytics,
            SubscriberSupport(repository, keyValues))
        assertFalse(account.isEnabled())

        // Restores the account from the key values, starts it on the server and marks it enabled,
        // as the assertions below check.
        account.refreshCredentials { results.add(it) }
        waitFor { results.isNotEmpty() }

        assertEquals(Result.Success<Any>(), results.single())
        assertTrue(account.isEnabled())
        assertEquals("seeded-follower", account.getAccountName())
        assertEquals("SW10000", server.account(follower).getAsJsonObject("RuntimeInfo").get("AppNumber").asString)
    }

    /**
     * Builds a new manager on each call; its acknowledger does nothing and its time source gives
     * device time.
     */
    private fun notifications() = FollowNotificationManager(service, keyValues, object : NotificationAcknowledger {
        override fun acknowledge(notificationModel: NotificationModel, callback: (NotificationModel) -> Unit) {}
    }, NotificationServiceType.androidCgm2, object : com.fendaria.follow.provider.TimeSource {
        override fun now() = Date()
    }, analytics)

    /**
     * Polls every 50 ms for up to 20 seconds. When time runs out, the test fails with the
     * collected results in the message.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out; results $results", System.currentTimeMillis() < end)
            Thread.sleep(50)
        }
    }

    private companion object {
        /**
         * setUp fills in the upper-case placeholders. Delays are hours:minutes:seconds strings,
         * and the invitation's HighAlert MinValue of 180 is what the first test reads as
         * highThreshold.
         */
        const val SEED = """{"appId": "0f4e2c3a-1111-4a5b-9c2d-000000000001",
          "accounts": [{"SubscriberId": "FOLLOWER", "AccountName": "seeded-follower", "Password": "seeded-pass", "Created": 1764000000000}],
          "subscriptions": [{"SubscriptionId": "SHARER", "SubscriberId": "FOLLOWER", "DisplayName": "Alex",
            "IsEnabled": true, "State": 6, "Permissions": 1, "PendingAlarms": ["ALARM"]}],
          "invitations": [{"InvitationId": "INVITATION", "DisplayName": "Robin", "Permissions": 1, "Image": "iVBORw0KGgo=",
            "IsEnabled": true, "State": 6,
            "AlertSettings": {
              "FixedLowAlert": {"AlertType": 3, "IsEnabled": true, "MaxValue": 55, "MinValue": 39, "AlertId": "b1", "AlarmDelay": "00:00:00", "RealarmDelay": "00:30:00", "Sound": "urgent_low"},
              "LowAlert": {"AlertType": 2, "IsEnabled": true, "MaxValue": 70, "MinValue": 39, "AlertId": "b2", "AlarmDelay": "00:00:00", "RealarmDelay": "02:00:00", "Sound": "low"},
              "HighAlert": {"AlertType": 1, "IsEnabled": true, "MaxValue": 401, "MinValue": 180, "AlertId": "b3", "AlarmDelay": "00:00:00", "RealarmDelay": "02:00:00", "Sound": "high"},
              "NoDataAlert": {"AlertType": 4, "IsEnabled": true, "MaxValue": 401, "MinValue": 39, "AlertId": "b4", "AlarmDelay": "00:20:00", "RealarmDelay": "00:00:00", "Sound": "no_data"}
            }}]}"""
    }
}
