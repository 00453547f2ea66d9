/*
 * Keeps a tree of chart nodes for drawing a graph: a base node holding a plot area, which wraps a
 * scrolling gesture node, and a HUD node drawn above it. getRootNode builds the tree lazily. The
 * add methods create text, line or path nodes, styled from the given attribute objects, and attach
 * them either to the HUD (dynamic) or to the gesture node. reset empties both containers, and
 * pixelToValue converts a screen x inside the plot area's borders into a data value.
 */
package com.fendaria.graphcontainer.ui

import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.core.util.Pair
import com.fendaria.graphcontainer.chart.BorderElement
import com.fendaria.graphcontainer.chart.ChartNode
import com.fendaria.graphcontainer.chart.LineElement
import com.fendaria.graphcontainer.chart.NodeLayout
import com.fendaria.graphcontainer.chart.PathSeries
import com.fendaria.graphcontainer.chart.Range
import com.fendaria.graphcontainer.chart.RectBar as RectNode
import com.fendaria.graphcontainer.chart.ScrollElement
import com.fendaria.graphcontainer.chart.element.TextLabel

public open class GraphCanvas {
    private val clearPaint: Paint = Paint()
    private val fillPaint: Paint = Paint()
    /**
     * Null until the first getRootNode call, which builds and caches the tree.
     */
    private var rootNode: RectNode? = null
    private val plotArea: BorderElement = BorderElement()
    private val gestureNode: ScrollElement = ScrollElement()
    /**
     * The same range instance is passed to NodeLayout.normalizeBound and then to resolveX on every
     * pixelToValue call.
     */
    private val origin: Range = Range()
    private val hudNode: RectNode = RectNode()

    init {
        clearPaint.color = 0x00000000
        clearPaint.isAntiAlias = true
        clearPaint.style = Paint.Style.FILL
        // CLEAR mode with a transparent colour makes this paint erase what lies under a shape
        // drawn with it, rather than paint over it.
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        fillPaint.isAntiAlias = true
        fillPaint.style = Paint.Style.FILL
    }

    public fun getRootNode(): RectNode {
        // Later calls return the cached tree, so the children below are added only once.
        rootNode?.let { return it }
        rootNode = RectNode()
        val base = rootNode!!

        //gesture node
        gestureNode.setName(TAG_GESTURE)

        //plot area
        plotArea.setName(PLOTTABLE_AREA)
        // The plot area sits on layer 1, while the HUD gets Int.MAX_VALUE so that it sorts above
        // it.
        plotArea.setLayer(1)
        plotArea.addChild(gestureNode)

        //hud stuffs
        hudNode.setLayer(Int.MAX_VALUE)//force drawing on top
        hudNode.setName(HUD)

        base.setName(TAG_BASE)

        // The resulting tree has base holding the plot area, which holds the gesture node, and
        // base also holding the HUD.
        base.addChild(plotArea)
        base.addChild(hudNode)

        return base
    }

    public fun getGestureNode(): ScrollElement {
        return gestureNode
    }

    public fun setPlotMargin(color: Int) {
        plotArea.setColor3(color)
    }

    private var offsetX: Int = 0
    private var offsetY: Int = 0

    public fun setOffset(offsetX: Int, offsetY: Int) {
        this.offsetX = offsetX
        this.offsetY = offsetY
    }

    public fun pixelToValue(width: Int, x: Float): Float? {
        // Rejects x outside the plot area's outer-border insets; for example, with width 1000,
        // left 40 and right 20, only x from 40 to 980 is converted and anything else returns null.
        if (x < plotArea.getOuterBorder().left || x > width - plotArea.getOuterBorder().right) return null
        // normalizeBound runs first because resolveX receives the same origin range.
        NodeLayout.normalizeBound(origin, gestureNode.getBoundX(), plotArea.getBoundX())
        return NodeLayout.resolveX(origin, NodeLayout.pixelsToPerMille(width.toFloat(), x))
    }

    /**
     * Removes every node added through addText, addLine and addPath, then shows the status label
     * again if one named TAG_STATUS exists.
     */
    public open fun reset() {
        gestureNode.clearChildren()
        hudNode.clearChildren()
        setStatusVisible(true)
    }

