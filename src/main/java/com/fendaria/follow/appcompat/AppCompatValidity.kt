package com.fendaria.follow.appcompat

import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * Represents the validity of the follow application environment
 */
data class AppCompatValidity(
        val messageCacheID: UUID?,
        @SerializedName("MessageId")
        val messageId: UUID?,
        @SerializedName("Validity")
        val validity: Validity?
)
