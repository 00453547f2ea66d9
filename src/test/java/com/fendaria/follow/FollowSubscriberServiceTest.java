/*
 * Exercises FollowSubscriberService as a FollowSubscriberDelegate around
 * FollowSubscriberServiceImpl, with MemoryRepository as its ShareServiceRepository and a
 * StandInServer seeded from the share-seed.json resource. Each service method answers through a
 * Response callback. await turns that callback into a blocking step, and call and error build on
 * it to demand success or failure. Most tests first store the seeded follower's credentials
 * through useSeededFollower, while the first test starts with empty credentials. Assertions check
 * the answers against the repository's stored values and the server's JSON state, including how
 * the stored device key and its expiry react to signature and integrity failures.
 */
package com.fendaria.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.fendaria.common.service.core.api.Response;
import com.fendaria.common.service.core.api.ShareServiceRepository;
import com.fendaria.common.service.core.model.CloudErrorModel;
import com.fendaria.common.service.core.model.CloudErrorType;
import com.fendaria.common.service.core.model.Credentials;
import com.fendaria.common.service.core.model.EventType;
import com.fendaria.common.service.core.model.NotificationServiceType;
import com.fendaria.common.service.core.model.PublicKeyIndex;
import com.fendaria.common.service.core.model.RequestDeniedSubModel;
import com.fendaria.common.service.core.model.ServerError;
import com.fendaria.common.service.core.model.SubscriberInfo;
import com.fendaria.common.service.core.model.SubscriptionAlertSetting;
import com.fendaria.common.service.core.model.SubscriptionAlertSettings;
import com.fendaria.common.service.core.model.SubscriptionInfo;
import com.fendaria.common.service.internal.model.ShareServiceFactory;
import com.fendaria.follow.core.api.FollowSubscriberService;
import com.fendaria.follow.core.model.SubscriptionEvent;
import com.fendaria.stubserver.StandInServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * The Share jobs through FollowSubscriberServiceImpl, built as the app builds it, against the
 * stand-in server. Kept out of src/test/java until LegalAgreementPresenter (the signing helpers)
 * is in the build; then it moves there unchanged.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowSubscriberServiceTest {
    /**
     * These must name records in share-seed.json, since the tests look the follower and the
     * subscription up on the server.
     */
    private static final String APP_ID = "0f4e2c3a-1111-4a5b-9c2d-000000000001";
    private static final String FOLLOWER = "5a1d8c2e-2222-4f3b-8a9d-000000000002";
    private static final UUID SUBSCRIPTION = UUID.fromString("7c3b9e4d-3333-4c2a-9b8e-000000000003");

    private StandInServer server;
    private MemoryRepository repository;
    private FollowSubscriberService service;

    @Before
    public void setUp() throws Exception {
        // The whole resource is read as UTF-8 text and given to the server as its seed;
        // try-with-resources closes the stream.
        try (InputStream in = getClass().getResourceAsStream("/share-seed.json")) {
            server = new StandInServer(0, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        System.setProperty(ShareServiceFactory.SERVER_PROPERTY, server.url());
        repository = new MemoryRepository();
        // as SubscriberServiceFactory sets it up
        repository.setHostName("https://share2.example/");
        repository.setAppId(APP_ID);
        repository.setPublicKeyIndex(PublicKeyIndex.Production);
        service = new FollowSubscriberDelegate(new FollowSubscriberServiceImpl(
                RuntimeEnvironment.getApplication(), NotificationServiceType.androidCgm, repository));
    }

    @After
    public void tearDown() {
        service.close();
        server.stop();
        System.clearProperty(ShareServiceFactory.SERVER_PROPERTY);
    }

    @Test
    public void newFollowerIsCreatedReadBackAndSendsRuntimeInfo() {
        // Starts with no device token and an empty second argument. With only empty credentials
        // stored, the server must create the account, and the call answers OK.
        assertEquals("OK", this.<String>call(r -> service.start(null, "", r)));

        Credentials stored = repository.readCredentials();
        JsonObject account = server.account(stored.getAccountId());
        // The name and password stored locally are the ones the server holds for the newly created
        // account.
        assertEquals(account.get("AccountName").getAsString(), stored.getAccountName());
        assertEquals(account.get("Password").getAsString(), stored.getPassword());
        assertEquals("com.fendaria.follow", account.getAsJsonObject("RuntimeInfo").get("AppName").getAsString());
        // Reading the account back gives the same subscriber id that was stored.
        SubscriberInfo info = call(service::readAccountInfo);
        assertEquals(stored.getAccountId(), info.getSubscriberId().toString());
    }

    @Test
    public void laterStartRegistersDeviceTokenAndServiceType() {
        useSeededFollower();
        // A start with a device token records the token on the server, together with 91 for this
        // service's androidCgm type.
        this.<String>call(r -> service.start("token-1", "", r));

        JsonObject account = server.account(FOLLOWER);
        assertEquals("token-1", account.get("DeviceToken").getAsString());
        assertEquals(91, account.get("NotificationService").getAsInt());
    }

    @Test
    public void subscriptionsAndNewerEventsOfSeededSharerAreRead() {
        useSeededFollower();
        List<SubscriptionInfo> subscriptions = call(service::readSubscriptions);
        assertEquals(1, subscriptions.size());
        assertEquals("Alex", subscriptions.get(0).getDisplayName());

        Date since = new Date(1796119380000L); // 2026-12-01T10:03:00Z
        // Only events after since come back: exactly one glucose record, whose value is the string
        // 126.
        List<SubscriptionEvent> events = call(r -> service.readEvents(SUBSCRIPTION, EventType.Glucose, since, r));
        assertEquals(1, events.get(0).getEvents().get("Glucose").size());
        assertEquals("126", events.get(0).getEvents().get("Glucose").get(0).getGlucoseRecord().getValue());
    }

    @Test
    public void alertSettingIsUpdatedAndReadBack() {
        useSeededFollower();
        // The HighAlert object that was read is changed in place and sent as the update.
        SubscriptionAlertSetting high = this.<SubscriptionAlertSettings>call(r -> service.readAlertSettings(SUBSCRIPTION, r)).getHighAlert();
        high.setMinValue(250);
        this.<String>call(r -> service.updateAlertSettings(high, r));

        // A fresh read shows the new MinValue, so the server stored the change and not only the
        // local object.
        assertEquals(250, this.<SubscriptionAlertSettings>call(r -> service.readAlertSettings(SUBSCRIPTION, r)).getHighAlert().getMinValue());
    }

    @Test
    public void cancelledSubscriptionIsGone() {
        useSeededFollower();
        // After cancelling, the follower's subscription list on the server is empty.
        this.<String>call(r -> service.cancelSubscription(SUBSCRIPTION, r));

        assertTrue(this.<List<SubscriptionInfo>>call(service::readSubscriptions).isEmpty());
    }

    @Test
    public void acknowledgeAllAndPublisherImageReachTheirEndpoints() {
        useSeededFollower();
        // Acknowledging all alerts empties the first subscription's PendingAlarms on the server.
        this.<String>call(service::acknowledgeAllAlerts);
        assertEquals(0, server.state.getAsJsonArray("subscriptions").get(0).getAsJsonObject().getAsJsonArray("PendingAlarms").size());

        assertEquals("iVBORw0KGgo=", this.<String>call(r -> service.readSubscriptionPublisherImageInfo(SUBSCRIPTION, r)));
    }

    @Test
    public void wrongDeviceKeyIsDenied() {
        useSeededFollower();
        // A random device key with an expiry one minute ahead is stored, and the server rejects it
        // with InvalidDigitalSignature.
        repository.updateDeviceKey(UUID.randomUUID().toString());
        long expireAt = System.currentTimeMillis() + 60_000L;
        repository.updateExpireAt(expireAt);

        assertEquals(ServerError.InvalidDigitalSignature, denied(error(service::readSubscriptions)).getServerCode());
        // A signature failure leaves the stored expiry as it was.
        assertEquals(expireAt, repository.getExpireAt());
    }

    @Test
    public void expiredKeyFailsIntegrityCheckAndIsRenewedOnTheNextCall() {
        useSeededFollower();
        // A successful call comes first, so that a device key is stored.
        call(service::readSubscriptions);
        String firstKey = repository.readDeviceKey();
        server.expireDeviceKeys();

        assertEquals(ServerError.IntegrityCheckFailed, denied(error(service::readSubscriptions)).getServerCode());
        // An integrity failure resets the stored expiry to 0. The next call then obtains a
        // different key and succeeds.
        assertEquals(0L, repository.getExpireAt());
        assertEquals(1, this.<List<SubscriptionInfo>>call(service::readSubscriptions).size());
        assertNotEquals(firstKey, repository.readDeviceKey());
    }

    @Test
    public void serverErrorReachesTheCaller() {
        useSeededFollower();
        // A random subscription id is unknown to the server, giving SubscriptionIdNotFound with
        // HTTP status 404.
        RequestDeniedSubModel denied = denied(this.<SubscriptionAlertSettings>error(r -> service.readAlertSettings(UUID.randomUUID(), r)));
        assertEquals(ServerError.SubscriptionIdNotFound, denied.getServerCode());
        assertEquals(Integer.valueOf(404), denied.getHttpStatusCode());
    }

    /**
     * Stores the seeded follower's credentials so that calls run as that account.
     */
    private void useSeededFollower() {
        repository.updateCredentials(new Credentials(FOLLOWER, "seeded-follower", "seeded-pass"));
    }

    /**
     * Fails with the error's text unless the error is RequestDenied; otherwise returns its
     * sub-model, which carries the server code and HTTP status.
     */
    private static RequestDeniedSubModel denied(CloudErrorModel error) {
        assertTrue(String.valueOf(error), error.getErrorType() instanceof CloudErrorType.RequestDenied);
        return ((CloudErrorType.RequestDenied) error.getErrorType()).getRequestDeniedSubModel();
    }

    /**
     * Blocks until the request answers and fails the test on an error. The cast to T is unchecked,
     * so a wrong type shows up only where the value is used.
     */
    private <T> T call(Consumer<Response<T>> request) {
        Object[] outcome = await(request);
        if (outcome[1] != null) throw new AssertionError("call failed: " + outcome[1]);
        return (T) outcome[0];
    }

    /**
     * The counterpart of call: fails when the request succeeds, and returns the error.
     */
    private <T> CloudErrorModel error(Consumer<Response<T>> request) {
        Object[] outcome = await(request);
        assertNotNull("expected an error, got " + outcome[0], outcome[1]);
        return (CloudErrorModel) outcome[1];
    }

    /**
     * outcome[0] takes the result and outcome[1] the error. countDown in the callback
     * happens-before await returns, so the callback thread's write is visible here. No answer
     * within 20 seconds fails the test.
     */
    private <T> Object[] await(Consumer<Response<T>> request) {
        Object[] outcome = new Object[2];
        CountDownLatch done = new CountDownLatch(1);
        request.accept(new Response<T>() {
            @Override
            public void onSuccess(T result) {
                outcome[0] = result;
                done.countDown();
            }

            @Override
            public void onError(CloudErrorModel error) {
                outcome[1] = error;
                done.countDown();
            }
        });
        try {
            assertTrue("no answer", done.await(20, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            // Interruption is turned into a test failure.
            throw new AssertionError(e);
        }
        return outcome;
    }

    /** The repository's values in memory, as the app's Realm-backed one keeps them. */
    private static final class MemoryRepository implements ShareServiceRepository {
        /**
         * Fields start as null, and expireAt starts at 0. appId, hostName and publicKeyIndex are
         * set only in setUp, before the service exists. The synchronized accessors guard the
         * values the service reads and rewrites during calls, such as the device key, expiry and
         * credentials.
         */
        private String appId, hostName, requestId, uamAccessToken, uamAccountId, deviceKey;
        private PublicKeyIndex publicKeyIndex;
        private long expireAt;
        /**
         * Three empty strings, which the first test's start treats as no account yet.
         */
        private Credentials credentials = new Credentials("", "", "");

        public String getAppId() { return appId; }
        public void setAppId(String appId) { this.appId = appId; }
        public String getHostName() { return hostName; }
        public void setHostName(String hostName) { this.hostName = hostName; }
        public PublicKeyIndex getPublicKeyIndex() { return publicKeyIndex; }
        public void setPublicKeyIndex(PublicKeyIndex index) { this.publicKeyIndex = index; }
        public void close() { }
        public synchronized long getExpireAt() { return expireAt; }
        public synchronized String getRequestId() { return requestId; }
        public synchronized Credentials readCredentials() { return credentials; }
        public synchronized String readUamAccessToken() { return uamAccessToken; }
        public synchronized String readUamAccountId() { return uamAccountId; }
        public synchronized String readDeviceKey() { return deviceKey; }
        public synchronized void updateCredentials(Credentials credentials) { this.credentials = credentials; }
        public synchronized void updateUamAccountId(String accountId) { this.uamAccountId = accountId; }
        public synchronized void updateUamAccessToken(String token) { this.uamAccessToken = token; }
        public synchronized void updateDeviceKey(String deviceKey) { this.deviceKey = deviceKey; }
        public synchronized void updateExpireAt(long expireAt) { this.expireAt = expireAt; }
        public synchronized void updateRequestId(String requestId) { this.requestId = requestId; }
    }
}
