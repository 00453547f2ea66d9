package com.fendaria.follow.presentation.app_compat

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fendaria.appsupport.SubscriberSupport
import com.fendaria.follow.R
import com.fendaria.follow.presentation.BaseActivity
import com.fendaria.follow.presentation.dashboard.DashboardActivity
import com.fendaria.follow.presentation.invitations.InvitationActivity
import com.fendaria.follow.presentation.menu.ProductOverviewIntroActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import javax.inject.Inject

class SplashScreenActivity : BaseActivity(), LaunchPresenter.LaunchView {
    @Inject
    lateinit var productOverview: SubscriberSupport.AppFlags

    @Inject
    lateinit var presenter: LaunchPresenter

    private var errorDialog: Dialog? = null
    private var noticeDialog: AlertDialog? = null
    /**
     * Set before every presenter.start call. It is cleared by showOffline and showHome, so a later
     * resume or the Retry button can start again.
     */
    private var checkPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_screen_activity)

        // Only the first five characters of the version name are shown, so "1.2.3-beta" displays
        // as "1.2.3"; a shorter name is shown whole.
        findViewById<TextView>(R.id.splashVersion).text = if (packageManager.getPackageInfo(packageName, 0).versionName != null) {
            packageManager.getPackageInfo(packageName, 0).versionName.take(5)
        } else {
            // A null version name shows the unknown string in upper case instead.
            getString(R.string.unknown).uppercase()
        }

        findViewById<TextView>(R.id.splashCopyright).text = getString(
                R.string.about_menu_copyright,
                getString(R.string.copyright_symbol),
                getString(R.string.copyright_year)
        )
    }

    override fun getBaseScreenName(): String = "Splash Screen"

    override fun onResume() {
        super.onResume()
        // Routing runs on each resume, not only on create, so returning after fixing Play services
        // or leaving a dialog starts the check again, unless a check or notice dialog is pending.
        if (checkPending || noticeDialog?.isShowing == true) return
        // The listener is removed first; otherwise dismissing the old error dialog would call
        // routeToNextScreen and routing would run twice.
        errorDialog?.setOnDismissListener(null)
        errorDialog?.dismiss()
        routeToNextScreen()
    }

    override fun onDestroy() {
        // Open dialogs are dismissed here so no dialog window outlives the activity.
        if (noticeDialog?.isShowing == true) noticeDialog?.dismiss()
        if (errorDialog?.isShowing == true) errorDialog?.dismiss()
        super.onDestroy()
    }

    private fun routeToNextScreen() {
        when {
            isPlayServicesAvailable() -> { checkPending = true; presenter.start() }
            else -> showPlayServicesError()
        }
    }

    private fun isPlayServicesAvailable(): Boolean {
        // by pass on emulator builds
        if (Build.FINGERPRINT.contains("generic_x86")) {
            return true
        }
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
    }

    private fun showPlayServicesError() {
        val googleAPI = GoogleApiAvailability.getInstance()
        val result = googleAPI.isGooglePlayServicesAvailable(this)

        // The dialog cannot be cancelled, and its dismissal routes again. If services are still
        // unavailable, a new error dialog appears.
        errorDialog = googleAPI.getErrorDialog(this, result, 1)
        errorDialog?.setCancelable(false)
        errorDialog?.setOnDismissListener { routeToNextScreen() }
        errorDialog?.show()
    }

    override fun showOffline() {
        checkPending = false
        // A finishing activity gets no dialog, but checkPending is still cleared above.
        if (isFinishing) return
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.app_compat_no_internet))
                .setPositiveButton(getString(R.string.retry)) { _, _ -> noticeDialog?.dismiss(); checkPending = true; presenter.start() }
                .setNegativeButton(getString(R.string.exit_application)) { _, _ -> noticeDialog?.dismiss(); finish() }
                .setCancelable(false)

        noticeDialog = builder.create()
        noticeDialog?.setOnShowListener {
            // Colours are set in the show listener because the dialog's buttons are only available
            // once it is shown.
            noticeDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(this, R.color.buttonTextEnabled))
            noticeDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(this, R.color.buttonTextEnabled))
        }
        noticeDialog?.show()
    }

    /**
     * Despite the name, this shows a server-unavailable notice whose only button closes the splash
     * screen.
     */
    override fun showHome() {
        checkPending = false
        if (isFinishing) return
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.app_compat_server_unavailable))
                .setMessage(getString(R.string.app_compat_server_error_msg))
                .setPositiveButton(getString(R.string.ok)) { _, _ -> finish() }
                .setCancelable(false)

        noticeDialog = builder.create()
        noticeDialog?.setOnShowListener {
            noticeDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(this, R.color.buttonTextEnabled))
        }
        noticeDialog?.show()
    }

    override fun showSetup() {
        // The warning screen starts without extras or task flags, and the splash screen finishes
        // behind it.
        startActivity(Intent(this, AppCompatWarningActivity::class.java))
        finish()
    }

    override fun showLogin() {
        if (intent.hasExtra("invitationID")) {
            val intent = Intent(this, InvitationActivity::class.java)
            // hasExtra being true means extras is non-null here. All extras are forwarded, so the
            // invitation screen gets invitationID and anything else the launch carried.
            intent.putExtras(this.intent.extras!!)
            startActivity(intent)
        } else {
            if (!productOverview.isOverviewComplete()) {
                this.startActivity(Intent(this, ProductOverviewIntroActivity::class.java))
            } else {
                this.startActivity(Intent(this, DashboardActivity::class.java))
            }
        }
        // Every branch finishes the splash screen, so Back never returns to it.
        finish()
    }
}
