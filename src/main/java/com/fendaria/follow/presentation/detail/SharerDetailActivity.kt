/*
 * Shows one sharer's details and keeps the follower on this screen only while they may view that
 * sharer. The sharer id comes from the launching intent and is passed as an argument to a portrait
 * or landscape fragment. Each time fragments resume, the follower's subscriptions are fetched, and
 * a zero-permission match for this sharer sends the user to the dashboard. Resuming cancels this
 * app's notifications, stopping halts the alert sound, and the Up button goes through navigateUp.
 */
package com.fendaria.follow.presentation.detail

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.fendaria.WebAPI.legal.LegalAgreementPresenter.navigateUp
import com.fendaria.common.service.core.api.Response
import com.fendaria.common.service.core.model.SubscriptionInfo
import com.fendaria.follow.AnalyticsTracker
import com.fendaria.follow.R
import com.fendaria.follow.core.api.FollowSubscriberService
import com.fendaria.follow.presentation.BaseActivity
import com.fendaria.follow.presentation.dashboard.DashboardActivity
import com.fendaria.follow.presentation.utils.AlertSoundPlayer
import com.fendaria.follow.presentation.utils.replaceFragment
import com.fendaria.follow.util.Result as RequestStatus
import com.fendaria.follow.util.ApiClient
import java.util.UUID
import javax.inject.Inject

class SharerDetailActivity : BaseActivity() {
    /**
     * Null when the intent has no "sharer_id" extra or it is not a UUID.
     */
    private var sharerId: UUID? = null

    private var screenTitle: String = ""
    /**
     * The screen name stays empty until setScreenTitle is called.
     */
    override fun getBaseScreenName(): String = screenTitle

    @Inject
    lateinit var soundHelper: AlertSoundPlayer

    @Inject
    lateinit var subscriberService: FollowSubscriberService

    @Inject
    lateinit var analyticsProvider: AnalyticsTracker

    fun setScreenTitle(n: String){
        screenTitle = n
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sharer_detail_activity)
        // The safe cast gives null instead of throwing on a missing or mistyped extra.
        sharerId = intent.getSerializableExtra("sharer_id") as? UUID
        // The fragment reads its argument under "sharerId", not the intent's "sharer_id" key.
        val bundle = Bundle().apply { putSerializable("sharerId", sharerId) }

        // Any orientation other than portrait, including undefined, gets the landscape fragment.
        val fragment: Fragment =
                if(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                    SharerDetailFragment() else SharerDetailLandscapeFragment()
        fragment.arguments = bundle
        // Nothing is added to the back stack, so Back leaves the activity rather than removing the
        // fragment.
        replaceFragment(
                fragment = fragment,
                frameId = android.R.id.content,
                addToBackStack = false
        )
    }

    override fun onResumeFragments() {
        // Runs on every fragment resume, so permissions lost while the user was away are caught on
        // return.
        ApiClient.request(::permissionCheckCallBack, analyticsProvider) {
            response: Response<List<SubscriptionInfo>> -> subscriberService.readSubscriptions(response)
        }

        super.onResumeFragments()
    }

    @Suppress("UNCHECKED_CAST")
    private fun permissionCheckCallBack(result: RequestStatus) {
        when (result) {
            is RequestStatus.Success<*> -> {
                // The cast relies on readSubscriptions having produced a List<SubscriptionInfo>.
                val subscriptionInfo = result.value as List<SubscriptionInfo>
                subscriptionInfo.forEach {
                    // Only the subscription for this sharer matters; the loop keeps running after
                    // finish().
                    if (it.subscriptionId == sharerId) {
                        if (it.permissions == 0) { // The follower lacks permission to view this sharer.
                            val intent = Intent(this, DashboardActivity::class.java)
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            }
            else -> Unit
        }
    }

    companion object {}

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_sharer_detail, menu)
        return true
    }

    override fun onResume() {
        // Cancels the notifications this app has posted once the sharer's screen is visible again.
        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE).run {
            this as NotificationManager
            this.cancelAll()
        }
        super.onResume()
    }

    override fun onStop() {
        soundHelper.stop()
        super.onStop()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when(item.itemId) {
                // The Up arrow in the action bar.
                android.R.id.home -> {
                    navigateUp(this)
                    true
                }
                else -> {
                    super.onOptionsItemSelected(item)
                }
            }
}
