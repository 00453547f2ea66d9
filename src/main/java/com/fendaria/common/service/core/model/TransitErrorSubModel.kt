/*
 * Holds the endpoint and detail text of a transit error; getDetail returns detail.
 */
package com.fendaria.common.service.core.model

data class TransitErrorSubModel(val endPoint: String? = "",
                                @JvmField val detail: String? = "") : CloudErrorSubModel {
    override fun getDetail(): String? = detail
}
