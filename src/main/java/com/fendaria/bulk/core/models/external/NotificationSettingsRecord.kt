package com.fendaria.bulk.core.models.external

import com.fendaria.bulk.core.records.RecordType
import com.fendaria.bulk.core.records.RecordTyped
import java.util.Date

/**
 * A mobile device record
 * Used to represent your current notification settings
 *
 * * @param [RecordVersion] - Version number of the record (always set to "1.0")
 * * @param [RecordedTime] - The time that the notification settings are recorded
 * * @param [NotificationSettingsList] - A set of notification settings,
 * see [NotificationSettingsDataSet] for details
 */
data class NotificationSettingsRecord(
    var RecordVersion: String = "1.0",
    var RecordedTime: Date,
    var NotificationSettingsList: List<NotificationSettingsDataSet>) : RecordTyped {

    init {
        // Forces "1.0" even when a different RecordVersion is passed in, matching the documented
        // "always set to 1.0".
        RecordVersion = "1.0"
    }

    override fun getRecordType(): RecordType = RecordType.NotificationSettingsRecord


    val recordTimeStamp: Date
        get() = RecordedTime

    /**
     * The caller's converter decides the JSON shape; this record only hands itself over.
     */
    fun toJson( jsonConverter: (Any?) -> String) : String {
        return jsonConverter(this)
    }

}
