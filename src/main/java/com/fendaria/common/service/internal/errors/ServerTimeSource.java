/*
 * Gives the server's current time in seconds by keeping the offset between the local clock and the
 * server's UTC time. The server is queried at most once per 24 hours; between queries the stored
 * offset is subtracted from the local clock. The first call always queries, since lastSyncMillis
 * starts at 0. A failed query resets lastSyncMillis so the next call retries, and uses the old
 * offset, which is 0, plain local time, if no sync has worked. The fields are not synchronized.
 */
package com.fendaria.common.service.internal.errors;

import com.fendaria.common.service.core.model.DateTimeType;
import com.fendaria.common.service.internal.model.ShareServiceFactory;

import retrofit2.Response;

import java.io.IOException;

/**
 * Gets current time as seen by the API server.
 */
public final class ServerTimeSource implements TimeSource {
    private final String hostname;
    private long lastSyncMillis = 0;
    private long offsetMillis = 0;

    public ServerTimeSource(final String hostname) {
        this.hostname = hostname;
    }

    @Override
    public final long getServerTimeSeconds() throws IOException {
        ServerDate date;
        long currentTime;
        long epochTime;
        if (System.currentTimeMillis() - lastSyncMillis > 24 * 60 * 60 * 1000) { // 24 hours.
            final Response<DateTimeType> response = ShareServiceFactory.instance(hostname).getSystemTime().execute();
            DateTimeType time = response.body();
            if (response.isSuccessful() && time != null) {
                String dateTime = time.getDateTime();
                // Skips the first six characters and parses up to ')', so "/Date(1000)/" yields
                // 1000 ms.
                epochTime = Long.parseLong(dateTime.substring(6, dateTime.indexOf(")")));
                currentTime = System.currentTimeMillis();
                lastSyncMillis = currentTime;
                // Local minus server; e.g. local 10,000 ms and server 9,000 ms give 1,000, which
                // later reads subtract.
                offsetMillis = currentTime - epochTime;
                date = new ServerDate(epochTime);
            } else {
                lastSyncMillis = 0;
                date = new ServerDate(System.currentTimeMillis() - offsetMillis);
            }
        } else {
            date = new ServerDate(System.currentTimeMillis() - offsetMillis);
        }

        // Integer division truncates milliseconds to whole seconds.
        return date.getDate().getTime() / 1000;
    }
}
