/*
 * Records a notification event as a bulk data log; Gson writes the nullable Payload as a nested
 * object.
 */
package com.fendaria.follow.presentation.utils.bulkdata

import com.fendaria.follow.NotificationModel
import com.google.gson.annotations.SerializedName

/**
 * Volume is -1 when the caller passes none.
 */
data class NotificationLog(
        @SerializedName(value = "Name")
        val name:String,

        @SerializedName(value = "Location")
        val location: String,

        @SerializedName(value = "Payload")
        val payload: NotificationModel?,

        @SerializedName(value = "Response")
        val response:String,

        @SerializedName(value = "Volume")
        val volume:Int=-1
): BulkDataLogModel()
