/*
 * Inflates the callout badge layout directly into this RelativeLayout, which becomes its parent.
 * It then looks up the count text view from the inflated tree once, at construction.
 */
package com.fendaria.appsupport.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fendaria.follow.R;

public class CallOutBadge extends RelativeLayout {

    private final TextView countText;

    public CallOutBadge(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        View badge = LayoutInflater.from(context).inflate(R.layout.callout_badge, this);
        countText = badge.findViewById(R.id.count);
    }
}
