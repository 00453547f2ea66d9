package com.fendaria.common.service.internal.errors;

import java.io.IOException;

/**
 * A point in time in seconds since Epoch, as the API server sees it.
 */
public final class ServerTime {
    private final long epochSeconds;

    public ServerTime(long epochSeconds) {
        this.epochSeconds = epochSeconds;
    }

    public long getEpochSeconds() {
        return epochSeconds;
    }

    /**
     * Server time from the shared time source; the device clock when the server can't be reached.
     */
    public static ServerTime now() {
        // Any IOException falls back to the device clock, which can differ from the server's.
        try {
            return new ServerTime(TimeSourceFactory.getSource().getServerTimeSeconds());
        } catch (IOException e) {
            // The division truncates: 1700000000999 ms gives 1700000000 s.
            return new ServerTime(System.currentTimeMillis() / 1000L);
        }
    }
}
