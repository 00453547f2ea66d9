/*
 * Immutable holder for the app identifier, sign-in, software, version and legal URL settings that
 * other classes receive.
 */
package com.fendaria.follow

import java.util.UUID

data class AppConfig(
    val appGuid: UUID,
    val oauthUrl: String,
    val oauthClientId: String,
    val uamCodeChallenge: String,
    val softwareNumber: String,
    val versionName: String,
    val legalServicesUrl: String,
    val legalAgreementsUrl: String
)
