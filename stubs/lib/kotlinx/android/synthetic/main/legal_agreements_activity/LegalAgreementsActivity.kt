// Stands in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which does not run under Maven: findViewById lookups for the ids the code uses.
package kotlinx.android.synthetic.main.legal_agreements_activity

import android.app.Activity
import android.webkit.WebView
import android.widget.ProgressBar
import com.fendaria.follow.R

/**
 * Looked up on each access; the plugin caches Activity views.
 */
val Activity.eulaWebView: WebView get() = findViewById(R.id.eulaWebView)
val Activity.progressBar: ProgressBar get() = findViewById(R.id.progressBar)
