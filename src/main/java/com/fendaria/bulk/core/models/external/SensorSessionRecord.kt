package com.fendaria.bulk.core.models.external

import com.fendaria.bulk.core.records.RecordType
import com.fendaria.bulk.core.records.RecordTyped
import java.util.Date

//
// The record version follows the kind of info it wraps:
// SensorSessionRecordInfoV1 -> 1.0
// SensorSessionRecordInfoV2 -> 1.1
//


/**
 *
 * A sensor session record
 * Info object for sensor session feature
 *
 * @param [record] - A reference to the sensor session record information
 *
 */
data class SensorSessionRecord(val record: SensorSessionRecordInfo) : RecordTyped {
    val RecordVersion: String
    val RecordTimeStamp: java.util.Date

    init {
        // The when needs no else branch only while V1 and V2 are the sole subtypes; a new subtype
        // requires a version here.
        RecordVersion = when (record) {
            is SensorSessionRecordInfo.SensorSessionRecordInfoV1 -> "1.0"
            is SensorSessionRecordInfo.SensorSessionRecordInfoV2 -> "1.1"
        }
        // Captured once at construction from the wrapped record's systemTime.
        RecordTimeStamp = record.systemTime
    }


    override fun getRecordType(): RecordType = RecordType.SensorSessionRecord

    fun toJson( jsonConverter: (Any?) -> String) : String {
        return jsonConverter(this)
    }

}
