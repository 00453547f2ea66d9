/*
 * Shows the Contact screen with two rows: one dials technical support and one opens a callback
 * request page in WebViewActivity. Dialing needs the READ_PHONE_STATE permission. When it is
 * missing, the permission is requested, and dialTechSupport runs again from
 * onRequestPermissionsResult once it is granted, with request code 1 matching the two. Back,
 * whether from the system or the toolbar, goes to DashboardActivity with a reverse slide instead
 * of popping the stack.
 */
package com.fendaria.follow.presentation.menu

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.fendaria.WebAPI.legal.LegalAgreementPresenter
import com.fendaria.follow.R
import com.fendaria.follow.presentation.BaseActivity
import com.fendaria.follow.presentation.dashboard.DashboardActivity
import com.fendaria.follow.presentation.utils.ConnectivityHelper

class ContactActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.contact_activity)
        setSupportActionBar(findViewById(R.id.toolbar))
        LegalAgreementPresenter.setupActionBarDefaults(supportActionBar, R.string.contact)

        // Both rows use the shared row layout, so each title view is found inside its own row.
        findViewById<View>(R.id.callTechSupport).findViewById<TextView>(R.id.aboutItemTitle).text =
            getString(R.string.about_menu_call_tech_support)
        findViewById<View>(R.id.requestCallback).findViewById<TextView>(R.id.aboutItemTitle).text =
            getString(R.string.about_menu_online_support)

        findViewById<View>(R.id.callTechSupport).setOnClickListener {
            onCallTechSupport(this)
        }
        findViewById<View>(R.id.requestCallback).setOnClickListener {
            openRequestCallback(this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun getBaseScreenName(): String = "Menu - Contact Screen"

    /**
     * Starts a new DashboardActivity and finishes this one; the toolbar's up arrow also reaches
     * here through onOptionsItemSelected.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, DashboardActivity::class.java))
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }

    private fun dialTechSupport() {
        // Returns right after requesting; the call continues only through the permission callback,
        // and a denial leaves the tap with no effect.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_PHONE_STATE), 1)
            return
        }

        val tC = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        // PHONE_TYPE_NONE means the device has no voice radio, so the number is shown in a dialog
        // instead; because cancelable is false, only the OK button closes it.
        if (tC.phoneType == TelephonyManager.PHONE_TYPE_NONE) {
            AlertDialog.Builder(this@ContactActivity)
                .setTitle(R.string.menu_title)
                .setMessage(R.string.tech_support_phone_number)
                .setPositiveButton(R.string.ok , null)
                .setCancelable(false)
                .show()
        } else {
            // Strip leading and trailing whitespace and control characters
            val supportPhoneNumber = getString(R.string.tech_support_phone_number).trim { it <= ' ' }
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call
            // itself.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$supportPhoneNumber")))
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Request code 1 matches the one used in dialTechSupport; an empty result array, as when
        // the request is interrupted, is ignored.
        if (requestCode == 1 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            dialTechSupport()
        }
    }

    companion object {
        private fun onCallTechSupport(context: ContactActivity) = context.run {
            dialTechSupport()
        }

        /**
         * The offline check runs after the intent is built; return@run leaves the lambda without
         * starting the activity or applying the transition.
         */
        private fun openRequestCallback(context: ContactActivity) = context.run {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.apply {
                putExtra("webViewTitle", R.string.about_menu_online_support)
                putExtra("webViewUrl", getString(R.string.request_callback_url))
                putExtra("from_contact", true)
            }
            if (ConnectivityHelper.isOffline(context)) {
                ConnectivityHelper.showNoInternetDialog(context)
                return@run
            }
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }
}
