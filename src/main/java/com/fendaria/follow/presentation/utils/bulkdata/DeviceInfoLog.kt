/*
 * Holds app and device details as one kind of bulk data log, which Gson writes under the spaced
 * keys in @SerializedName.
 */
package com.fendaria.follow.presentation.utils.bulkdata

import com.google.gson.annotations.SerializedName

/**
 * osName and swName have defaults, but swNo and osVersion follow them, so callers who skip the
 * defaults must pass those by name.
 */
data class DeviceInfoLog(

        @SerializedName(value = "App Version")
        val appVersion:String,

        @SerializedName(value = "Device Manufacturer")
        val deviceManufacturer: String,

        @SerializedName(value = "Model")
        val model:String,

        @SerializedName(value = "OS Name")
        val osName:String = "Android",

        @SerializedName(value = "Software Name")
        val swName:String = "Example Viewer",

        @SerializedName(value = "Software Number")
        val swNo:String,

        @SerializedName(value = "OS Version")
        val osVersion:String
): BulkDataLogModel()
