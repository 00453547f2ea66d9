/*
 * Offers a retry after the legal agreements page could not be loaded. onCreate sets up the
 * toolbar, tints the progress spinner and styles the retry button. A tap while offline only shows
 * the spinner for five seconds; when online it restarts LegalAgreementsActivity and finishes this
 * screen. Back, from the toolbar's home item or the back key, goes to ProductOverviewIntroActivity
 * with a slide-back transition and finishes.
 */
package com.fendaria.follow.presentation.legal

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fendaria.WebAPI.legal.LegalAgreementPresenter
import com.fendaria.appsupport.SubscriberSupport
import com.fendaria.follow.R
import com.fendaria.follow.presentation.BaseActivity
import com.fendaria.follow.presentation.menu.ProductOverviewIntroActivity
import com.fendaria.follow.presentation.utils.ConnectivityHelper
import kotlinx.android.synthetic.main.legal_timeout_activity.*
import javax.inject.Inject

class LegalTimeoutActivity : BaseActivity() {

    @Inject
    lateinit var productOverview: SubscriberSupport.AppFlags

    /**
     * Filled in onCreate and 0 until then. hollowBackground holds a drawable resource id, while
     * the other two hold resolved colors.
     */
    private var enabledTextColor: Int = 0
    private var hollowBackground: Int = 0
    private var progressColor: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.legal_timeout_activity)

        // Standard Compat action bar support: add the toolbar as the action bar.
        val activity = this
        setSupportActionBar(activity.toolbar)
        LegalAgreementPresenter.setupActionBarDefaults(supportActionBar, R.string.eula_web_view_title)

        enabledTextColor = ContextCompat.getColor(activity, R.color.buttonTextEnabled)
        hollowBackground = R.drawable.button_hollow
        progressColor = ContextCompat.getColor(activity, R.color.settingProgressBar)

        with(activity.progressBar) {
            val progressDrawable = indeterminateDrawable
            // SRC_IN keeps the spinner's shape but paints it entirely in progressColor.
            progressDrawable.colorFilter = PorterDuffColorFilter(progressColor, PorterDuff.Mode.SRC_IN)
        }

        val retryButton = activity.retryButton

        // retryButton is a container; the clickable TextView is looked up by id inside it.
        with(retryButton.findViewById<TextView>(com.fendaria.follow.R.id.button)) {
            setText(R.string.retry)
            setTextColor(enabledTextColor)
            setBackgroundResource(hollowBackground)
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (ConnectivityHelper.isOffline(activity)) {
                        // Offline: this screen stays, and the spinner gives brief feedback so the
                        // user can tap again later.
                        showRetryProgress(activity)
                    } else {
                        // The new LegalAgreementsActivity fetches the URL again in its onResume.
                        activity.startActivity(Intent(activity, LegalAgreementsActivity::class.java))
                        slideBack(activity)
                        activity.finish()
                    }
                }
            })
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Home is routed through onBackPressed so the toolbar's up arrow and the back key
                // behave the same.
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        startActivity(Intent(this, ProductOverviewIntroActivity::class.java))
        slideBack()
        // Unlike the agreements screen's back handling, this one finishes itself.
        finish()
    }

    private fun slideBack() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun getBaseScreenName(): String = "Legal Timeout Screen"

    companion object {

        fun slideBack(activity: LegalTimeoutActivity) {
            activity.slideBack()
        }

        fun showRetryProgress(activity: LegalTimeoutActivity) {
            with(activity) {
                progressBar.visibility = View.VISIBLE
                // Each tap while offline posts its own hide, so the spinner disappears five
                // seconds after the first of several quick taps.
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        activity.progressBar.visibility = View.GONE
                    }
                }, 5000)
            }
        }
    }
}
