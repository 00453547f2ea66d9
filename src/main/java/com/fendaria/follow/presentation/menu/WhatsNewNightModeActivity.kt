/*
 * Shows the night-mode announcement with one Done button and sends the user on from there. Both
 * back paths return to WhatsNewLandscapeActivity. The companion's launchNextScreen picks the next
 * screen from AppFlags.isOverviewComplete and a pending invitation id. When the overview is not
 * yet complete, it starts the dashboard or invitation screen and then, one second later, a
 * TimerTask marks the overview complete and closes the old task's activities.
 */
package com.fendaria.follow.presentation.menu

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fendaria.WebAPI.legal.LegalAgreementPresenter
import com.fendaria.appsupport.SubscriberSupport.AppFlags
import com.fendaria.follow.R
import com.fendaria.follow.presentation.BaseActivity
import com.fendaria.follow.presentation.dashboard.DashboardActivity
import com.fendaria.follow.presentation.invitations.InvitationActivity
import com.fendaria.follow.presentation.invitations.InvitationFragment
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import javax.inject.Inject

/**
 * What's New screen introducing night mode.
 */
class WhatsNewNightModeActivity : BaseActivity() {
    /**
     * Holds a resolved color value, while buttonBackground holds a drawable resource id; both are
     * set in onCreate before the button is styled.
     */
    private var buttonTextColor: Int = 0
    private var buttonBackground: Int = 0

    /**
     * Late-initialized by injection, so it must be set before the Done click reads it.
     */
    @Inject
    lateinit var productOverview: AppFlags

    override fun getBaseScreenName(): String = "What's New - 4.0.0 Night Mode Screen"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.whats_new_night_mode_activity)

        setSupportActionBar(findViewById(R.id.toolbar))

        LegalAgreementPresenter.setupActionBarDefaults(supportActionBar, R.string.whats_new_night_mode_title)

        buttonTextColor = ContextCompat.getColor(this, R.color.buttonTextEnabled)
        buttonBackground = R.drawable.button_hollow

        val doneView = findViewById<View>(R.id.doneButton)
        // The TextView is looked up inside the included doneButton view, not in the activity root.
        val buttonView = doneView.findViewById<TextView>(R.id.button)
        buttonView.text = getString(R.string.done)
        buttonView.setTextColor(buttonTextColor)
        buttonView.setBackgroundResource(buttonBackground)
        buttonView.setOnClickListener {
            launchNextScreen(this, productOverview)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {

            // The toolbar's up arrow goes through onBackPressed, so both back paths lead to the
            // same screen.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Back does not pop the stack; it explicitly starts WhatsNewLandscapeActivity and finishes
     * this one.
     */
    override fun onBackPressed() {
        val intent = Intent(this, WhatsNewLandscapeActivity::class.java)
        startActivity(intent)

        // Called after startActivity so the reverse slide applies to this switch.
        overrideBackTransition(this)
        finish()
    }

    companion object Navigator {

        /**
         * Complete overview: opens HelpActivity and finishes the caller. Otherwise: opens
         * InvitationActivity or DashboardActivity, leaves the caller open, and schedules
         * FinishAffinityTask.
         */
        fun launchNextScreen(activity: Activity, productOverview: AppFlags) {
            // The timer is created on every call but only scheduled on the incomplete branch.
            val timer = Timer()
            val timerTask = FinishAffinityTask(productOverview, activity)

            if (productOverview.isOverviewComplete) {
                val intent = Intent(activity, HelpActivity::class.java)
                activity.startActivity(intent)
                overrideBackTransition(activity)
                activity.finish()
            } else {
                val pendingInvitationId = InvitationFragment.invitationId

                // Both a null id and this fixed UUID count as having no pending invitation.
                if (pendingInvitationId != null && pendingInvitationId != UUID.fromString("00000000-0000-0000-0000-000000000000")) {
                    val intent = Intent(activity, InvitationActivity::class.java)
                    // Tells InvitationActivity that it was reached from the product tour.
                    intent.putExtra("postProductTour", true)
                    activity.startActivity(intent)
                } else {
                    val intent = Intent(activity, DashboardActivity::class.java)
                    activity.startActivity(intent)
                }

                // The 1000 ms delay lets the new screen start before finishAffinity closes the
                // caller and the activities below it.
                timer.schedule(timerTask, 1000)
            }
        }

        private fun overrideBackTransition(activity: Activity) {
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }

        private fun overrideForwardTransition(activity: Activity) {
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }

        /**
         * Checks the flag again when it runs, so the overview is marked complete and the affinity
         * finished only while it is still incomplete.
         */
        private class FinishAffinityTask constructor(private val productOverview: AppFlags, private val activity: Activity) : TimerTask() {

            override fun run() {
                if (!productOverview.isOverviewComplete) {
                    productOverview.markOverviewComplete()
                    overrideForwardTransition(activity)
                    activity.finishAffinity()
                }
            }
        }
    }
}
