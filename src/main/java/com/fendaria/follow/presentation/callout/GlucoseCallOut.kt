/*
 * A compound view inflated from call_out_view that holds the date, value and unit text views and
 * the touch line. Each touch it receives is passed to that CallOutTouchLine before the normal
 * layout handling.
 */
package com.fendaria.follow.presentation.callout

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.RelativeLayout

import com.fendaria.follow.R

import kotlinx.android.synthetic.main.call_out_view.view.*

class GlucoseCallOut(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    init {
        // Lets onDraw run for this layout, which a ViewGroup otherwise skips.
        setWillNotDraw(false)

        LayoutInflater.from(context).inflate(R.layout.call_out_view, this, true)

        // Resolve the child views once so later accesses come from the view cache
        dateTimeTextView
        egvTextView
        egvUnitsTextView
        touchLine
        overlayHeader
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        performClick()

        val callOutTouchLine = touchLine

        callOutTouchLine.onTouchEvent(event)

        return super.onTouchEvent(event)
    }
}
