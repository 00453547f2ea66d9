/*
 * Arranges DefaultCallOutItem tiles in a grid where every child gets an equal share of the width
 * per column. On each layout pass, visible children are moved ahead of GONE ones before the
 * standard GridLayout placement runs, so hidden tiles end up last.
 */
package com.fendaria.appsupport.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;

public class CallOutGridLayout extends GridLayout {
    public CallOutGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CallOutGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallOutGridLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every child is cast to DefaultCallOutItem, so any other view type placed in this grid
        // throws ClassCastException during layout.
        DefaultCallOutItem[] children = new DefaultCallOutItem[getChildCount()];
        for (int i = 0; i < getChildCount(); i++) {
            children[i] = (DefaultCallOutItem)getChildAt(i);
            LayoutParams layoutParams = (GridLayout.LayoutParams)children[i].getLayoutParams();
            // This uses integer division: a 1000 px wide grid with 3 columns gives each child 333
            // px, and the leftover pixel is unused.
            layoutParams.width = (getWidth() / getColumnCount());
            children[i].setLayoutParams(layoutParams);
        }
        // Children are detached and then re-added in the new order; the array keeps the references
        // in between.
        removeAllViews();

        //always add non-gone children before gone children so that the gone ones will always be last/bottom/rightmost
        for (int i = 0, totalChildren = children.length; i < totalChildren; i++){
            View child = children[i];
            if (child.getVisibility() != GONE) {
                addView(child);
            }
        }
        for (int i = 0, totalChildren = children.length; i < totalChildren; i++){
            View child = children[i];
            if (child.getVisibility() == GONE) {
                addView(child);
            }
        }

        super.onLayout(changed, l, t, r, b);
    }
}
