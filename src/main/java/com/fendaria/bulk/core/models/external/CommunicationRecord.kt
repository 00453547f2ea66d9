/*
 * Holds one exchange with a server endpoint: its time, HTTP status, server code, message, type
 * name and guid, metadata and optional request and response times. Secondary constructors reorder
 * arguments into the primary one, and toJson leaves serialization to a caller-supplied converter.
 */
package com.fendaria.bulk.core.models.external

import com.fendaria.bulk.core.records.RecordType
import com.fendaria.bulk.core.records.RecordTyped
import java.util.Date

data class CommunicationRecord(
    var RecordVersion: String = "1.0",
    var RecordedTime: java.util.Date,
    var EndPoint: String,
    var HttpStatusCode: Int? = null,
    var ServerCode: String? = null,
    var ServerMessage: String? = null,
    var ServerTypeName: String? = null,
    var ServerGuid: String? = null,
    var MetaData: String? = null,
    var RequestTimestamp: java.util.Date? = null,
    var ResponseTimestamp: java.util.Date? = null
) : RecordTyped {

    init {
        // Overwrites whatever version was passed, so CommunicationRecord("2.0", ...) and copy()
        // both end up with "1.0".
        RecordVersion = "1.0"
    }

    /**
     * Takes serverCode before httpStatusCode and fills ServerTypeName and ServerGuid from
     * serverErrorTypeName and errorGuid; both timestamps stay null.
     */
    constructor(exchangeStartTime: Date, requestResource: String, serverCode: String? = null, serverMessage: String? = null, metadata: String? = null,
                httpStatusCode: Int? = null, serverErrorTypeName: String? = null, errorGuid: String? = null) :
            this("1.0", exchangeStartTime, requestResource, httpStatusCode, serverCode, serverMessage, serverErrorTypeName, errorGuid, metadata)

    constructor(dataEventTime: Date, endPoint: String, httpStatusCode: Int? = null, serverCode: String? = null, serverMessage: String? = null,
                serverTypeName: String? = null, serverGuid: String? = null, metaData: String? = null) :
            this("1.0", dataEventTime, endPoint, httpStatusCode, serverCode, serverMessage, serverTypeName, serverGuid, metaData)

    override fun getRecordType(): RecordType = RecordType.CommunicationRecord


    /**
     * Read through a getter, so it follows later changes to RecordedTime.
     */
    val recordTimeStamp: Date
        get() = RecordedTime

    fun toJson(jsonConverter: (Any?) -> String): String {
        return jsonConverter(this)
    }
}
