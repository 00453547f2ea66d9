/*
 * Signals a failed Firebase token fetch or a null token, so the token update job is scheduled
 * again.
 */
package com.fendaria.follow.mobile.Firebase

class TokenMissingException(message: String) : Exception(message)
