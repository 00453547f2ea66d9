/*
 * Gson maps the JSON keys Code, Message, TypeName and SubCode here; the code stays a raw String.
 */
package com.fendaria.common.service.core.model

import com.google.gson.annotations.SerializedName

data class ServerErrorResponse(
        @SerializedName("Code")
        val serverCode: String,

        @SerializedName("Message")
        val serverMessage: String,

        @SerializedName("TypeName")
        val serverTypeName: String,

        @SerializedName("SubCode")
        val subCode: String
)
