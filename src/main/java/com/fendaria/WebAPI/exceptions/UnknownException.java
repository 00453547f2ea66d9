package com.fendaria.WebAPI.exceptions;

/** A failure of the Fendaria web services that has no more specific kind. */
public class UnknownException extends Exception {

    /**
     * Carries a message only; there is no constructor that takes a cause.
     */
    public UnknownException(String message) {
        super(message);
    }
}
