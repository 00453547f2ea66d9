/*
 * Builds the About screen. Each reusable row in the about layout gets its title and subtitle from
 * string resources, the app config, the package version or the session's account name, and two
 * rows open web pages. The terms and privacy rows build a WebViewActivity intent and pass it to
 * launchIfOnline. That helper starts it only when ConnectivityHelper does not report the device
 * offline, and otherwise shows its no-internet dialog. The companion helpers take the activity as
 * a parameter because the companion has no instance of its own; being private inside the class,
 * they are still callable from onCreate.
 */
package com.fendaria.follow.presentation.menu

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import com.fendaria.WebAPI.legal.LegalAgreementPresenter
import com.fendaria.follow.AppConfig
import com.fendaria.follow.R
import com.fendaria.follow.presentation.BaseActivity
import com.fendaria.follow.presentation.utils.ConnectivityHelper
import java.util.Locale
import javax.inject.Inject

class AboutActivity : BaseActivity() {

    /**
     * Read in onCreate to fill the software number row; accessing this lateinit property before it
     * has been injected throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var appConfig : AppConfig
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.about_activity)
        setSupportActionBar(findViewById(R.id.toolbar))
        LegalAgreementPresenter.setupActionBarDefaults(supportActionBar, R.string.about)

        findViewById<View>(R.id.termsOfUse).setOnClickListener {
            // The title extra is a string resource id (an Int) while the URL extra is the resolved
            // string, so the receiver has to read the two with different types.
            val intent = Intent(this, WebViewActivity::class.java)
            intent.apply {
                putExtra("webViewUrl", getString(R.string.terms_of_use_url))
                putExtra("webViewTitle", R.string.about_menu_terms_of_use_title)
                putExtra("from_about", true)
            }
            launchIfOnline(this, intent)
                // Overrides the pending transition so the next screen slides in from the right
                // while this one slides out to the left.
                applySlideTransition(this)
        }

        findViewById<View>(R.id.privacyPolicy).setOnClickListener {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.apply {
                putExtra("webViewUrl", getString(R.string.privacy_practices_url))
                putExtra("webViewTitle", R.string.about_menu_privacy_policy_title)
                putExtra("from_about", true)
            }
            launchIfOnline(this, intent)
                applySlideTransition(this)
        }

        // Every row is an included layout sharing the ids aboutItemTitle and aboutItemSubtitle, so
        // the row is found first and the text view is looked up inside it; a lookup of
        // aboutItemTitle from the activity root would only return the first match.
        val softwareNumberTitle = findViewById<View>(R.id.softwareNumber).findViewById<TextView>(R.id.aboutItemTitle)
        softwareNumberTitle.text = getString(R.string.about_menu_software_number_title)
        val softwareNumberSubtitle = findViewById<View>(R.id.softwareNumber).findViewById<TextView>(R.id.aboutItemSubtitle)
        softwareNumberSubtitle.text = appConfig.softwareNumber

        val softwareVersionTitle = findViewById<View>(R.id.softwareVersion).findViewById<TextView>(R.id.aboutItemTitle)
        softwareVersionTitle.text = getString(R.string.about_menu_software_version_title)
        val softwareVersionSubtitle = findViewById<View>(R.id.softwareVersion).findViewById<TextView>(R.id.aboutItemSubtitle)
        // versionName can be null, and in that case the localized "unknown" text, upper-cased with
        // the default locale, is shown instead.
        val version = packageManager.getPackageInfo(packageName, 0).versionName
            ?: getString(R.string.unknown).uppercase(Locale.getDefault())
        // Only the first five characters of the version are shown
        val shortVersion = version.take(5)

        // For example, a versionName of "1.4.2-release" is shown as "1.4.2"; the fallback text is
        // cut to five characters as well.
        softwareVersionSubtitle.text = shortVersion

        val accountIdTitle = findViewById<View>(R.id.accountId).findViewById<TextView>(R.id.aboutItemTitle)
        accountIdTitle.text = getString(R.string.about_menu_account_id_title)
        val accountIdSubtitle = findViewById<View>(R.id.accountId).findViewById<TextView>(R.id.aboutItemSubtitle)
        accountIdSubtitle.text = appSession.getAccountName()

        val copyRightTitle = findViewById<View>(R.id.copyRight).findViewById<TextView>(R.id.aboutItemTitle)
        copyRightTitle.text = getString(R.string.about_menu_copyright_title)
        val copyRightSubtitle = findViewById<View>(R.id.copyRight).findViewById<TextView>(R.id.aboutItemSubtitle)
        copyRightSubtitle.text = getString(R.string.about_menu_copyright, getString(R.string.copyright_symbol), getString(R.string.copyright_year))

        // The terms and privacy rows only get titles here; their subtitles are left as the layout
        // defines them.
        val termsOfUseTitle = findViewById<View>(R.id.termsOfUse).findViewById<TextView>(R.id.aboutItemTitle)
        termsOfUseTitle.text = getString(R.string.about_menu_terms_of_use_title)

        val privacyPolicyTitle = findViewById<View>(R.id.privacyPolicy).findViewById<TextView>(R.id.aboutItemTitle)
        privacyPolicyTitle.text = getString(R.string.about_menu_privacy_policy_title)

        // Only the four informational rows are marked disabled for accessibility; the two
        // clickable link rows keep their normal state.
        disableAccessibility(findViewById(R.id.softwareNumber))
        disableAccessibility(findViewById(R.id.softwareVersion))
        disableAccessibility(findViewById(R.id.accountId))
        disableAccessibility(findViewById(R.id.copyRight))

    }

    /**
     * The toolbar's up arrow is handled as a back press; every other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    /**
     * Fixed screen name supplied to BaseActivity for this screen.
     */
    override fun getBaseScreenName(): String = "Menu - About Screen"

    companion object {
        /**
         * Replaces the view's delegate so that every node info built for it is marked not enabled;
         * the view still draws and stays in the hierarchy, and the null check covers the nullable
         * parameter.
         */
        private fun disableAccessibility(view: View) {
            view.accessibilityDelegate = object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo?) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    if (info != null) {
                        info.isEnabled = false
                    }
                }
            }
        }

        private fun applySlideTransition(context: AboutActivity) = context.run {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }

        /**
         * When offline the dialog is shown and the intent is dropped, not kept for later.
         */
        private fun launchIfOnline(context: AboutActivity, intent: Intent) {
            if (ConnectivityHelper.isOffline(context)) {
                ConnectivityHelper.showNoInternetDialog(context)
                return
            }
            context.startActivity(intent)
        }
    }
}
