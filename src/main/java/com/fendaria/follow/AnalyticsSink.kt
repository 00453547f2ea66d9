/*
 * Contract for recording named analytics events with nested string data, and for logging cloud
 * errors along with the request time.
 */
package com.fendaria.follow

import com.fendaria.common.service.core.model.CloudErrorModel
import java.util.Date

interface AnalyticsSink {
    fun logEvent(name: String, data: Array<Array<String>>)

    fun logError(e: CloudErrorModel, requestTimeStamp: Date)
}
