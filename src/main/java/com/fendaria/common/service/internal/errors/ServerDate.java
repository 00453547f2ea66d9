package com.fendaria.common.service.internal.errors;

import java.util.Date;

/**
 * Represents a Date object obtained from an API server.
 */
public final class ServerDate {
    private final Date date = new Date();

    /**
     * Create a {@link Date} with the specified milliseconds since January 1, 1970 GMT.
     *
     * @param millisInMillisSinceEpoch the milliseconds since January 1, 1970 GMT (especially
     *                                 one acquired from a network server).
     */
    ServerDate(final long millisInMillisSinceEpoch) {
        // Millisecond value; a seconds value here would give a date near 1970.
        date.setTime(millisInMillisSinceEpoch);
    }

    public final Date getDate() {
        return date;
    }
}
