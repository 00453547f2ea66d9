/*
 * Checks connectivity and login state before cloud requests, and builds handlers that deliver
 * results on one shared background thread. setUserCredentials clears the stored token and account
 * id and starts a new AccountAuthenticator. checkAuthorized reports offline as a connectivity
 * error, passes when a token is stored, and otherwise builds an authenticator from the stored
 * config and returns its isSuccess. Handlers from createResponseHandler all share one looper, so
 * their callbacks run one after another; an integrity-check denial zeroes the token expiry before
 * the error is passed on.
 */
package com.fendaria.common.service

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.Log
import com.fendaria.WebAPI.legal.LegalAgreementPresenter
import com.fendaria.common.service.core.api.Response
import com.fendaria.common.service.core.api.UserCredentialsRegister
import com.fendaria.common.service.core.model.CloudErrorModel
import com.fendaria.common.service.core.model.CloudErrorType
import com.fendaria.common.service.core.model.ServerError
import com.fendaria.common.service.core.model.ShareConfig
import com.fendaria.common.service.internal.errors.AccountAuthenticator
import com.fendaria.common.service.internal.errors.CloudErrorFactory
import com.fendaria.common.service.internal.errors.DeviceKeyManager
import com.fendaria.common.service.internal.errors.TimeSourceFactory
import com.fendaria.follow.R
import java.util.Date

abstract class AbstractShareService(protected val shareConfig: ShareConfig, protected val context: Context) : UserCredentialsRegister {
    protected val apiClient = DeviceKeyManager(shareConfig, context)

    /**
     * Null until setUserCredentials runs or checkAuthorized first finds no stored token;
     * setUserCredentials replaces it each time.
     */
    private var loginSession: AccountAuthenticator? = null

    /**
     * Started at construction with minimum priority; the name carries TAG and the creation time in
     * milliseconds.
     */
    private var handlerThread: HandlerThread? = HandlerThread("$TAG-${Date().time}", Thread.MIN_PRIORITY).also {
        it.start()
    }

    init {
        // Hands the repository host name to TimeSourceFactory before this instance sends any
        // request.
        shareConfig.shareServiceRepository.let { TimeSourceFactory.setHostname(it.hostName) }
    }

    private fun isOffline(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        // A network that is still connecting counts as online.
        return (activeNetwork == null || !activeNetwork.isConnectedOrConnecting)
    }

    @Synchronized
    override fun setUserCredentials(accountName: String, password: String) {
        // When offline, the listener gets an unrecoverable error and no stored state is touched.
        if (isOffline()) {
            shareConfig.shareSyncServiceListener.onUnrecoverableError(context.getString(R.string.share_no_internet))
            return
        }

        // Clears the stored token first, so checkAuthorized cannot take the token shortcut until
        // the new login stores one.
        shareConfig.shareServiceRepository.updateUamAccessToken("")
        shareConfig.shareServiceRepository.updateUamAccountId("")
        loginSession = AccountAuthenticator(
                accountName,
                password,
                shareConfig,
                createResponseHandler<Any>(null),
                context)
    }

    protected fun <T> checkAuthorized(response: Response<T>, url: String): Boolean =
            when {
                // The order matters: offline is reported through response.onError, then a stored
                // token returns true at once, and only then is the login session consulted.
                isOffline() -> {
                    response.onError(CloudErrorFactory.connectivity(url, context.getString(R.string.share_no_internet)))
                    false
                }
                LegalAgreementPresenter.isNonEmpty(shareConfig.shareServiceRepository.readUamAccessToken()) -> true
                else -> {
                    if (loginSession == null) {
                        loginSession = AccountAuthenticator(shareConfig, createResponseHandler<Any>(null), context)
                    }
                    // Returns isSuccess at the moment of the call; the response is not notified
                    // when this is false.
                    loginSession!!.isSuccess
                }
            }

    protected fun <T> createResponseHandler(response: Response<T>?): Handler {
        return object : Handler(handlerThread!!.looper) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    MESSAGE_TYPE_ON_SUCCESS -> response?.onSuccess(msg.obj as T)
                    MESSAGE_TYPE_ON_ERROR -> {
                        val cloudErrorModel = msg.obj as CloudErrorModel
                        val requestDeniedErrorType = cloudErrorModel.errorType is CloudErrorType.RequestDenied
                        // Only a RequestDenied error whose server code is IntegrityCheckFailed
                        // resets the expiry; all other errors are forwarded unchanged.
                        if (requestDeniedErrorType && ((cloudErrorModel.errorType as CloudErrorType.RequestDenied).requestDeniedSubModel.serverCode == ServerError.IntegrityCheckFailed)) {
                            // force the access token to be treated as expired
                            shareConfig.shareServiceRepository.updateExpireAt(0L)
                            Log.e("INTEGRITY CHECK FAILED", "Updating expire at")
                        }

                        // Runs for every error, before the response is notified.
                        TimeSourceFactory.initSource()

                        response?.onError(cloudErrorModel)
                    }
                    // Log-off messages are accepted and dropped; any other what value throws on
                    // the handler thread.
                    MESSAGE_TYPE_ON_LOGOFF -> {
                    }
                    else -> throw IllegalArgumentException("Unknown message type: ${msg.what}")
                }
            }
        }
    }

    companion object {
        private val TAG: String = AbstractShareService::class.java.simpleName

        /**
         * The msg.what codes that handleMessage switches on.
         */
        private const val MESSAGE_TYPE_ON_SUCCESS = 1
        private const val MESSAGE_TYPE_ON_ERROR = 2
        private const val MESSAGE_TYPE_ON_LOGOFF = 3
    }
}
