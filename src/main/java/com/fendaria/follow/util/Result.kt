/*
 * The outcome of a request: Success carries an optional value, Offline carries nothing, and
 * ServerError carries the cloud error.
 */
package com.fendaria.follow.util

import com.fendaria.common.service.core.model.CloudErrorModel

sealed class Result {
    data class Success<T>(val value: T? = null) : Result()
    class Offline : Result()
    data class ServerError(val message: CloudErrorModel?) : Result()
}
