/*
 * Second screen of the what's-new tour, between WhatsNewInfoActivity and
 * WhatsNewNightModeActivity. The next button moves forward, while Back and up always return to
 * WhatsNewInfoActivity, whatever the overview flag says. In AppFlags the flag only decides whether
 * the Close action is inflated. That action delegates to
 * WhatsNewNightModeActivity.launchNextScreen, the same call the info screen uses. Each move starts
 * its target, overrides the transition and finishes this activity.
 */
package com.fendaria.follow.presentation.menu

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.fendaria.WebAPI.legal.LegalAgreementPresenter
import com.fendaria.appsupport.SubscriberSupport.AppFlags
import com.fendaria.follow.R
import com.fendaria.follow.presentation.BaseActivity
import javax.inject.Inject

class WhatsNewLandscapeActivity : BaseActivity() {
    /**
     * Read only when building the options menu, and passed on when the tour is closed.
     */
    @Inject lateinit var productOverview: AppFlags
    private var buttonTextColor: Int = 0
    private var buttonBackground: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activityRef = this

        setContentView(R.layout.whats_new_landscape_activity)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        LegalAgreementPresenter.setupActionBarDefaults(supportActionBar, R.string.whats_new_landscape_title)

        buttonTextColor = ContextCompat.getColor(this, R.color.buttonTextEnabled)
        buttonBackground = R.drawable.button_hollow

        val nextButton = findViewById<View>(R.id.nextButton).findViewById<TextView>(R.id.button)
        nextButton.setTextColor(buttonTextColor)
        nextButton.setBackgroundResource(buttonBackground)

        nextButton.setOnClickListener {
            // Moves forward to the night mode screen, the step after this one.
            val navigateToDarkModeTileIntent = Intent(activityRef, WhatsNewNightModeActivity::class.java)
            activityRef.startActivity(navigateToDarkModeTileIntent)
            applyForwardTransition(activityRef)
            // Finishing keeps this screen off the back stack; the next screen must start it again
            // to return here.
            activityRef.finish()
        }
    }

    /**
     * Adds the `Close` button while the product overview is not complete.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (!productOverview.isOverviewComplete()) {
            menuInflater.inflate(R.menu.menu_cancel_option, menu)
        }
        // True in both cases, so the menu shows even with no Close item inflated.
        return true
    }

    /**
     * Handles the 'up' button and the `Close` button in the toolbar.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // Recognize the 'up' button on this screen, which navigates to WhatsNewInfoActivity.
        if (id == android.R.id.home) {
            this.onBackPressed()
            return true
        }

        // Recognize the close button on this screen, used to leave the tour.
        if (id == R.id.actionCancel) {
            WhatsNewNightModeActivity.launchNextScreen(this, productOverview)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Returns to the previous screen of the tour.
     */
    override fun onBackPressed() {
        // Unlike the info screen, this never checks the flag. The info screen then chooses between
        // help and the overview on its own Back.
        startActivity(Intent(this, WhatsNewInfoActivity::class.java))

        // Slide-from-left pairs with the slide-in-right used going forward, so the move looks like
        // a step back.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }

    override fun getBaseScreenName(): String {
        return "What's New - 4.0.0 Landscape Screen"
    }

    companion object {

        // region === Static Members ===
        private fun applyForwardTransition(activityRef: Activity) {
            // Takes the activity explicitly because a companion function has no instance. Only the
            // animation is set, since this screen has no pause check needing a flag.
            activityRef.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
        // endregion
    }
}
