/*
 * First screen of the what's-new tour. It fills two bullet-point texts, and its next button goes
 * to WhatsNewLandscapeActivity. AppFlags.isOverviewComplete() decides the surrounding flow. While
 * the overview is incomplete, a cancel action appears in the toolbar and Back returns to
 * ProductOverviewActivity. Once it is complete, Back returns to HelpActivity instead. Every
 * navigation starts its target and then finishes this activity, so this screen does not stay
 * underneath the next.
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

/**
 * Shows the new features of this version of the app.
 */
class WhatsNewInfoActivity : BaseActivity() {

    /**
     * Read by the options menu and Back handling, and passed on when the tour is cancelled.
     */
    @Inject lateinit var productOverview: AppFlags
    private var buttonTextColor: Int = 0
    private var buttonBackground: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activityRef = this

        setContentView(R.layout.whats_new_info_activity)

        buttonTextColor = ContextCompat.getColor(this, R.color.buttonTextEnabled)
        buttonBackground = R.drawable.button_hollow

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        LegalAgreementPresenter.setupActionBarDefaults(supportActionBar, R.string.about_menu_whats_new_title)

        val resources = resources

        val whatsNewPoint1 = findViewById<TextView>(R.id.whatsNewPoint1)
        // The bullet string is passed as a format argument. Each point's text needs a matching
        // placeholder, or the extra argument is ignored and no bullet appears.
        whatsNewPoint1.text = resources.getString(R.string.whats_new_point_1, resources.getString(R.string.bullet_point))

        val whatsNewPoint2 = findViewById<TextView>(R.id.whatsNewPoint2)
        whatsNewPoint2.text = resources.getString(R.string.whats_new_point_2, resources.getString(R.string.bullet_point))

        val nextButton = findViewById<View>(R.id.nextButton).findViewById<TextView>(R.id.button)
        nextButton.setTextColor(buttonTextColor)
        nextButton.setBackgroundResource(buttonBackground)

        nextButton.setOnClickListener {
            // Opens the landscape screen, the next step of the tour.
            val navigateToDarkModeTileIntent = Intent(activityRef, WhatsNewLandscapeActivity::class.java)
            activityRef.startActivity(navigateToDarkModeTileIntent)
            applyForwardTransition(activityRef)
            // Finishing here means Back from the landscape screen must start this activity again,
            // which that screen does.
            activityRef.finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (!productOverview.isOverviewComplete()) { // If not complete, show the cancel option.
            menuInflater.inflate(R.menu.menu_cancel_option, menu) // Inflate the menu; this adds items to the action bar if it is present.
        }
        // Returns true in both cases, so the menu is shown even when no cancel item was inflated.
        return true
    }

    /**
     * Handles the 'up' button like the Back button and the cancel button by leaving the tour.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == android.R.id.home) {
            this.onBackPressed()
            return true
        }
        if (id == R.id.actionCancel) {
            // Cancel is handed to WhatsNewNightModeActivity.launchNextScreen along with the flags;
            // the landscape screen makes the same call.
            WhatsNewNightModeActivity.launchNextScreen(this, productOverview)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        val previousScreen: Intent

        // The flag chooses where Back goes: help when the overview is complete, otherwise the
        // overview screen.
        if(productOverview.isOverviewComplete()) {
            previousScreen = Intent(this, HelpActivity::class.java)
        } else {
            previousScreen = Intent(this, ProductOverviewActivity::class.java)
        }

        startActivity(previousScreen)

        // Slide-from-left mirrors the slide-in-right used going forward, so the move looks like a
        // step back.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }

    override fun getBaseScreenName(): String {
        return "What's New - 4.0.0 Introduction Screen"
    }

    companion object {
        // region === Static Members ===
        private fun applyForwardTransition(activityRef: Activity) {
            // Unlike the overview screens, this one has no onPause check, so no navigation flag
            // needs to be set here.
            activityRef.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
        // endregion
    }
}
