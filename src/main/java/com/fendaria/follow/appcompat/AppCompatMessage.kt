package com.fendaria.follow.appcompat

import com.google.gson.annotations.SerializedName

/**
 * Represents a message and url to display to user
 */
data class AppCompatMessage(
        @SerializedName("AppUpgradeURL")
        val appUpgradeUrl: String?,
        @SerializedName("Culture")
        val culture: String?,
        @SerializedName("MaxMessageDisplays")
        val maxMessageDisplays: Int,
        @SerializedName("Message")
        val message: String?,
        @SerializedName("MessageDisplayFrequency")
        val messageDisplayFrequency: Int,
        @SerializedName("MoreInfoURL")
        val moreInfoUrl: String?
)
