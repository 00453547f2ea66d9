/*
 * Holds one app-compatibility log record for Gson, with each property written under the spaced
 * JSON key in its annotation.
 */
package com.fendaria.follow.presentation.utils.bulkdata

import com.google.gson.annotations.SerializedName

/**
 * Extends BulkDataLogModel; every property except appGuid is declared nullable.
 */
data class AppCompatLog(
    @SerializedName("Runtime Info")
    val runtimeInfo: String?,
    @SerializedName("Validity Name")
    val validityName: String?,
    @SerializedName("Message Id")
    val messageId: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Upgrade Url")
    val upgradeUrl: String?,
    @SerializedName("More Info Url")
    val moreInfoUrl: String?,
    @SerializedName("App Guid")
    val appGuid: String,
) : BulkDataLogModel()
