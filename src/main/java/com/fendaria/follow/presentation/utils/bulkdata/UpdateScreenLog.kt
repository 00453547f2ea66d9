/*
 * Records a screen update as a bulk data log; Gson writes the active sharer count as a JSON number
 * under "Active Sharers".
 */
package com.fendaria.follow.presentation.utils.bulkdata

import com.google.gson.annotations.SerializedName

data class UpdateScreenLog(

        @SerializedName(value="Name")
        val screen:String,

        @SerializedName(value = "Type")
        val type:String,

        @SerializedName(value="Active Sharers")
        val sharerCount:Int,

        @SerializedName(value="Class Name")
        val className:String

): BulkDataLogModel()
