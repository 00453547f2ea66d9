// Stands in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which does not run under Maven: findViewById lookups for the ids the code uses.
package kotlinx.android.synthetic.main.sharer_detail_fragment

import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fendaria.ext.timelineswimlane.TimeLineSwimLane
import com.fendaria.follow.R
import com.fendaria.glucose.ui.GlucoseSwimLane
import com.fendaria.graphcontainer.ui.GraphContainer

/**
 * These getters throw NullPointerException while the fragment has no view. The plugin's lookups
 * give null in that case, and they cache the views they find, while these search again on each
 * access.
 */
val Fragment.fragmentToolbar: Toolbar get() = view!!.findViewById(R.id.fragmentToolbar)
val Fragment.errorBanner: FrameLayout get() = view!!.findViewById(R.id.errorBanner)
val Fragment.swipeRefresh: SwipeRefreshLayout get() = view!!.findViewById(R.id.swipeRefresh)
val Fragment.sharerData: CardView get() = view!!.findViewById(R.id.sharerData)
val Fragment.sharerName: TextView get() = view!!.findViewById(R.id.sharerName)
val Fragment.timeAgoText: TextView get() = view!!.findViewById(R.id.timeAgoText)
val Fragment.glucoseData: FrameLayout get() = view!!.findViewById(R.id.glucoseData)
val Fragment.egvText: TextView get() = view!!.findViewById(R.id.egvText)
val Fragment.trendArrow: TextView get() = view!!.findViewById(R.id.trendArrow)
val Fragment.egvUnitsText: TextView get() = view!!.findViewById(R.id.egvUnitsText)
val Fragment.progressBar: ProgressBar get() = view!!.findViewById(R.id.progressBar)
val Fragment.graphContainer: GraphContainer get() = view!!.findViewById(R.id.graphContainer)
val Fragment.glucoseSwimLane: GlucoseSwimLane get() = view!!.findViewById(R.id.glucoseSwimLane)
val Fragment.timeLineSwimLane: TimeLineSwimLane get() = view!!.findViewById(R.id.timeLineSwimLane)
