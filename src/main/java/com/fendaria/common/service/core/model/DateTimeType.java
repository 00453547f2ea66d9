package com.fendaria.common.service.core.model;

/**
 * A server date in the form "/Date(epochMillis)/".
 */
public class DateTimeType {
    private String DateTime;

    public String getDateTime() {
        return DateTime;
    }

    @Override
    public String toString() {
        // Returns the raw text unparsed, or null when the field was never set.
        return DateTime;
    }
}
