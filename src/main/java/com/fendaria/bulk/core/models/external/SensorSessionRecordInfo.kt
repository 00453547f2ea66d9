/*
 * Models sensor session records in two versions that share one base type, so callers can read any
 * record's system time, or match the sealed subtypes exhaustively to reach version-specific
 * fields.
 */
package com.fendaria.bulk.core.models.external

import java.util.Date

sealed class SensorSessionRecordInfo(
    val systemTime: Date
) {
    data class SensorSessionRecordInfoV1 (
        var RecordedDisplayTime: Date?,
        var RecordedSystemTime: Date,
        var SessionState: SensorSessionState,
        var TransmitterId: String,
        var TransmitterTime: Int
    ) : SensorSessionRecordInfo(
        RecordedSystemTime
    )

    data class SensorSessionRecordInfoV2 (
        var RecordedDisplayTime: Date?,
        var RecordedSystemTime: Date,
        var SessionState: SensorSessionState,
        var TransmitterId: String,
        var TransmitterTime: Int,
        var SensorSessionLength: Long,
        var SensorWarmupLength: Long,
        var SessionCalibrationType: SensorCalibrationState,
        var SessionId: String
    ) : SensorSessionRecordInfo(
        RecordedSystemTime
    )
}
