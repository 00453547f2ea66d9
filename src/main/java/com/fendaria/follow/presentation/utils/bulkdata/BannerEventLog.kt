/*
 * Describes a banner log entry; Gson writes banner as Key and BannerText as Text.
 */
package com.fendaria.follow.presentation.utils.bulkdata

import com.google.gson.annotations.SerializedName

data class BannerEventLog(
    @SerializedName("Key")
    val banner: String,
    @SerializedName("Text")
    val BannerText: String
) : BulkDataLogModel()
