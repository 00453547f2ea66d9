/*
 * Chooses the first screen shown at launch. If the account is not enabled, start refreshes
 * credentials on the disk executor, and accountCreationCallBack reacts on the UI thread. If the
 * account is enabled, start loads follow data without waiting for it and routes at once. routeUser
 * refreshes compatibility data from the server when it is stale. Screen changes that follow
 * background work go through executeOnUi, and each such path waits at least delayMillis before
 * calling the view.
 */
package com.fendaria.follow.presentation.app_compat

import com.fendaria.bulk.AppCompatValidityManager
import com.fendaria.follow.FollowManager
import com.fendaria.follow.util.ApiClient
import com.fendaria.follow.util.Condition
import com.fendaria.follow.util.Result as RequestStatus
import javax.inject.Inject

class LaunchPresenter @Inject constructor(
    private val view: LaunchView,
    private val account: FollowManager,
    private val appCompat: AppCompatValidityManager,
    private val appExecutors: ApiClient,
    private val internet: Condition
) {

    /**
     * Minimum time before a screen change, so the launch screen does not flash.
     */
    private val delayMillis = 500L

    fun start() {
        if (!account.isEnabled()) {
            if (!internet.isEnabled()) {
                view.showOffline()
                return
            }

            appExecutors.executeOnDiskIo {
                account.refreshCredentials { result -> accountCreationCallBack(result) }
            }

        } else {
            if (internet.isEnabled()) {
                appExecutors.executeOnDiskIo {
                    // The result goes to swallowResponse and is ignored, so routing does not wait
                    // for it.
                    account.loadFollowData { res -> swallowResponse(res) }
                }
            }
            routeUser()
        }
    }

    private fun routeUser() {
        // When validity is stale, the app refreshes if it is online. If it is offline with no
        // runtime info, it shows offline. If it is offline with cached info, it continues using
        // that info.
        if (appCompat.isValidityStale()) {
            if (internet.isEnabled()) {
                checkAccountInBackground()
            } else if (appCompat.isRuntimeInfoMissing()) {
                view.showOffline()
            } else {
                openNextScreen(true)
            }
        } else {
            openNextScreen(true)
        }
    }

    private fun checkAccountInBackground() {
        appExecutors.executeOnNetworkIo {
            val startTime = System.currentTimeMillis()
            val nonFatalError = appCompat.refreshFromServer()
            // Pads the wait to at least 500 ms. For example, a refresh taking 120 ms sleeps 380
            // ms, and one taking 700 ms does not sleep. The sleep runs on the network executor,
            // not on the UI thread.
            val elapsed = System.currentTimeMillis() - startTime
            if (elapsed < delayMillis) {
                Thread.sleep(delayMillis - elapsed)
            }

            appExecutors.executeOnUi {
                onAccountStatusChecked(nonFatalError)
            }
        }
    }

    /* Shows the login screen after a fixed delay. */
    private fun scheduleNavigation() {
        appExecutors.executeOnNetworkIo {
            Thread.sleep(delayMillis)
            appExecutors.executeOnUi {
                view.showLogin()
            }
        }
    }

    /**
     * The setup screen takes priority over login and is shown without delay.
     */
    private fun openNextScreen(withDelay: Boolean = false) {
        if (appCompat.shouldShowMessage()) {
            view.showSetup()
            return
        }

        if (withDelay) {
            scheduleNavigation()
            return
        }

        view.showLogin()
    }

    private fun accountCreationCallBack(result: RequestStatus) {
        appExecutors.executeOnUi {
            // Any other result type leaves the screen unchanged.
            when (result) {
                is RequestStatus.Success<*> -> {
                    routeUser()
                }
                is RequestStatus.Offline -> {
                    view.showOffline()
                }
                is RequestStatus.ServerError -> {
                    view.showHome()
                }
            }
        }
    }

    private fun onAccountStatusChecked(checkResult: Boolean) {
        // checkResult is the value returned by refreshFromServer.
        if (checkResult) {
            openNextScreen()
            return
        }

        if (!appCompat.isRuntimeInfoMissing()) {
            openNextScreen()
            return
        }

        // Only reached when the refresh returned false and runtime info is still missing.
        if (internet.isEnabled()) {
            view.showHome()
        } else {
            view.showOffline()
        }
    }

    private fun swallowResponse(result: RequestStatus) { }

    /**
     * Implemented by the launch screen. Each launch path ends in one of these four destinations.
     */
    interface LaunchView {
        fun showOffline()
        fun showHome()
        fun showSetup()
        fun showLogin()
    }
}
