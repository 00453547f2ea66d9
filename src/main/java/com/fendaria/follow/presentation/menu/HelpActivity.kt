/*
 * Builds the Help screen, a list of five rows that open the FAQ list, the safety statement, the
 * product overview, the instructions for use and what's new. The three rows backed by a URL go
 * through launchIfOnline. That helper checks ConnectivityHelper, adds the "from_help" extra, and
 * starts the activity with a slide-in. The product overview and what's new rows start their
 * activities directly, without a connectivity check. Back and the toolbar's up arrow both return
 * to DashboardActivity.
 */
package com.fendaria.follow.presentation.menu

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import com.fendaria.WebAPI.legal.LegalAgreementPresenter
import com.fendaria.follow.AnalyticsTracker
import com.fendaria.follow.R
import com.fendaria.follow.presentation.BaseActivity
import com.fendaria.follow.presentation.dashboard.DashboardActivity
import com.fendaria.follow.presentation.menu.faq.FaqListActivity
import com.fendaria.follow.presentation.utils.ConnectivityHelper
import javax.inject.Inject

class HelpActivity : BaseActivity() {

    /**
     * Used only by the FAQ row, to log a Firebase event.
     */
    @Inject
    lateinit var analyticsProvider: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.help_activity)
        setSupportActionBar(findViewById(R.id.toolbar))
        LegalAgreementPresenter.setupActionBarDefaults(supportActionBar, R.string.menu_help)

        findViewById<View>(R.id.frequentlyAskedQuestions).findViewById<TextView>(R.id.aboutItemTitle).text = getString(R.string.about_menu_faqs_title)
        findViewById<View>(R.id.safetyStatement).findViewById<TextView>(R.id.aboutItemTitle).text = getString(R.string.about_menu_safety_statement_title)
        findViewById<View>(R.id.productOverview).findViewById<TextView>(R.id.aboutItemTitle).text = getString(R.string.about_menu_product_overview_title)
        findViewById<View>(R.id.instructionsForUse).findViewById<TextView>(R.id.aboutItemTitle).text = getString(R.string.about_menu_ifu_title)
        findViewById<View>(R.id.whatsNew).findViewById<TextView>(R.id.aboutItemTitle).text = getString(R.string.about_menu_whats_new_title)

        findViewById<View>(R.id.frequentlyAskedQuestions).setOnClickListener {
            // The event is logged before the connectivity check, so it is recorded even when the
            // offline dialog stops the launch.
            analyticsProvider.firebaseLog("faq_clicked")
            // FaqListActivity receives the same webViewUrl and webViewTitle extras as the web
            // pages, with the title passed as a resource id.
            val intent = Intent(this, FaqListActivity::class.java)
            intent.apply {
                putExtra("webViewUrl", getString(R.string.faq_headings_url))
                putExtra("webViewTitle", R.string.about_menu_faqs_title)
            }
            launchIfOnline(this, intent)
        }

        findViewById<View>(R.id.safetyStatement).setOnClickListener {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.apply {
                putExtra("webViewUrl", getString(R.string.safety_statement_url))
                putExtra("webViewTitle", R.string.about_menu_safety_statement_title)
            }
            launchIfOnline(this, intent)
        }

        findViewById<View>(R.id.productOverview).setOnClickListener {
            startActivity(Intent(this, ProductOverviewIntroActivity::class.java))
            // Despite its name, returnWithTransition only applies the slide-in animation for the
            // activity just started.
            returnWithTransition(this@HelpActivity)
        }

        findViewById<View>(R.id.instructionsForUse).setOnClickListener {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.apply {
                putExtra("webViewUrl", getString(R.string.instructions_for_use_url))
                putExtra("webViewTitle", R.string.about_menu_ifu_title)
            }
            launchIfOnline(this, intent)
        }

        findViewById<View>(R.id.whatsNew).setOnClickListener {
            startActivity(Intent(this, WhatsNewInfoActivity::class.java))
            returnWithTransition(this@HelpActivity)
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun getBaseScreenName(): String = "Menu - Help Screen"

    /**
     * Replaces normal back navigation: a new DashboardActivity is started and this one finished,
     * sliding in from the left.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, DashboardActivity::class.java))
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }

    /**
     * Private to the class yet callable from the companion helpers, since both sit in the same
     * class body.
     */
    private fun applySlideInTransition() = overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    companion object {
        private fun returnWithTransition(context: HelpActivity) = context.run {
            applySlideInTransition()
        }

        private fun launchIfOnline(context: HelpActivity, intent: Intent) {
            if (ConnectivityHelper.isOffline(context)) {
                ConnectivityHelper.showNoInternetDialog(context)
                return
            }
            // The "from_help" flag is added here, and only when the device is online, so the click
            // handlers do not set it themselves.
            intent.putExtra("from_help", true)
            context.startActivity(intent)
            context.applySlideInTransition()
        }
    }
}
