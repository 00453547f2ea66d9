/*
 * Checked exception whose message is fixed and refuses an interval of zero or less.
 */
package com.fendaria.common;

public final class IntervalException extends java.lang.Exception {
    @Override
    public final String getMessage() {
        return "Interval can not be 0 or negative value, it will cause a stack overflow.";
    }
}
