package com.fendaria.follow.appcompat

import com.google.gson.annotations.SerializedName

/**
 * Represents the validity of the follow application environment
 */
enum class Validity {
    /**
     * Environment is invalid and unsupported
     */
    @SerializedName("InvalidUnsupportedEnvironment")
    INVALID_UNSUPPORTED_ENVIRONMENT,
    /**
     * Environment is valid, but has warnings associated
     */
    @SerializedName("ValidEnvironmentWarn")
    VALID_ENVIRONMENT_WARN,
    /**
     * Environment is valid
     */
    @SerializedName("ValidEnvironment")
    VALID_ENVIRONMENT
}
