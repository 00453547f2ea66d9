package com.fendaria.follow.appcompat

/**
 * An immutable warning of the unsupported application.
 */
data class AppCompatWarning(
    val validity: Validity,
    val message: String?,
    val upgradeUrl: String?,
    val moreInfoUrl: String?
)
