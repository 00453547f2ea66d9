package com.fendaria.follow.internal.task;

import com.fendaria.common.service.internal.errors.TimeSourceFactory;

import java.io.IOException;

/**
 * First step of a task: brings the shared server time source in step with the server (it asks
 * the server at most once a day, and again after the source was reset on an error).
 */
final class ServiceInitializer {
    private ServiceInitializer() {
    }

    static void initialize() throws IOException {
        // The value is discarded; the call is made for its side effect, and an IOException passes
        // to the caller.
        TimeSourceFactory.getSource().getServerTimeSeconds();
    }
}
