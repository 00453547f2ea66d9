package com.fendaria.common.service.core.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Base of the uploaded records: keeps the record's id and formats Unix times.
 */
public abstract class BaseRecord {
    private final long Id;

    protected BaseRecord(long id) {
        this.Id = id;
    }

    /**
     * The record's time (its id holds the Unix seconds), as getLocalISO8601DateFromUnixTime gives it.
     */
    public String getTimestamp() {
        // An id of 1577869200 gives 2020-01-01T10:00:00+01:00 on a device in a +01:00 zone.
        return getLocalISO8601DateFromUnixTime(Id);
    }

    /**
     * Formats Unix seconds as local ISO 8601 text with the zone offset, e.g. 2020-01-01T10:00:00+01:00.
     */
    public static String getLocalISO8601DateFromUnixTime(long unixSeconds) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe; it
        // uses the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(new Date(unixSeconds * 1000L));
    }
}
