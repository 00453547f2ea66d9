// Stands in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which does not run under Maven: findViewById lookups for the ids the code uses.
package kotlinx.android.synthetic.main.sharer_settings_activity

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import com.fendaria.follow.R

/**
 * Looked up on each access; the plugin caches Activity views.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
