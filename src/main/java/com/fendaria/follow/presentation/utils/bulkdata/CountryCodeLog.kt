/*
 * Carries one country code under the Gson JSON key "Country Code".
 */
package com.fendaria.follow.presentation.utils.bulkdata

import com.google.gson.annotations.SerializedName

data class CountryCodeLog(
    @SerializedName("Country Code")
    val countryCode: String,
)
