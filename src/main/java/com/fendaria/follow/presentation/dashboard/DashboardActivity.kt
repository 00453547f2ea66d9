/*
 * Runs the dashboard screen, which has a navigation drawer, a toolbar and a day/night toggle in
 * the options menu. onCreate clears the app's notifications, hides the debug drawer item, sends
 * drawer taps to other activities and sets up the toolbar. The two companion flags are shared by
 * every instance. The night-mode toggle sets isNightModeChanging and then finishes and restarts
 * the activity, so onDestroy can tell a theme restart from a real exit and resets isFreshLaunch
 * only on a real exit. onResume clears isFreshLaunch, and onStop stops the alert sound.
 */
package com.fendaria.follow.presentation.dashboard

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.fendaria.WebAPI.legal.LegalAgreementPresenter
import com.fendaria.follow.AnalyticsTracker
import com.fendaria.follow.R
import com.fendaria.follow.presentation.BaseActivity
import com.fendaria.follow.presentation.menu.AboutActivity
import com.fendaria.follow.presentation.menu.ContactActivity
import com.fendaria.follow.presentation.menu.HelpActivity
import com.fendaria.follow.presentation.utils.AlertSoundPlayer
import com.fendaria.follow.presentation.utils.ThemeMode
import com.google.android.material.navigation.NavigationView
import javax.inject.Inject

class DashboardActivity : BaseActivity() {

    @Inject
    lateinit var soundHelper: AlertSoundPlayer

    @Inject
    lateinit var analyticsProvider: AnalyticsTracker

    companion object {
        /**
         * Static across instances: set to true just before the theme restart, and set back to
         * false by the onDestroy of the instance being replaced.
         */
        var isNightModeChanging = false
        /**
         * Stays true until the first onResume, and goes back to true in onDestroy only when that
         * destroy was not caused by the night-mode toggle.
         */
        var isFreshLaunch = true
    }

    override fun getBaseScreenName() = "Dashboard Screen"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dashboard_activity)

        // cancelAll clears every notification this app has posted, each time the dashboard is
        // created, including after a theme restart.
        val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancelAll()


        val navView = findViewById<NavigationView>(R.id.navigationDrawerView)
        val debugSettings = navView.menu.findItem(R.id.navDebugSettingMenu)
        // The item is hidden on every create, and the handler below checks isVisible before
        // launching, so a hidden item starts nothing.
        debugSettings.isVisible = false

        findViewById<NavigationView>(R.id.navigationDrawerView).apply {
            setNavigationItemSelectedListener { menuItem ->
                this@DashboardActivity.findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawers()
                when (menuItem.itemId) {
                    R.id.navAboutMenu -> {
                        val intent = Intent(this@DashboardActivity, AboutActivity::class.java)
                        startActivity(intent)
                    }
                    R.id.navContactMenu -> {
                        // upload() on the inherited bulkDataUtil runs before the contact screen
                        // starts.
                        bulkDataUtil.upload()
                        val intent = Intent(this@DashboardActivity, ContactActivity::class.java)
                        startActivity(intent)
                    }
                    R.id.navHelpMenu -> {
                        val intent = Intent(this@DashboardActivity, HelpActivity::class.java)
                        startActivity(intent)
                    }
                    R.id.navDebugSettingMenu -> {
                        if (menuItem.isVisible) {
                            // The settings screen is found by action string rather than by class,
                            // and FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                            val intent = Intent("com.fendaria.android.follow.action.DEBUG_SETTINGS")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }
                    }
                }
                // Returning false tells NavigationView not to mark the item as selected, so no
                // drawer entry stays highlighted.
                false
            }
        }

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The toolbar's home icon is set to ic_menu, and a tap on it arrives in
        // onOptionsItemSelected as android.R.id.home.
        LegalAgreementPresenter.setupActionBar(supportActionBar, R.string.app_title, R.drawable.ic_menu)


    }

    override fun onResume() {
        super.onResume()
        isFreshLaunch = false


    }

    override fun onStop() {
        // The sound is stopped before super.onStop, so it does not keep playing once the screen is
        // no longer visible.
        soundHelper.stop()
        super.onStop()
    }

    override fun onDestroy() {
        // A destroy that follows the toggle only flips the flag back to false; any other destroy
        // marks the next creation as a fresh launch.
        if (isNightModeChanging) {
            isNightModeChanging = !isNightModeChanging
        } else {
            isFreshLaunch = true
        }
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_dashboard, menu)

        // getItem(0) requires the night-mode toggle to be the first item in menu_dashboard.
        val item = menu.getItem(0)
        LegalAgreementPresenter.updateToggleTitle(item, this)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            android.R.id.home -> {
                analyticsProvider.firebaseLog("hamburger_menu_clicked")
                val drawer = findViewById<DrawerLayout>(R.id.drawerLayout)
                drawer.openDrawer(GravityCompat.START)
                true
            }
             R.id.actionModeChange->{
                 analyticsProvider.firebaseLog("night_mode_toggled")
                 // Set before finish() so that the onDestroy of this instance sees it.
                 isNightModeChanging = true;

                 val mode = LegalAgreementPresenter.getDayNightMode(this);

                 // The stored mode is compared with ThemeMode.Night.ordinal: a stored Night
                 // switches to Day, and any other stored value switches to Night.
                 if(mode == ThemeMode.Night.ordinal){
                     AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                     LegalAgreementPresenter.setDayNightMode(this,ThemeMode.Day)
                 }else{
                     AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                     LegalAgreementPresenter.setDayNightMode(this,ThemeMode.Night)
                 }

                 LegalAgreementPresenter.updateToggleTitle(item,this)
                 // The activity finishes and restarts with its own intent so the new theme takes
                 // effect, and overridePendingTransition(0, 0) on both sides suppresses the swap
                 // animations.
                 finish();
                 overridePendingTransition(0, 0);
                 startActivity(intent);
                 overridePendingTransition(0, 0);
                 true
             }
            else -> super.onOptionsItemSelected(item)
        }
    }
    override fun onBackPressed() {
        // Back closes this activity and every activity below it in the task, so the app exits
        // instead of returning to earlier screens.
        finishAffinity()
    }
}
