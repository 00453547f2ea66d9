package com.fendaria.glucose.exception;

/**
 * Thrown when the value is negative.
 */
public final class NegativeValueException extends Exception {

    @Override
    public String getMessage() {
        // This message is fixed, whatever was passed when the exception was created.
        return "Value must be greater or equal to zero";
    }
}
