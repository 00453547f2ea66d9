// Stands in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which does not run under Maven: findViewById lookups for the ids the code uses.
package kotlinx.android.synthetic.main.high_notification_setting_activity.view

import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.fendaria.follow.R

val View.alertTitle: TextView get() = findViewById(R.id.alertTitle)
val View.alertSwitch: Switch get() = findViewById(R.id.alertSwitch)
val View.soundSubtext: TextView get() = findViewById(R.id.soundSubtext)
