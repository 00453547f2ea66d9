/*
 * Drives AppCompatValidityManager through a real Retrofit client against a StandInServer seeded
 * with one appCompat entry for the test's application id. The server's URL goes into a system
 * property before ShareServiceFactory.resolve builds the base URL. tearDown stops the server and
 * clears that property. The test checks the refreshed validity, the message display rule and the
 * check the server recorded.
 */
package com.fendaria.bulk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fendaria.common.service.core.model.RuntimeInformation;
import com.fendaria.common.service.internal.model.ShareServiceFactory;
import com.fendaria.follow.AppConfig;
import com.fendaria.follow.appcompat.AppCompatibilityService;
import com.fendaria.follow.internal.network.ServerClock;
import com.fendaria.follow.mapping.KeyValue;
import com.fendaria.follow.storage.Repository;
import com.fendaria.stubserver.StandInServer;

import org.junit.After;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The version check against the stand-in's CheckValidity and GetMessage.
 */
public class AppCompatValidityManagerTest {
    /**
     * Used both as the seeded ApplicationId and as the AppConfig UUID, so the server entry and the
     * manager's config name the same application.
     */
    private static final String APP = "00000000-0000-0000-0000-0000000000a1";
    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ShareServiceFactory.SERVER_PROPERTY);
    }

    @Test
    public void unsupportedEnvironmentKeepsItsMessageDueAfterItWasShown() throws Exception {
        // The seeded entry reports InvalidUnsupportedEnvironment with a MaxMessageDisplays of 1
        // and a MessageId that is random on each run.
        server = new StandInServer(0, "{\"appCompat\": {\"ApplicationId\": \"" + APP + "\","
                + " \"Validity\": \"InvalidUnsupportedEnvironment\", \"MessageId\": \"" + UUID.randomUUID() + "\","
                + " \"Message\": \"Not supported\", \"MaxMessageDisplays\": 1}}");
        System.setProperty(ShareServiceFactory.SERVER_PROPERTY, server.url());
        AppCompatibilityService api = new Retrofit.Builder()
                .baseUrl(ShareServiceFactory.resolve("https://followapi.example/"))
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(AppCompatibilityService.class);
        AppConfig config = new AppConfig(UUID.fromString(APP), "", "", "", "SW10583", "4.0.4", "", "");
        AppCompatValidityManager manager = new AppCompatValidityManager(api, config,
                new RuntimeInformation("Follow", "SW10583", "4.0.4", "maker", "model", "Android", "15"),
                new MapRepository(),
                new ServerClock(), (url, body) -> { });

        assertTrue(manager.refreshFromServer());
        assertFalse(manager.isEnvironmentSupported());
        assertEquals("Not supported", manager.getValidityInfo().getMessage());
        // After one display with MaxMessageDisplays at 1, the message is still due, because the
        // unsupported-environment case keeps showing it.
        manager.recordMessageDisplayed();
        assertTrue(manager.shouldShowMessage());
        // The server keeps each check it received under appCompat.Checks. The first one carries
        // the app number SW10583 from the config and runtime information.
        assertEquals("SW10583", server.state.getAsJsonObject("appCompat").getAsJsonArray("Checks")
                .get(0).getAsJsonObject().get("AppNumber").getAsString());
    }

    /** The key-value store, in a map. */
    private static final class MapRepository implements Repository<String, KeyValue> {
        private final Map<String, KeyValue> map = new HashMap<>();

        /**
         * insert and update both put by key, so either one replaces an existing entry; get returns
         * null for a key never stored.
         */
        @Override public void insert(KeyValue item) { map.put(item.getKey(), item); }
        @Override public KeyValue get(String key) { return map.get(key); }
        @Override public void update(KeyValue item) { map.put(item.getKey(), item); }
        @Override public void delete(String key) { map.remove(key); }
    }
}
