package base.tick

import com.fendaria.ext.timelineswimlane.TimeLineSwimLane
import com.fendaria.ext.timelineswimlane.TimeLineTickMark
import com.fendaria.graphcontainer.callbacks.KeyValueConsumer
import com.fendaria.graphcontainer.chart.element.TextLabel
import com.fendaria.graphcontainer.ui.BorderStyle
import com.fendaria.graphcontainer.ui.TextStyle

/**
 * Draws the time line's tick marks on its swim lane: a tick line hanging from the top edge at the
 * mark's position and the mark's label below the top edge, lowered by its bottom padding. T and H
 * name the axis tick types the caller pairs it with; the time line itself hands over a
 * [TimeLineTickMark] and its label style.
 */
abstract class TickRenderer<T, H>(private val view: TimeLineSwimLane) :
    KeyValueConsumer<TimeLineTickMark, TextStyle> {

    /**
     * A null style falls back to the lane's label style, so render always gets a list holding one
     * TextStyle.
     */
    override fun accept(key: TimeLineTickMark, t: TextStyle?) {
        render(key, arrayListOf(t ?: view.properties.labelAttribute))
    }

    /**
     * Uses the first [TextStyle] and the first [BorderStyle] in [output]; either one missing falls
     * back to the lane's own label or tick style.
     */
    open fun render(data: TimeLineTickMark, output: ArrayList<Any>?) {
        // A null list, or one without a TextStyle, still draws the label in the lane's label
        // style.
        val label = output?.firstOrNull { it is TextStyle } as TextStyle? ?: view.properties.labelAttribute
        val line = output?.firstOrNull { it is BorderStyle } as BorderStyle? ?: view.properties.tickMarkAttribute
        // A mark without a length of its own uses the lane's tick mark length; the line starts at
        // the label's y.
        view.drawLine(data.xPosition, 1000f, data.length ?: view.properties.tickMarkLength, 270f, line, null, 0, false)
        view.drawText(data.label, data.xPosition, 1000f, label, null, 0,
            TextLabel.HorizontalPivot.CENTER, TextLabel.VerticalPivot.TOP, false)
    }
}
