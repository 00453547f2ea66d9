// Stands in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which does not run under Maven: findViewById lookups for the ids the code uses.
package kotlinx.android.synthetic.main.high_notification_setting_activity

import android.app.Activity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.fendaria.follow.R

/**
 * Each getter calls findViewById on every access. The Kotlin Android Extensions plugin caches the
 * views it finds on an Activity.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.highSettingDetail: LinearLayout get() = findViewById(R.id.highSettingDetail)
val Activity.alertHolder: LinearLayout get() = findViewById(R.id.alertHolder)
val Activity.alert_info: TextView get() = findViewById(R.id.alert_info)
val Activity.valueHolder: LinearLayout get() = findViewById(R.id.valueHolder)
val Activity.valueThreshold: TextView get() = findViewById(R.id.valueThreshold)
val Activity.valueSubtext: TextView get() = findViewById(R.id.valueSubtext)
val Activity.timeHolder: LinearLayout get() = findViewById(R.id.timeHolder)
val Activity.timeSubtext: TextView get() = findViewById(R.id.timeSubtext)
val Activity.soundHolder: LinearLayout get() = findViewById(R.id.soundHolder)
val Activity.repeatHolder: LinearLayout get() = findViewById(R.id.repeatHolder)
val Activity.repeatSubtext: TextView get() = findViewById(R.id.repeatSubtext)
val Activity.settingsProgressBar: ProgressBar get() = findViewById(R.id.settingsProgressBar)
val Activity.saveButton: TextView get() = findViewById(R.id.saveButton)