    public fun addText(text: String, x: Float, y: Float, textAttribute: TextStyle, name: String?, depth: Int, pivotX: TextLabel.HorizontalPivot, pivotY: TextLabel.VerticalPivot, dynamic: Boolean) {
        val element: TextLabel = TextLabel()
        element.setPosition(x, y)
        element.setLayer(depth)
        element.setName(name)
        element.setPivotX(pivotX)
        element.setPivotY(pivotY)
        element.setTopOffset(textAttribute.getTextPadding().top)
        element.setBottomOffset(textAttribute.getTextPadding().bottom)
        element.setLeftOffset(textAttribute.getTextPadding().left)
        element.setRightOffset(textAttribute.getTextPadding().right)

        val textPaint: Paint = Paint()
        textPaint.color = textAttribute.getTextColor()
        textPaint.textSize = textAttribute.getTextSize()
        textPaint.typeface = textAttribute.getTypeface()
        element.setText(text)
        element.setPaint(textPaint)
        addNode(dynamic, element)
        // Adding any element hides the status label; only reset shows it again.
        setStatusVisible(false)
    }

    public fun addLine(x: Float, y: Float, length: Float, angleInDegrees: Float, lineAttribute: BorderStyle, name: String?, depth: Int, dynamic: Boolean) {
        val element: LineElement = LineElement()
        element.setLengthAndAngle(x, y, length, angleInDegrees)
        element.setColor4(lineAttribute.getColor())
        element.setStrokeWidth2(lineAttribute.getWidth())
        // The style's enabled flag controls dashing here, whereas in addPath it controls whether
        // the path is closed.
        element.setDashed(lineAttribute.isEnabled())
        element.setLayer(depth)
        element.setPadding(lineAttribute.getPadding())
        element.setName(name)
        addNode(dynamic, element)
        setStatusVisible(false)
    }

    public fun addPath(coordinates: List<out Pair<Float, Float>>, attribute: StrokeStyle, name: String?, depth: Int, dynamic: Boolean) {
        val element: PathSeries = PathSeries()
        element.setLayer(depth)
        element.setCoordinates(coordinates)
        val strokeColor: Int = attribute.getColor()
        element.getPaint().color = strokeColor
        element.setStrokeWidth3(attribute.getWidth())
        element.setClosed(attribute.isEnabled())
        element.setName(name)
        addNode(dynamic, element)
        setStatusVisible(false)
    }

    /**
     * Dynamic nodes go to the HUD, which is drawn on top and lies outside the scrolling gesture
     * node; other nodes go into the gesture node and scroll with the plot. The dynamic branch
     * calls getRootNode, so it builds the tree if needed, and finds the HUD by a literal equal to
     * the HUD constant.
     */
    private fun addNode(dynamic: Boolean, node: ChartNode) {
        if (dynamic) {
            (this.getRootNode().findByName("HUD") as RectNode).addChild(node)
        } else {
            gestureNode.addChild(node)
        }
    }

    private fun setStatusVisible(visible: Boolean) {
        // If no node named TAG_STATUS is found, the ?. call makes this do nothing.
        val status: TextLabel? = getRootNode().findByName(TAG_STATUS) as TextLabel?
        status?.setVisible(visible)
    }

    /**
     * Sets the outer border of the plottable area.
     *
     * @param squareBorder
     */
    public open fun setPadding(squareBorder: SquareBorder) {
        plotArea.setOuterBorder(squareBorder)
    }

    public fun getPadding(): SquareBorder {
        return plotArea.getOuterBorder()
    }

    public fun setOuterPadding(squareBorder: SquareBorder) {
        // Despite its name, this writes the plot area's inner border; setPadding writes the outer
        // one that pixelToValue checks.
        plotArea.setInnerBorder(squareBorder)
    }

    public companion object {
        /**
         * Names set on the tree's nodes and used to find them again with findByName.
         */
        private const val TAG_BASE: String = "TAG_BASE"
        private const val TAG_STATUS: String = "TAG_STATUS"
        private const val HUD: String = "HUD"
        private const val TAG_GESTURE: String = "TAG_GESTURE"
        private const val PLOTTABLE_AREA: String = "PLOTTABLE_AREA"
    }
}
