/*
 * Shows a help page whose toolbar title and body layout come from the launching intent's "title"
 * and "layout" extras, both resource ids. If either extra is missing, the screen closes at once
 * through onBackPressed.
 */
package com.fendaria.follow.presentation.dashboard

import android.os.Bundle
import android.view.ViewStub
import androidx.appcompat.widget.Toolbar
import com.fendaria.follow.R
import com.fendaria.follow.presentation.BaseActivity

class HelpInfoActivity : BaseActivity() {

    override fun getBaseScreenName() = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.help_info_activity)

        // Both extras must hold Int resource ids, because they are cast to Int below, and any
        // other type fails that cast.
        val title = intent.extras.get("title")
        val layout = intent.extras.get("layout")

        if (title != null && layout != null) {
            findViewById<Toolbar>(R.id.helpToolbar).apply {
                setTitle(getString(title as Int))
                setNavigationIcon(R.drawable.ic_close)
                setNavigationContentDescription(R.string.close)
                // The close icon leaves through the normal back handling.
                setNavigationOnClickListener { onBackPressed() }
            }

            val helpContent = findViewById<ViewStub>(R.id.helpContent)
            // layoutResource must be set before inflate(), and inflating replaces the stub with
            // that layout.
            helpContent.layoutResource = layout as Int

            findViewById<ViewStub>(R.id.helpContent).inflate()
        } else {
            onBackPressed()
        }
    }
}
