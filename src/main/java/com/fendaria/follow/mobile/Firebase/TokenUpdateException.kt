/*
 * Signals a non-success device token update status, so the service type is not updated and the job
 * is scheduled again.
 */
package com.fendaria.follow.mobile.Firebase

class TokenUpdateException(message: String) : Exception(message)
