/*
 * Records one screen display as a bulk data log; every field, duration included, is a String, so
 * Gson writes each as a JSON string.
 */
package com.fendaria.follow.presentation.utils.bulkdata

import com.google.gson.annotations.SerializedName

data class DisplayScreenLog(

        @SerializedName(value = "Name")
        val screen:String,

        @SerializedName(value = "Parameter")
        val parameter:String,

        @SerializedName(value = "Transition")
        val transition:String,

        @SerializedName(value="Duration")
        val duration:String,

        @SerializedName(value = "Class Name")
        val className:String

) : BulkDataLogModel()
