/*
 * Frame layout that hosts a swim lane container stretched to full size and forwards touch
 * listeners to it. The lane container is taken from inflated children in onFinishInflate. If there
 * is none, the first setOnTouchListener call creates and adds one. Touches that its children leave
 * unhandled are consumed here, and each finished gesture is reported as a click.
 */
package com.fendaria.graphcontainer.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class GraphContainer extends FrameLayout {
    private SwimLaneContainer laneContainer;

    /**
     * One shared match-parent params object is given to every lane container this view adopts or
     * creates.
     */
    private final FrameLayout.LayoutParams fullSizeParams =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    public GraphContainer(final Context context) {
        super(context);
    }

    public GraphContainer(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        for (int i = 0, cnt = getChildCount(); i < cnt; i++) {
            final View view = getChildAt(i);
            // If several children are lane containers, each is resized but only the last one found
            // is kept.
            if (view instanceof SwimLaneContainer) {
                view.setLayoutParams(fullSizeParams);
                laneContainer = (SwimLaneContainer) view;
            }
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch event is consumed, so nothing reaches views behind this container; a
        // completed gesture is turned into a click.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void setOnTouchListener(final OnTouchListener listener) {
        // The listener is attached to the swim lane container, which is created on demand.
        if (laneContainer == null) {
            laneContainer = new SwimLaneContainer(getContext());
            laneContainer.setLayoutParams(fullSizeParams);
            addView(laneContainer);
        }

        laneContainer.setOnTouchListener((listener));
    }


    /**
     * Never intercepts, so children see each event first and this view gets only the events they
     * decline.
     */
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        return false;
    }
}
