/*
 * Keeps one process-wide TimeSource for a configured host. setHostname drops the cached source so
 * the next getSource builds one for the new host; initSource rebuilds at once and rejects an empty
 * host, while getSource builds lazily without that check. Access is not synchronized.
 */
package com.fendaria.common.service.internal.errors;

import android.text.TextUtils;

public final class TimeSourceFactory {
    private static String hostname;
    private static TimeSource source;

    public static void setHostname(final String host) {
        hostname = host;
        source = null;
    }

    public static void initSource() {
        if (TextUtils.isEmpty(hostname)) {
            throw new RuntimeException("Hostname is not set in ServerTimeSourceFactory!");
        }

        source = new ServerTimeSource(hostname);
    }

    public static TimeSource getSource() {
        if (source == null) {
            source = new ServerTimeSource(hostname);
        }

        return source;
    }
}
