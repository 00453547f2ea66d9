/*
 * Shows the welcome screen of the product overview flow, logs an analytics event when
 * accessibility is enabled, and sends its one button either to the legal agreements screen or
 * straight to ProductOverviewActivity. The route depends on UserAcceptanceManager. When acceptance
 * is still needed, the device must be online, or a no-internet dialog is shown and the screen
 * stays put. As in ProductOverviewActivity, navigatedForward is set by each navigation this screen
 * starts. Once the overview is complete, onPause calls finishAffinity() only when the user leaves
 * without navigating.
 */
package com.fendaria.follow.presentation.menu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fendaria.appsupport.SubscriberSupport.AppFlags
import com.fendaria.follow.AnalyticsTracker
import com.fendaria.follow.R
import com.fendaria.follow.UserAcceptanceManager
import com.fendaria.follow.presentation.BaseActivity
import com.fendaria.follow.presentation.legal.LegalAgreementsActivity
import com.fendaria.follow.presentation.utils.ConnectivityHelper
import javax.inject.Inject

class ProductOverviewIntroActivity : BaseActivity() {
    @Inject lateinit var productOverview: AppFlags
    @Inject lateinit var analyticsProvider: AnalyticsTracker
    @Inject lateinit var legal: UserAcceptanceManager
    private var positiveButtonColor: Int = 0
    private var buttonTextColor: Int = 0
    private var buttonBackground: Int = 0
    /**
     * Set by applyForwardTransition and by the help path in onBackPressed, and never reset.
     */
    private var navigatedForward = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activityRef = this

        setContentView(R.layout.product_tour_intro_activity)

        val accessibilityManager = applicationContext.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

        // Logged each time onCreate runs, so a recreated activity, for example after rotation,
        // logs the event again.
        if(accessibilityManager.isEnabled) analyticsProvider.firebaseLog("accessibility_enabled")

        positiveButtonColor = ContextCompat.getColor(activityRef, R.color.dialogPositive)
        buttonTextColor = ContextCompat.getColor(activityRef, R.color.buttonTextEnabled)
        buttonBackground = R.drawable.button_hollow

        val understandButton = findViewById<View>(R.id.understandButton).findViewById<TextView>(R.id.button)
        understandButton.text = getString(R.string.understand)
        understandButton.setTextColor(buttonTextColor)
        understandButton.setBackgroundResource(buttonBackground)

        understandButton.setOnClickListener {
            if(legal.needsUserAcceptance()){
                // The connectivity check guards only the legal path; the overview path opens
                // without it.
                if (ConnectivityHelper.isOffline(activityRef)) {
                    ConnectivityHelper.showNoInternetDialog(activityRef, buttonTextColor)
                    // Returning early leaves this activity open and navigatedForward unset.
                    return@setOnClickListener
                }

                val legalAgreementIntent = Intent(activityRef, LegalAgreementsActivity::class.java)
                activityRef.startActivity(legalAgreementIntent)
                // The flag must be set before finish() triggers onPause, or a complete overview
                // would end the task here.
                applyForwardTransition(activityRef)
                activityRef.finish()
            }else{
                val productOverviewIntent = Intent(activityRef, ProductOverviewActivity::class.java)
                activityRef.startActivity(productOverviewIntent)
                applyForwardTransition(activityRef)
                activityRef.finish()
            }
        }
    }

    override fun onBackPressed() {
        // With the overview complete, Back goes to the help screen. Otherwise it closes every
        // activity in the task, leaving the flow entirely.
        if (productOverview.isOverviewComplete()) {
            startActivity(Intent(this, HelpActivity::class.java))
            // Set before finish() so the following onPause does not also call finishAffinity().
            navigatedForward = true
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            finish()
        } else {
            // Leaves the flag unset. onPause then sees an incomplete overview and only resets the
            // alert.
            finishAffinity()
        }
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
            if(!navigatedForward) finishAffinity()
        }
    }

    private fun applyForwardTransition(activityRef: Activity) {
        navigatedForward = true
        activityRef.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun getBaseScreenName(): String {
        return "Product Overview - Welcome Screen"
    }
}
