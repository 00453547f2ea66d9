package com.fendaria.follow.mapping

import com.fendaria.common.service.core.model.Credentials

/**
 * Class for Alert Setting.
 *
 */
internal open class AlertSettings(
        open val snoozeMinutes: Int = 0,
        open val repeatCount: Int = 0,
        open val vibrateMode: Int = 0,
        open val ringtoneId: Int = 0,
        open val volumeLevel: Float = 0f,
        open val flashCount: Int = 0,
        open val fadeInSeconds: Float = 0f,
        open val gain: Float = 0f) {

    companion object {
        /**
         * Returns true only when credentials are present and their account id is neither null nor
         * blank; a null credentials object gives false.
         */
        @JvmStatic
        fun hasAccountId(credentials: Credentials?): Boolean {
            return credentials?.accountId != null && !credentials.accountId.isNullOrBlank()
        }
    }
}

/**
 * True when no account id, name or password is stored, as after clearing them.
 */
fun Credentials.isCleared(): Boolean =
    accountId.isNullOrEmpty() && accountName.isNullOrEmpty() && password.isNullOrEmpty()
