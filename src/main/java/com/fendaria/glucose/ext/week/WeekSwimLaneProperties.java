/*
 * Reads the WeekSwimLane styleable attributes once, at construction, into style objects: one
 * stroke per weekday, a border for each of the high and low thresholds, and a background for the
 * target range. Every value falls back to a color or dimension resource when the layout leaves the
 * attribute unset, and the attribute array is released before the constructor returns.
 */
package com.fendaria.glucose.ext.week;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.fendaria.follow.R;
import com.fendaria.glucose.GlucoseStyleables;
import com.fendaria.graphcontainer.layout.Margin;
import com.fendaria.graphcontainer.ui.BackgroundStyle;
import com.fendaria.graphcontainer.ui.BorderStyle;
import com.fendaria.graphcontainer.ui.StrokeStyle;

public final class WeekSwimLaneProperties {
    private StrokeStyle sundayLine;
    private StrokeStyle mondayLine;
    private StrokeStyle tuesdayLine;
    private StrokeStyle wednesdayLine;
    private StrokeStyle thursdayLine;
    private StrokeStyle fridayLine;
    private StrokeStyle saturdayLine;
    private BorderStyle highThresholdAttribute;
    private BorderStyle lowThresholdAttribute;
    private BackgroundStyle targetRangeAttribute;

    /**
     * Java evaluates each fallback argument before calling getColor or getDimension, so every
     * default resource named here must exist even when the layout sets the attribute.
     */
    public WeekSwimLaneProperties(Context context, AttributeSet attributeSet) {
        // The returned TypedArray holds values resolved from the layout attributes and the context
        // theme; the Styleable constants index into it.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, GlucoseStyleables.Styleable.WeekSwimLane);
        try {
            // All seven day strokes read the same lineThickness attribute and fall back to the
            // same dimension, so only their colors differ; getDimension yields pixels after unit
            // conversion. For example, a layout that sets only mondayColor changes just the Monday
            // stroke.
            sundayLine = new StrokeStyle(typedArray.getColor(GlucoseStyleables.Styleable.WeekSwimLane_sundayColor, ContextCompat.getColor(context, R.color.fendaria_week_sunday_color)), false, typedArray.getDimension(GlucoseStyleables.Styleable.WeekSwimLane_lineThickness, context.getResources().getDimension(R.dimen.fendaria_week_line_thickness)));
            mondayLine = new StrokeStyle(typedArray.getColor(GlucoseStyleables.Styleable.WeekSwimLane_mondayColor, ContextCompat.getColor(context, R.color.fendaria_week_monday_color)), false, typedArray.getDimension(GlucoseStyleables.Styleable.WeekSwimLane_lineThickness, context.getResources().getDimension(R.dimen.fendaria_week_line_thickness)));
            tuesdayLine = new StrokeStyle(typedArray.getColor(GlucoseStyleables.Styleable.WeekSwimLane_tuesdayColor, ContextCompat.getColor(context, R.color.fendaria_week_tuesday_color)), false, typedArray.getDimension(GlucoseStyleables.Styleable.WeekSwimLane_lineThickness, context.getResources().getDimension(R.dimen.fendaria_week_line_thickness)));
            wednesdayLine = new StrokeStyle(typedArray.getColor(GlucoseStyleables.Styleable.WeekSwimLane_wednesdayColor, ContextCompat.getColor(context, R.color.fendaria_week_wednesday_color)), false, typedArray.getDimension(GlucoseStyleables.Styleable.WeekSwimLane_lineThickness, context.getResources().getDimension(R.dimen.fendaria_week_line_thickness)));
            thursdayLine = new StrokeStyle(typedArray.getColor(GlucoseStyleables.Styleable.WeekSwimLane_thursdayColor, ContextCompat.getColor(context, R.color.fendaria_week_thursday_color)), false, typedArray.getDimension(GlucoseStyleables.Styleable.WeekSwimLane_lineThickness, context.getResources().getDimension(R.dimen.fendaria_week_line_thickness)));
            fridayLine = new StrokeStyle(typedArray.getColor(GlucoseStyleables.Styleable.WeekSwimLane_fridayColor, ContextCompat.getColor(context, R.color.fendaria_week_friday_color)), false, typedArray.getDimension(GlucoseStyleables.Styleable.WeekSwimLane_lineThickness, context.getResources().getDimension(R.dimen.fendaria_week_line_thickness)));
            saturdayLine = new StrokeStyle(typedArray.getColor(GlucoseStyleables.Styleable.WeekSwimLane_saturdayColor, ContextCompat.getColor(context, R.color.fendaria_week_saturday_color)), false, typedArray.getDimension(GlucoseStyleables.Styleable.WeekSwimLane_lineThickness, context.getResources().getDimension(R.dimen.fendaria_week_line_thickness)));
            // Each threshold border takes its own color and thickness attribute, plus a Margin
            // built from four zero values.
            highThresholdAttribute = new BorderStyle(typedArray.getColor(GlucoseStyleables.Styleable.WeekSwimLane_highThresholdColor, ContextCompat.getColor(context, R.color.fendaria_week_high_threshold_color)), typedArray.getDimension(GlucoseStyleables.Styleable.WeekSwimLane_highThresholdThickness, context.getResources().getDimension(R.dimen.fendaria_week_high_threshold_thickness)), false, new Margin(0.0f, 0.0f, 0.0f, 0.0f, 15));
            lowThresholdAttribute = new BorderStyle(typedArray.getColor(GlucoseStyleables.Styleable.WeekSwimLane_lowThresholdColor, ContextCompat.getColor(context, R.color.fendaria_week_low_threshold_color)), typedArray.getDimension(GlucoseStyleables.Styleable.WeekSwimLane_lowThresholdThickness, context.getResources().getDimension(R.dimen.fendaria_week_low_threshold_thickness)), false, new Margin(0.0f, 0.0f, 0.0f, 0.0f, 15));
            // Only the color of the target-range background comes from attributes; the other
            // constructor arguments are fixed.
            targetRangeAttribute = new BackgroundStyle(null, 0.0f, 0, typedArray.getColor(GlucoseStyleables.Styleable.WeekSwimLane_targetRangeColor, ContextCompat.getColor(context, R.color.fendaria_week_target_range_color)), 5);
        } finally {
            // Recycling in finally returns the array to the system even if a resource lookup above
            // throws; the array must not be read after this.
            typedArray.recycle();
        }
    }
}
