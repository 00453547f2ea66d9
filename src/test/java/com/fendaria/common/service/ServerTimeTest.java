/*
 * Checks ServerTime against a StandInServer seeded with a clockOffsetMillis of -3600000, which
 * puts its clock one hour behind the device. The server's URL goes in through the
 * ShareServiceFactory system property, and ServerTime.now() must give the device's epoch seconds
 * minus 3600, within five seconds.
 */
package com.fendaria.common.service;

import static org.junit.Assert.assertEquals;

import com.fendaria.common.service.internal.errors.ServerTime;
import com.fendaria.common.service.internal.errors.TimeSourceFactory;
import com.fendaria.common.service.internal.model.ShareServiceFactory;
import com.fendaria.stubserver.StandInServer;

import org.junit.After;
import org.junit.Test;

/**
 * Server time comes from the Share host's SystemUtcTime, not from the device clock.
 */
public class ServerTimeTest {
    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
        // Cleared so that no later test in the same JVM reaches this stopped server.
        System.clearProperty(ShareServiceFactory.SERVER_PROPERTY);
    }

    @Test
    public void serverTimeFollowsTheServersClock() throws Exception {
        server = new StandInServer(0, "{\"clockOffsetMillis\": -3600000}");
        System.setProperty(ShareServiceFactory.SERVER_PROPERTY, server.url());
        TimeSourceFactory.setHostname("https://share2.example/");

        assertEquals(System.currentTimeMillis() / 1000L - 3600L, ServerTime.now().getEpochSeconds(), 5);
    }
}
