package com.fendaria.common.service.internal.errors;

import java.io.IOException;

/**
 * Interface for an object that gets the current time in seconds since Epoch, used to date HTTP
 * requests and track expirations.
 */
public interface TimeSource {

    /**
     * Get the current time in seconds since Epoch.
     * @return the number of seconds that have elapsed since Epoch;
     * e.g. the Epoch time at the moment this method is called.
     * @throws IOException if there is a problem with getting the time.
     */
    long getServerTimeSeconds() throws IOException;
}
