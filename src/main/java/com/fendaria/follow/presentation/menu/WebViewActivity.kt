/*
 * Displays a web page whose URL and toolbar title come from the launching intent, with an optional
 * layout override, and shows a progress bar until the page finishes or an error is reported. The
 * page is loaded in onResume rather than onCreate, so it loads again each time the activity
 * returns to the foreground. Each resume and pause is passed to logDisplayScreenEvent with the
 * URL, true on resume and false on pause.
 */
package com.fendaria.follow.presentation.menu

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import com.fendaria.WebAPI.legal.LegalAgreementPresenter
import com.fendaria.follow.R
import com.fendaria.follow.presentation.BaseActivity

class WebViewActivity : BaseActivity() {

    private lateinit var urlToOpen: String
    private var titleResId: Int = 0

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // "contentViewId" lets the caller use another layout, falling back to web_view_activity.
        // Any replacement must still contain the toolbar, progressBar and webView views looked up
        // below.
        setContentView(intent.getIntExtra("contentViewId", R.layout.web_view_activity))

        val activityRef = this

        // Both extras are required. A missing bundle throws at !!, and a missing or wrongly typed
        // value throws at the cast.
        titleResId = intent.extras!!.get("webViewTitle") as Int
        urlToOpen = intent.extras!!.get("webViewUrl") as String

        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        setSupportActionBar(toolbar)
        LegalAgreementPresenter.setupActionBarDefaults(supportActionBar, titleResId)

        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        progressBar.visibility = View.VISIBLE

        val webView = findViewById<WebView>(R.id.webView)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Either callback hides the bar. onReceivedError with a request is also called for
                // failed subresources, so the bar can vanish before the main page finishes.
                hideProgress(activityRef)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                hideProgress(activityRef)
            }
        }

        //individually enable javascript
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
    }

    override fun onResume() {
        super.onResume()

        logDisplayScreenEvent(true, urlToOpen)

        val webView = findViewById<WebView>(R.id.webView)
        // The progress bar is made visible only in onCreate, so a reload after a later resume runs
        // with the bar already hidden.
        webView.loadUrl(urlToOpen)
    }

    override fun onPause() {
        super.onPause()

        logDisplayScreenEvent(false, urlToOpen)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        return if (id == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // Set right after super.onBackPressed() finishes the activity, so the exit slides like the
        // other back moves.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun getBaseScreenName(): String {
        return ""
    }

    companion object {
        /**
         * Takes the activity explicitly because a companion function has no instance of its own.
         */
        private fun hideProgress(activityRef: WebViewActivity) {
            val progressBar = activityRef.findViewById<ProgressBar>(R.id.progressBar)
            progressBar.visibility = View.GONE
        }
    }

}
