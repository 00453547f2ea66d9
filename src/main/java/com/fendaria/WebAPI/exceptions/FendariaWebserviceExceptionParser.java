package com.fendaria.WebAPI.exceptions;

import retrofit.RetrofitError;
import retrofit.client.Response;

/** Turns a failed Retrofit call to the Fendaria web services into the exception the callers throw on. */
public final class FendariaWebserviceExceptionParser {

    public static void throwRetrofitError(RetrofitError error) throws UnknownException {
        Response response = error.getResponse();
        // Without an HTTP response the error's own message is used; otherwise it is the status and
        // reason, e.g. "404 Not Found".
        String message = response == null ? error.getMessage() : response.getStatus() + " " + response.getReason();
        UnknownException exception = new UnknownException(message);
        // Keeps the Retrofit error as the cause; this method always throws and never returns
        // normally.
        exception.initCause(error);
        throw exception;
    }
}
