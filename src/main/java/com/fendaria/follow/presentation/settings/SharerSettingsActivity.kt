/*
 * Shows a settings screen by inflating its layout, making the layout's toolbar the support action
 * bar, and applying shared action-bar defaults titled with the settings string.
 */
package com.fendaria.follow.presentation.settings

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.fendaria.WebAPI.legal.LegalAgreementPresenter
import com.fendaria.follow.R
import com.fendaria.follow.presentation.BaseActivity
import kotlinx.android.synthetic.main.sharer_settings_activity.toolbar

class SharerSettingsActivity : BaseActivity() {

    override fun getBaseScreenName(): String {
        return "Notification Settings Screen"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated first, because the synthetic toolbar lookup below finds its
        // view in this layout.
        setContentView(R.layout.sharer_settings_activity)
        // Installing the toolbar here means supportActionBar refers to it when the defaults are
        // applied next.
        setSupportActionBar(toolbar as Toolbar)
        LegalAgreementPresenter.setupActionBarDefaults(supportActionBar, R.string.action_settings, 0, 4)
    }

}
