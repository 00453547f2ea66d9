/*
 * Draws a vertical guide line at the last touched x, plus a thin header strip across the top with
 * a V notch and an arrow centered on that same x. Touches only store x and request a redraw, and
 * onDraw rebuilds all three paths from it. The setters only change paints, so new colors appear on
 * the next redraw.
 */
package com.fendaria.follow.presentation.callout

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.fendaria.follow.R

class CallOutTouchLine(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Starts at -1, so before any touch the line is drawn just off the left edge.
     */
    private var touchX = -1f
    private val headerPath = Path()
    private val linePath = Path()
    private val arrowPath = Path()
    private var linePaint = Paint()
    private val headerPaint = Paint()
    private val arrowPaint = Paint()

    init {
        // Default style is a solid gray line
        linePaint.color = ContextCompat.getColor(context, R.color.gray)
        linePaint.strokeWidth = 2f
        linePaint.style = Paint.Style.STROKE

        headerPaint.color = ContextCompat.getColor(context, R.color.gray)

        arrowPaint.color = ContextCompat.getColor(context, R.color.white)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        touchX = event.x
        invalidate()

        // Returning true claims the whole gesture, so later move events keep arriving here.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val x = touchX
        linePath.reset()
        // Starting at -25 runs the line past the top edge, where the canvas clips it.
        linePath.moveTo(x, -25f)
        linePath.lineTo(x, canvas.height.toFloat())
        canvas.drawPath(linePath, linePaint)

        val x1 = touchX
        headerPath.reset()
        headerPath.moveTo(0f, 2f)
        // Filled shape: a 2 px strip across the full width with a 50 px wide triangle dipping to
        // y=30 under touchX, e.g. touchX=100 gives points 75, 100 and 125.
        headerPath.lineTo(x1 - 25f, 2f)
        headerPath.lineTo(x1, 30f)
        headerPath.lineTo(x1 + 25f, 2f)
        headerPath.lineTo(canvas.width.toFloat(), 2f)
        headerPath.lineTo(canvas.width.toFloat(), 0f)
        headerPath.lineTo(0f, 0f)
        headerPath.lineTo(0f, 2f)
        headerPath.close()
        canvas.drawPath(headerPath, headerPaint)

        val x2 = touchX
        arrowPath.reset()
        // Drawn after the header and only down to y=28, so the arrow covers the notch and leaves
        // about 2 px of header color below its tip.
        arrowPath.moveTo(x2 - 25, 0f)
        arrowPath.lineTo(x2, 28f)
        arrowPath.lineTo(x2 + 25, 0f)
        arrowPath.lineTo(x2, 0f)
        arrowPath.close()
        canvas.drawPath(arrowPath, arrowPaint)
    }

    fun setLineColor(color: Int) {
        linePaint.color = color
    }

    fun setHeaderColor(color: Int) {
        headerPaint.color = color
    }

    fun setArrowColor(color: Int) {
        arrowPaint.color = color
    }

    fun setLineStyle(lineStyle: LineStyle) {
        when (lineStyle) {
            LineStyle.SOLID -> linePaint.pathEffect = null
            // Dashes are 30 px on and 30 px off, while dotted uses 5 px marks with 20 px gaps.
            LineStyle.DASHED -> linePaint.pathEffect = DashPathEffect(floatArrayOf(30f, 30f), 0f)
            LineStyle.DOTTED -> linePaint.pathEffect = DashPathEffect(floatArrayOf(5f, 20f), 0f)
            else -> {
            }
        }
    }
}
