/*
 * Gives the parent a touch delegate whose area is a square of touch_target_size centred on the
 * target's hit rectangle, so taps near a small view reach it.
 */
package com.fendaria.follow.presentation.dashboard

import android.content.Context
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import com.fendaria.follow.R

class TouchTargetRunnable(private val context: Context, private val target: View, private val parent: View) : Runnable {
    override fun run() {
        val touchTargetSize = context.resources.getDimensionPixelSize(R.dimen.touch_target_size)
        // For example, a size of 48px and a hit rect centred at (100, 60) give a square from 76 to
        // 124 horizontally and 36 to 84 vertically; an odd size loses one pixel to integer
        // division.
        val delta = touchTargetSize / 2

        val touchRect = Rect()
        target.getHitRect(touchRect)

        val centerHorizontal = touchRect.centerX()
        val centerVertical = touchRect.centerY()

        // The rectangle is rebuilt around the centre rather than enlarged, so a view wider than
        // touch_target_size gets a delegate area smaller than itself.
        touchRect.apply {
            top = centerVertical - delta
            left = centerHorizontal - delta
            bottom = centerVertical + delta
            right = centerHorizontal + delta
        }

        // A parent holds one touch delegate, so this replaces any earlier one set on the same
        // parent.
        parent.touchDelegate = TouchDelegate(touchRect, target)
    }
}
