// Stands in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which does not run under Maven: findViewById lookups for the ids the code uses.
package kotlinx.android.synthetic.main.sharer_detail_fragment.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fendaria.follow.R

val View.errorText: TextView get() = findViewById(R.id.errorText)
val View.sharerImage: ImageView get() = findViewById(R.id.sharerImage)
val View.egvText: TextView get() = findViewById(R.id.egvText)
val View.egvUnitsText: TextView get() = findViewById(R.id.egvUnitsText)
val View.noDataAlert: TextView get() = findViewById(R.id.noDataAlert)
val View.trendArrow: TextView get() = findViewById(R.id.trendArrow)
