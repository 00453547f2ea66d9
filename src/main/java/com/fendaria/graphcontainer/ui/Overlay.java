/*
 * Frame layout that takes every touch away from its own children while consuming none itself, and
 * passes touch listeners on to its GraphContainer parent. It stores no listener of its own, so a
 * listener set while it is detached or under another parent is dropped.
 */
package com.fendaria.graphcontainer.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class Overlay extends FrameLayout {
    public Overlay(final Context context) {
        super(context);
    }

    public Overlay(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        // Every touch is intercepted so that children of the overlay never receive it.
        onTouchEvent(ev);
        return true;
    }

    @Override
    public void setOnTouchListener(final OnTouchListener listener) {
        // Touch handling is delegated to the enclosing GraphContainer, if there is one.
        final ViewParent parent = getParent();
        final GraphContainer container =
                parent != null && parent instanceof ViewGroup && parent instanceof GraphContainer ?
                        (GraphContainer) parent :
                        null;

        if (container != null) {
            container.setOnTouchListener(listener);
        }
    }
}
