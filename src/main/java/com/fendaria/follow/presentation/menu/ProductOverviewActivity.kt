/*
 * Shows the product overview screen, whose one button either moves on into the what's-new tour or
 * returns to the help screen, depending on whether AppFlags reports the overview as complete. The
 * navigatedForward flag is shared by the click handler, the back handling and onPause. Every
 * deliberate navigation sets it before the activity pauses, so onPause can tell a move within the
 * flow from the user leaving. With the overview complete and the flag still false at pause, the
 * whole task is closed with finishAffinity(). Back handling depends on UserAcceptanceManager and
 * either finishes normally or reopens the intro screen.
 */
package com.fendaria.follow.presentation.menu

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.fendaria.WebAPI.legal.LegalAgreementPresenter
import com.fendaria.appsupport.SubscriberSupport.AppFlags
import com.fendaria.follow.R
import com.fendaria.follow.UserAcceptanceManager
import com.fendaria.follow.presentation.BaseActivity
import javax.inject.Inject

class ProductOverviewActivity : BaseActivity() {

    @Inject
    lateinit var legal: UserAcceptanceManager
    @Inject lateinit var productOverview: AppFlags
    private var buttonTextColor: Int = 0
    private var buttonBackground: Int = 0
    /**
     * Set by applyForwardTransition and applyBackTransition and read by onPause. Nothing sets it
     * back to false, so once set it holds for the rest of this instance.
     */
    private var navigatedForward = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activityRef = this

        setContentView(R.layout.product_overview_activity)

        buttonTextColor = ContextCompat.getColor(this, R.color.buttonTextEnabled)
        buttonBackground = R.drawable.button_hollow

        // Read once here and captured by the click listener, so a later change to the flag does
        // not change what the button does. onPause, by contrast, reads the flag again on every
        // pause.
        val isProductOverviewComplete = productOverview.isOverviewComplete()
        val doneNextButton = findViewById<View>(R.id.doneButton).findViewById<TextView>(R.id.button)

        // With the overview complete the button reads "done" and leads back to help; otherwise it
        // reads "next" and leads into the tour.
        doneNextButton.text = if (isProductOverviewComplete) {
            getString(R.string.done)
        } else {
            getString(R.string.next)
        }
        doneNextButton.setTextColor(buttonTextColor)
        doneNextButton.setBackgroundResource(buttonBackground)

        doneNextButton.setOnClickListener {
            if (!isProductOverviewComplete) {
                // Continue to the what's new screens.
                val leanTourIntent = Intent(activityRef, WhatsNewInfoActivity::class.java)
                activityRef.startActivity(leanTourIntent)
                // Sets navigatedForward before this activity pauses, so onPause does not call
                // finishAffinity() and close the screen just started.
                applyForwardTransition(activityRef)
            } else {
                // Return to the help screen.
                val helpIntent = Intent(activityRef, HelpActivity::class.java)
                activityRef.startActivity(helpIntent)

                // This path goes through applyBackTransition, so it also sets navigatedForward and
                // gets the slide-from-left animation.
                navigateBack(activityRef)
            }
            // Both branches finish this screen, so it does not remain in the back stack under the
            // next one.
            activityRef.finish()
        }

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        LegalAgreementPresenter.setupActionBarDefaults(supportActionBar, R.string.product_overview_title)
    }

    /**
     * Handles the 'up' button like the Back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val id = item.itemId

        if (id == android.R.id.home) {
            // Routed through onBackPressed so the up button gets the same acceptance check and
            // transition as Back.
            this.onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Finishes normally while user acceptance is needed; otherwise opens the intro screen.
     */
    override fun onBackPressed() {
        if(legal.needsUserAcceptance()){
            super.onBackPressed()
        }
        else {
            val introIntent = Intent(this, ProductOverviewIntroActivity::class.java)
            startActivity(introIntent)
            finish()
        }

        // Runs after both branches and also sets navigatedForward, so the pause that follows
        // finish() does not end the task.
        applyBackTransition()
    }

    /**
     * While the overview is not complete, clears an active alert flag. Otherwise finishes the task unless
     * this activity navigated to another screen of the flow.
     */
    override fun onPause() {
        super.onPause()

        if(!productOverview.isOverviewComplete()) {
            if(productOverview.isAlertActive()) productOverview.setAlertActive(false) // Reset alert.
        } else {
            // Only reached with the overview complete. Pausing without a recorded navigation, such
            // as pressing Home, ends every activity in the task.
            if(!navigatedForward) finishAffinity()
        }
    }

    private fun applyForwardTransition(activityRef: Activity) {
        navigatedForward = true
        activityRef.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    private fun applyBackTransition() {
        navigatedForward = true // Prevents finishAffinity() in onPause().
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    private fun navigateBack(activityRef: Activity) {
        // The transition is applied to this instance through applyBackTransition, not through
        // activityRef.
        applyBackTransition()
    }

    override fun getBaseScreenName(): String {
        return "Product Overview - What's Follow Screen"
    }
}
