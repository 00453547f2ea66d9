/*
 * Callback that reports a credentials update as an integer status and a message.
 */
package com.fendaria.common.service.core.api;

public interface UserCredentialsListener {
    void onCredentialsUpdate(int status, String message);
}
