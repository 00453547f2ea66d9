/*
 * Receives a message text after a successful sync, or an error text when the error cannot be
 * recovered.
 */
package com.fendaria.common.service.core.api;

public interface ShareSyncServiceListener {
    void onSuccessfulSync(String message);

    void onUnrecoverableError(String error);
}
