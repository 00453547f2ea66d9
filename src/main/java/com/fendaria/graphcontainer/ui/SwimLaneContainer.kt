/*
 * Vertical container for SwimLane children that hands its XML-configured padding, margin and mask
 * colour to each lane after inflation, and passes touch listeners on to the lanes instead of
 * keeping them. It consumes every touch event that reaches it, yet never intercepts, so the lanes
 * see events first.
 */
package com.fendaria.graphcontainer.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

public open class SwimLaneContainer : LinearLayout {
    private val props: SwimLaneContainerProperties
    private var laneSpacing: Int = 0
    private var maskPadding: SquareBorder = SquareBorder()
    private var dataPadding: SquareBorder = SquareBorder()

    public constructor(context: Context) : super(context) {
        props = SwimLaneContainerProperties(context, 0, 2)
        orientation = VERTICAL
    }

    public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        props = SwimLaneContainerProperties(context, attrs)
        orientation = VERTICAL
    }

    /**
     * Only SwimLane children that already exist get the listener; the container registers none for
     * itself.
     */
    override fun setOnTouchListener(listener: View.OnTouchListener) {
        for (i in 0 until childCount) {
            if (getChildAt(i) is SwimLane) {
                getChildAt(i).setOnTouchListener(listener)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return true
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    /**
     * Runs once the XML children exist: each lane is stretched to full width, then receives the
     * data border, the mask border and the mask colour from props, in that order. A null padding
     * or margin in props throws here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            if (childView is SwimLane) {
                val layoutParams = childView.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                childView.layoutParams = layoutParams
            }
        }

        dataPadding = props.padding!!
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            if (childView is SwimLane) {
                (childView as SwimLane).setDataBorder(dataPadding)
            }
        }

        maskPadding = props.margin!!
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            if (childView is SwimLane) {
                (childView as SwimLane).setMaskBorder(maskPadding)
            }
        }

        // laneSpacing stores the mask colour value returned by props.
        laneSpacing = props.getMaskColor()
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            if (childView is SwimLane) {
                (childView as SwimLane).setMaskColor(laneSpacing)
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return false
    }
}
