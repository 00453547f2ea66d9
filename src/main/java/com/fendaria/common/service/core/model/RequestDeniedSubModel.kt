/*
 * Holds details of a denied request, including the ServerError code that the response handler
 * compares with IntegrityCheckFailed; most string fields default to empty but accept null.
 */
package com.fendaria.common.service.core.model

data class RequestDeniedSubModel(val endPoint: String? = "",
                                 val httpStatusCode: Int?,
                                 val serverCode: ServerError?,
                                 val serverMessage: String? = "",
                                 val serverTypeName: String? = "",
                                 val serverGuid: String? = "",
                                 val metaData: String? = "",
                                 @JvmField val detail: String? = "") : CloudErrorSubModel {
    override fun getDetail(): String? = detail
}
