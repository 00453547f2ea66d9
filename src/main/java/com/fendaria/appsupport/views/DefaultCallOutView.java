/*
 * Assembles the overlay by inflating the overlay view layout into itself. It then looks up the egv
 * and time text views, the CallOutGridLayout, and five DefaultCallOutItem tiles for basal, bolus,
 * exercise, food and health. Each id must exist in that layout and resolve to the declared type
 * for these assignments to succeed.
 */
package com.fendaria.appsupport.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fendaria.follow.R;

public class DefaultCallOutView extends RelativeLayout {

    @SuppressLint("SimpleDateFormat")
    private final TextView egvText;
    private final TextView timeText;

    private final CallOutGridLayout gridOverlay;

    private final DefaultCallOutItem basalCallout;
    private final DefaultCallOutItem bolusCallout;
    private final DefaultCallOutItem exerciseCallout;
    private final DefaultCallOutItem foodCallout;
    private final DefaultCallOutItem healthCallout;

    public DefaultCallOutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Clears the will-not-draw flag that ViewGroups set by default, so onDraw is invoked for
        // this layout.
        setWillNotDraw(false);

        final View overlay;

        // Passing attachToRoot as true makes this view the parent, so the id lookups search the
        // newly inflated children.
        overlay = LayoutInflater.from(context).inflate(R.layout.overlay_view, this, true);
        egvText = overlay.findViewById(R.id.egv);
        timeText = overlay.findViewById(R.id.time);
        gridOverlay = overlay.findViewById(R.id.grid_overlay);

        basalCallout = overlay.findViewById(R.id.basal_callout);
        bolusCallout = overlay.findViewById(R.id.bolus_callout);
        exerciseCallout = overlay.findViewById(R.id.exercise_callout);
        foodCallout = overlay.findViewById(R.id.food_callout);
        healthCallout = overlay.findViewById(R.id.health_callout);

    }
}
