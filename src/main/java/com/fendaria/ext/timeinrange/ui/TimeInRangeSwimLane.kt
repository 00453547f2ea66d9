/*
 * A graph swim-lane view that exposes each TimeInRangeItem in its renderer's lines as a virtual
 * accessibility child. Hover enter and exit over an item's bounds raise focus events for that
 * item, but only while touch exploration is on. The inner AccessibilityProvider builds node info
 * for the host view and for each item id, and answers text searches. Both paths find items through
 * the linear findItem lookup, and item bounds come from getBounds(width, height) relative to the
 * view.
 */
package com.fendaria.ext.timeinrange.ui

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeProvider
import com.graph.model.TimeInRangeItem
import com.fendaria.ext.timeinrange.presenter.TimeInRangeProperties
import com.fendaria.graphcontainer.ui.BaseSwimLane
import com.fendaria.graphcontainer.ui.GraphCanvas

open class TimeInRangeSwimLane @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet
) : BaseSwimLane(context, attributeSet), TimeInRangeRenderer.TimeInRangeCallback {

    private val properties: TimeInRangeProperties = TimeInRangeProperties(context, attributeSet)
    /**
     * The renderer is given this view as its callback, and the same instance is returned as the
     * presenter.
     */
    private val model: TimeInRangeRenderer = TimeInRangeRenderer(this)
    private val accessibilityProvider: AccessibilityNodeProvider = AccessibilityProvider()

    init {
        // Making the view focusable and important for accessibility lets services query the
        // provider for the virtual item nodes.
        isFocusable = true
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    final override fun getPresenter(): GraphCanvas = model

    override fun dispatchHoverEvent(event: MotionEvent): Boolean {
        var handled = false
        // Every item whose bounds contain the pointer is handled, so overlapping items each get an
        // event.
        for (routeSegment in model.lines) {
            val bounds = routeSegment.getBounds(width, height)
            // Scroll offsets are added to turn the view-relative pointer position into the content
            // coordinates that getBounds uses.
            if (bounds.contains(event.x.toInt() + scrollX, event.y.toInt() + scrollY)) {
                // Only enter and exit are handled here. Hover moves over an item, and any hover
                // outside all items, fall through to onHoverEvent.
                if (MotionEvent.ACTION_HOVER_ENTER == event.action ||
                    MotionEvent.ACTION_HOVER_EXIT == event.action) {
                    if (MotionEvent.ACTION_HOVER_ENTER == event.action) {
                        sendAccessibilityEvent(routeSegment, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
                    } else if (MotionEvent.ACTION_HOVER_EXIT == event.action) {
                        sendAccessibilityEvent(routeSegment, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED)
                    }
                    handled = true
                }
            }
        }
        return if (!handled) onHoverEvent(event) else handled
    }

    private fun sendAccessibilityEvent(item: TimeInRangeItem, eventType: Int) {
        val accessibilityManager = context.getSystemService(
            Context.ACCESSIBILITY_SERVICE
        ) as AccessibilityManager
        // When touch exploration is off, no event is built or sent.
        if (accessibilityManager.isTouchExplorationEnabled) {
            val event = AccessibilityEvent.obtain(eventType)
            event.packageName = context.packageName
            event.className = item.javaClass.name
            // The virtual id ties the event to the node that createAccessibilityNodeInfo builds
            // for the same id.
            event.setSource(this, item.id)
            event.text.add(item.getDescription())
            parent.requestSendAccessibilityEvent(this, event)
        }
    }

    override fun getAccessibilityNodeProvider(): AccessibilityNodeProvider = accessibilityProvider

    fun getModel() : TimeInRangeRenderer { return model }

    companion object {
        @JvmStatic
        fun findItem(lane: TimeInRangeSwimLane, virtualViewId: Int): TimeInRangeItem? {
            for (routeSegment in lane.model.lines) {
                if ( virtualViewId == routeSegment.id) {
                    return routeSegment
                }
            }
            return null
        }
    }

    internal inner class AccessibilityProvider : AccessibilityNodeProvider() {
        private val lane: com.fendaria.ext.timeinrange.ui.TimeInRangeSwimLane = this@TimeInRangeSwimLane

        override fun createAccessibilityNodeInfo(virtualViewId: Int): AccessibilityNodeInfo? {
            val node: AccessibilityNodeInfo?
            if (virtualViewId == -1) {
                node = AccessibilityNodeInfo.obtain(lane)
                lane.onInitializeAccessibilityNodeInfo(node)
                for (routeSegment in lane.getModel().lines) {
                    node.addChild(this@TimeInRangeSwimLane, routeSegment.id)
                }
            } else {
                // An id with no matching item yields no node.
                val item = findItem(lane, virtualViewId) ?: return null
                // This array will hold the x and y offsets into the screen. It will
                // be filled in by the call to getLocationOnScreen.
                val locationOnScreen = IntArray(2)
                lane.getLocationOnScreen(locationOnScreen)
                // bounds in parent
                val screenBounds = item.getBounds(lane.width, lane.height)
                // The view-relative bounds are shifted by the view's screen position. For example,
                // a lane at screen (100,200) with item bounds (10,0,50,40) gives screen bounds
                // (110,200,150,240).
                val offsetScreenBounds = Rect(
                    locationOnScreen[0] + screenBounds.left,
                    locationOnScreen[1] + screenBounds.top,
                    locationOnScreen[0] + screenBounds.right,
                    locationOnScreen[1] + screenBounds.bottom
                )
                node = AccessibilityNodeInfo.obtain()
                node.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_ACCESSIBILITY_FOCUS)
                node.addAction(
                    AccessibilityNodeInfo.AccessibilityAction.ACTION_CLEAR_ACCESSIBILITY_FOCUS)
                node.setPackageName(lane.context.packageName)
                node.className = item.javaClass.name
                node.setSource(lane, virtualViewId)
                node.isVisibleToUser = true
                node.setBoundsInParent(screenBounds)
                node.setBoundsInScreen(offsetScreenBounds)
                node.setParent(lane)
                node.text = item.getDescription()
            }
            return node
        }

        override fun findAccessibilityNodeInfosByText(text: String, virtualViewId: Int): List<AccessibilityNodeInfo> {
            // An empty query matches nothing, rather than matching every item.
            if (TextUtils.isEmpty(text)) return emptyList()
            // Store the matches
            val matchesText = ArrayList<AccessibilityNodeInfo>()
            if (virtualViewId == -1) {
                // Search all items and collect their info
                for (routeSegment in lane.getModel().lines) {
                    // The match is a case-insensitive substring test on the item's description.
                    if (routeSegment.getDescription().contains(text, true))
                        // The id comes from the list that findItem scans, so the lookup finds an
                        // item here.
                        matchesText.add(createAccessibilityNodeInfo(routeSegment.id)!!)
                }
            } else {
                // Search within an item for text
                val item = findItem(lane, virtualViewId)
                // A search within one item returns at most that item's node, and nothing for an
                // unknown id.
                if (item != null && item.getDescription().contains(text, true))
                    matchesText.add(createAccessibilityNodeInfo(virtualViewId)!!)
            }
            return matchesText
        }
    }
}
