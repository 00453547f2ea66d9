/*
 * Wraps a CloudErrorType, which the response handler checks for RequestDenied.
 */
package com.fendaria.common.service.core.model

data class CloudErrorModel(val errorType: CloudErrorType)
