/*
 * Injectable wrapper that forwards events and cloud errors unchanged to the injected
 * AnalyticsSink. The event parameter array defaults to empty when omitted.
 */
package com.fendaria.follow

import com.fendaria.common.service.core.model.CloudErrorModel
import java.util.Date
import javax.inject.Inject

class AnalyticsTracker @Inject constructor(private val analyticsManager: AnalyticsSink) {

    fun firebaseLog(log_type: String, paramArray: Array<Array<String>> = emptyArray()) =
        analyticsManager.logEvent(log_type, paramArray)

    fun logError(cloudErrorModel: CloudErrorModel, requestTimeStamp: Date) = analyticsManager.logError(cloudErrorModel, requestTimeStamp)
}
