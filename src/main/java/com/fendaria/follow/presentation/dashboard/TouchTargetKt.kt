/*
 * Posts the enlargement to the parent's message queue so it runs after layout has given the target
 * its bounds; the target's parent must be a View.
 */
package com.fendaria.follow.presentation.dashboard

import android.content.Context
import android.view.View

fun expandTouchTarget(context: Context, target: View) {
    val parent = target.parent as View
    parent.post(TouchTargetRunnable(context, target, parent))
}
