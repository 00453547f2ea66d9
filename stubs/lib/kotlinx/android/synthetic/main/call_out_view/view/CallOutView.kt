// Stands in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which does not run under Maven: findViewById lookups for the ids the code uses.
package kotlinx.android.synthetic.main.call_out_view.view

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendaria.follow.R
import com.fendaria.follow.presentation.callout.CallOutTouchLine

val View.overlayHeader: ConstraintLayout get() = findViewById(R.id.overlayHeader)
val View.egvTextView: TextView get() = findViewById(R.id.egvTextView)
val View.egvUnitsTextView: TextView get() = findViewById(R.id.egvUnitsTextView)
val View.dateTimeTextView: TextView get() = findViewById(R.id.dateTimeTextView)
val View.touchLine: CallOutTouchLine get() = findViewById(R.id.touchLine)
