/*
 * Signals a non-success service type update status, so the token update job is scheduled again.
 */
package com.fendaria.follow.mobile.Firebase

class ServiceTypeUpdateException(message: String) : Exception(message)
