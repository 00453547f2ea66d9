/*
 * Describes one alert-screen log entry as four plain strings for Gson.
 */
package com.fendaria.follow.presentation.utils.bulkdata

import com.google.gson.annotations.SerializedName

/**
 * Gson writes each property under the key in its annotation, so screen appears as Name and message
 * as DisplayedText.
 */
data class AlertScreenLog(
    @SerializedName("Name")
    val screen: String,
    @SerializedName("DisplayedText")
    val message: String,
    @SerializedName("Transition")
    val transition: String,
    @SerializedName("Duration")
    val duration: String
) : BulkDataLogModel()
