/*
 * Shows the app compatibility warning screen from the validity info that appCompat supplies: a
 * message, a title picked by priority, and up to three buttons. The continue button appears only
 * when appCompat reports a supported environment. The upgrade and more-info buttons each open
 * their URL and close the screen, and each is hidden when its URL is null or blank. Continuing
 * records the message as displayed, routes to the invitation, dashboard or product overview intro
 * screen, and finishes.
 */
package com.fendaria.follow.presentation.app_compat

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar

import com.fendaria.appsupport.SubscriberSupport
import com.fendaria.follow.R
import com.fendaria.follow.appcompat.Validity
import com.fendaria.follow.presentation.BaseActivity
import com.fendaria.follow.presentation.dashboard.DashboardActivity
import com.fendaria.follow.presentation.invitations.InvitationActivity
import com.fendaria.follow.presentation.menu.ProductOverviewIntroActivity

import javax.inject.Inject

class AppCompatWarningActivity : BaseActivity() {

    /**
     * Its overview-complete flag decides where the continue button leads.
     */
    @Inject
    lateinit var productOverview: SubscriberSupport.AppFlags

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_compatibility_warning_activity)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        val warning = appCompat.getValidityInfo()

        // A null message from the validity info falls back to the generic no-server text.
        findViewById<TextView>(R.id.messageText).text = warning.message ?: getString(R.string.app_compat_incompatible_no_server_message)

        val validityStatus = warning.validity
        val upgradeUrl = warning.upgradeUrl

        //set title
        when {
            // The first matching branch wins, so an unsupported environment gets the
            // incompatible-device title even when an upgrade URL is present.
            !appCompat.isEnvironmentSupported() -> supportActionBar?.setTitle(R.string.app_compat_incompatible_device)
            !upgradeUrl.isNullOrBlank() -> supportActionBar?.setTitle(R.string.app_compat_update_available)

            Validity.VALID_ENVIRONMENT == validityStatus -> supportActionBar?.setTitle(R.string.app_compatibility_title_notice)
            else -> supportActionBar?.setTitle(R.string.app_compat_warning_title_text)
        }

        if (appCompat.isEnvironmentSupported()) {
            // Each button is an included layout whose inner TextView has the id button. When the
            // environment is unsupported, the whole outer view is hidden instead.
            findViewById<View>(R.id.nextButton).findViewById<TextView>(R.id.button)
                .apply {
                    text = getString(R.string.app_compat_continue_text)
                    setOnClickListener(NextButtonListener(this@AppCompatWarningActivity))
                }
        } else {
            findViewById<View>(R.id.nextButton).visibility = View.GONE
        }

        findViewById<View>(R.id.upgradeButton).findViewById<TextView>(R.id.button).setupButton(upgradeUrl, R.string.app_compat_update_app_now)

        warning.moreInfoUrl.let {moreInfoUrl ->
            findViewById<View>(R.id.moreInfoButton)
                .apply {
                    findViewById<TextView>(R.id.button)
                        .setupButton(moreInfoUrl, R.string.app_compat_more_info_text)

                }
        }
    }

    /**
     * The parent is cast to View, so a null or blank URL hides the container holding this TextView
     * rather than only the text.
     */
    private fun TextView.setupButton(url: String?, @StringRes label: Int) {
        // if no update needed, no upgrade link present, hide the whole list item
        if (url.isNullOrBlank()) {
            (parent as View).visibility = View.GONE
        } else {
            setText(label)
            setBackgroundResource(R.drawable.button_hollow_borderless)
            setOnClickListener { openUrl(this@AppCompatWarningActivity, url) }
        }
    }

    private class NextButtonListener(private val activity: AppCompatWarningActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            activity.continueToApp()
        }
    }

    private fun continueToApp() {
        appCompat.recordMessageDisplayed()
        // The else branches pair by nesting. An incomplete overview goes to the intro screen;
        // otherwise the invitationID extra picks the invitation screen over the dashboard.
        if(productOverview.isOverviewComplete())
        if (intent.hasExtra("invitationID"))
            {
                val intent = Intent(this, InvitationActivity::class.java)
                // Forwards every extra from the launching intent; the non-null assertion holds
                // because hasExtra has just found one.
                intent.putExtras(this@AppCompatWarningActivity.intent.extras!!)
                startActivity(intent)
            }
            else
                startActivity(Intent(this, DashboardActivity::class.java))
        else
            startActivity(Intent(this, ProductOverviewIntroActivity::class.java))
        // Runs on every route, so the warning screen closes whichever screen is started.
        finish()
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW, then finishes this warning screen.
     */
    private fun openUrl(activity: AppCompatWarningActivity, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        finish()
    }

    override fun getBaseScreenName(): String {
        return "App Compat Warning Screen"
    }
}
