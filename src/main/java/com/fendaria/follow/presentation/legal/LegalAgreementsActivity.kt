/*
 * Shows the legal agreements page in a web view and moves on once the page reports that everything
 * was accepted. onResume fetches the page URL on the network executor, then loadEulaUrl runs on
 * the UI thread to set up the WebView client and a JavaScript bridge. A missing URL or a failed
 * main-frame load leads to LegalTimeoutActivity. JsBridge parses the page's JSON message, and on
 * acceptance proceedToProductOverview records it and opens the product overview. navigatingAway
 * tells onPause whether leaving was deliberate; if it was not and acceptance is still needed,
 * onPause closes the task unless the alert flag was set, which it clears instead.
 */
package com.fendaria.follow.presentation.legal

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fendaria.appsupport.SubscriberSupport
import com.fendaria.follow.R
import com.fendaria.follow.UserAcceptanceManager
import com.fendaria.follow.presentation.BaseActivity
import com.fendaria.follow.presentation.menu.ProductOverviewActivity
import com.fendaria.follow.presentation.menu.ProductOverviewIntroActivity
import com.google.gson.annotations.SerializedName
import kotlinx.android.synthetic.main.legal_agreements_activity.*
import javax.inject.Inject

class LegalAgreementsActivity : BaseActivity() {

    @Inject
    lateinit var legal: UserAcceptanceManager

    @Inject
    lateinit var productOverview: SubscriberSupport.AppFlags

    /**
     * Set whenever this screen starts another one itself, so the onPause that follows leaves the
     * task alone; nothing resets it to false.
     */
    private var navigatingAway = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.legal_agreements_activity)

        val activity = this

        // Stays visible until onPageFinished or a main-frame error hides it.
        activity.progressBar.visibility = View.VISIBLE
    }

    /**
     * The URL is fetched on every resume, so coming back to this screen reloads the page.
     */
    override fun onResume() {
        super.onResume()
        val activity = this

        // Fetch the agreements URL off the main thread, then load it on the main thread.
        appExecutors.executeOnNetworkIo {
            // Runs on the background executor, so a null URL leads to LegalTimeoutActivity being
            // started from this thread rather than from the main thread.
            val agreementsUrl = legal.fetchAgreementsUrl()
            if (agreementsUrl == null) {
                // could not fetch an access token!?
                startActivity(Intent(activity, LegalTimeoutActivity::class.java))
                slideAwayFrom(activity)
                activity.finish()
            } else {
                appExecutors.executeOnUi {
                    // The activity may have finished while the fetch ran, for example through
                    // finishAffinity in onPause; in that case no page is loaded.
                    if (!isFinishing) loadEulaUrl(agreementsUrl)
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun loadEulaUrl(url: String) {
        val activity = this
        activity.eulaWebView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        activity.eulaWebView.webViewClient = (object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Page has finished loading
                hideProgress(activity)
            }

            @TargetApi(23)
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)

                // A cache miss is not treated as a load failure.
                if ("net::ERR_CACHE_MISS" == error?.description) {
                    return
                }

                // Only a failure of the main page counts; sub-resource failures are ignored.
                if (request?.isForMainFrame == false) {
                    return
                }

                hideProgress(activity)
                // Replaces whatever the failed load left in the view with a blank page before this
                // screen goes away.
                view?.loadUrl("about:blank")

                // If there is a problem, warn the user they can try again.
                activity.startActivity(Intent(activity, LegalTimeoutActivity::class.java))
                slideAwayFrom(activity)
                activity.finish()
            }
        })

        activity.eulaWebView.settings.javaScriptEnabled = true
        // The page calls postAndroidMessage through the name "fendariaAndroid", so the two must
        // match.
        activity.eulaWebView.addJavascriptInterface(JsBridge(), "fendariaAndroid")
        activity.eulaWebView.loadUrl(url)
    }

    override fun onPause() {
        super.onPause()

        // Only applies while acceptance is still outstanding. If the alert flag is set, it is
        // cleared and this screen stays. Otherwise, unless this screen started another,
        // finishAffinity closes it and the activities below it in the task.
        if (legal.needsUserAcceptance()) {
            if (productOverview.isAlertActive) {
                productOverview.isAlertActive = false
            } else if (!navigatingAway) {
                // just hide us
                finishAffinity()
            }
        }
    }

    private fun slideAway() {
        // Set before the transition so the pause that follows does not close the task.
        navigatingAway = true
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * super is not called and finish is not called, so this activity stays on the back stack under
     * ProductOverviewIntroActivity; navigatingAway keeps the next onPause from calling
     * finishAffinity.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, ProductOverviewIntroActivity::class.java))
        navigatingAway = true
        // Slide back
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun getBaseScreenName(): String = "Legal Agreements Screen"

    private inner class JsBridge {

        private val activity: LegalAgreementsActivity = this@LegalAgreementsActivity

        /**
         * The WebView calls this on one of its own background threads, not on the main thread.
         */
        @JavascriptInterface
        fun postAndroidMessage(json: String) {
            val message2 = activity.gson.fromJson(json, Message2::class.java)

            // For example {"EventType":"Acceptance","Response":{"AreAllAccepted":true}} proceeds.
            // Any other EventType, a missing Response or AreAllAccepted false leaves the screen as
            // it is.
            if ("Acceptance" == message2.eventType && message2.response?.allAccepted == true) {
                proceedToProductOverview(activity)
            }

            Message2().apply {
                eventType = ""
                response = Payload().apply {
                    allAccepted = false
                }
            }
        }
    }

    private inner class Message2 {
        @SerializedName("EventType")
        var eventType: String? = null

        @SerializedName("Response")
        var response: Payload? = null

        inner class Payload {
            @SerializedName("AreAllAccepted")
            var allAccepted: Boolean = false
        }
    }

    companion object {

        fun slideAwayFrom(activity: LegalAgreementsActivity) {
            activity.slideAway()
        }

        /**
         * Acceptance is recorded before the overview starts. This activity is not finished here.
         */
        fun proceedToProductOverview(activity: LegalAgreementsActivity) {
            activity.legal.markUserAccepted()
            activity.startActivity(Intent(activity, ProductOverviewActivity::class.java))
            activity.slideAway()
        }

        fun hideProgress(activity: LegalAgreementsActivity) {
            // GONE rather than INVISIBLE, so the bar takes no layout space once loading ends.
            activity.progressBar.visibility = View.GONE
        }
    }
}
