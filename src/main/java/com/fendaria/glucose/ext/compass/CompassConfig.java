/*
 * Reads the compass's XML attributes once into a snapshot of texts, rotation, arrow count, colours
 * and text sizes, exposed through package-private getters. Missing attributes fall back to
 * resource defaults. In edit mode the text, units, arrow count and rotation defaults switch to
 * preview values, so a layout editor shows a populated dial. Colours are resolved from resource
 * ids during construction, and no code in the class changes the fields afterwards.
 */
package com.fendaria.glucose.ext.compass;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.fendaria.follow.R;
import com.fendaria.glucose.GlucoseStyleables.Styleable;

final class CompassConfig {
    /**
     * These hold colour resource ids, not colour values. They are set in the static block at the
     * end of the class and turned into colours per context by ContextCompat.getColor.
     */
    private static final int egvTextColorDefault;
    private static final int unitsTextColorDefault;
    private static final int outerBackgroundColorDefault;
    private static final int backgroundColorDefault;
    private static final int singleArrowColorDefault;
    private static final int innerArrowColorDefault;
    private static final int outerArrowColorDefault;
    private static final int circleRingColorDefault;

    private CharSequence egvText;
    private CharSequence unitsText;
    /**
     * Heading in radians; CompassBinder converts it with Math.toDegrees.
     */
    private double rotation;
    private int backgroundColor;
    private int unitsTextColor;
    private int egvTextColor;
    /**
     * CircleUiCompass treats any value other than 0 or 1 as two arrows.
     */
    private int arrowCount;
    /**
     * Pixel sizes from getDimensionPixelSize, which rounds to whole pixels.
     */
    private float egvTextSize;
    private float unitsTextSize;
    private int outerBackgroundColor;
    private int singleArrowColor;
    private int innerArrowColor;
    private int outerArrowColor;
    private int circleRingColor;

    CompassConfig(Context context, AttributeSet attributeSet, boolean debugMode) {
        // Edit-mode preview defaults; outside edit mode, text and units default to empty and the
        // rotation to 0.
        String egvTextDefault = debugMode ? "120" : "";
        CharSequence unitsTextDefault = debugMode ? context.getText(R.string.fendaria_glucose_mgdl) : "";
        // 45° as radians, about 0.785; CompassBinder turns it back into -45°.
        float rotationDefault = debugMode ? (float) Math.toRadians(45.0D) : 0.0F;

        // The TypedArray must not be read after recycle, so every attribute is read first.
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, Styleable.GlucoseCompass);
        // getString returns null when the attribute is absent, which selects the default.
        this.egvText = attributes.getString(Styleable.GlucoseCompass_egvText) != null ? attributes.getString(Styleable.GlucoseCompass_egvText) : egvTextDefault ;
        this.unitsText = attributes.getString(Styleable.GlucoseCompass_unitsText) != null ? attributes.getString(Styleable.GlucoseCompass_unitsText) : unitsTextDefault;
        // Defaults to 0 arrows, or 1 in edit mode so the preview shows an arrow.
        this.arrowCount = attributes.getInt(Styleable.GlucoseCompass_arrowCount, debugMode ? 1 : 0);
        // Read as a float and kept as radians.
        this.rotation = attributes.getFloat(Styleable.GlucoseCompass_rotation, rotationDefault);
        // The fallback colour is resolved even when the attribute is present, because Java
        // evaluates the default argument before the call.
        this.backgroundColor = attributes.getColor(Styleable.GlucoseCompass_backgroundColor, ContextCompat.getColor(context, CompassConfig.backgroundColorDefault));
        this.egvTextColor = attributes.getColor(Styleable.GlucoseCompass_egvTextColor, ContextCompat.getColor(context, CompassConfig.egvTextColorDefault));
        // The default dimension resource is also converted to whole pixels, so both paths yield
        // pixel sizes.
        this.egvTextSize = (float) attributes.getDimensionPixelSize(Styleable.GlucoseCompass_egvTextSize, context.getResources().getDimensionPixelSize(R.dimen.fendaria_glucose_egv_text_font_size));
        this.unitsTextColor = attributes.getColor(Styleable.GlucoseCompass_unitsTextColor, ContextCompat.getColor(context, CompassConfig.unitsTextColorDefault));
        this.unitsTextSize = (float) attributes.getDimensionPixelSize(Styleable.GlucoseCompass_unitsTextSize, context.getResources().getDimensionPixelSize(R.dimen.fendaria_glucose_unit_text_font_size));
        this.outerBackgroundColor = attributes.getColor(Styleable.GlucoseCompass_outerBackgroundColor, ContextCompat.getColor(context, CompassConfig.outerBackgroundColorDefault));
        this.singleArrowColor = attributes.getColor(Styleable.GlucoseCompass_singleArrowColor, ContextCompat.getColor(context, CompassConfig.singleArrowColorDefault));
        this.innerArrowColor = attributes.getColor(Styleable.GlucoseCompass_innerArrowColor, ContextCompat.getColor(context, CompassConfig.innerArrowColorDefault));
        this.outerArrowColor = attributes.getColor(Styleable.GlucoseCompass_outerArrowColor, ContextCompat.getColor(context, CompassConfig.outerArrowColorDefault));
        this.circleRingColor = attributes.getColor(Styleable.GlucoseCompass_circleRingColor, ContextCompat.getColor(context, CompassConfig.circleRingColorDefault));
        // Returns the TypedArray to the framework for reuse.
        attributes.recycle();
    }

    final int getSingleArrowColor() {
        return singleArrowColor;
    }

    final int getInnerArrowColor() {
        return innerArrowColor;
    }

    final int getOuterArrowColor() {
        return outerArrowColor;
    }

    final int getOuterBackgroundColor() {
        return outerBackgroundColor;
    }

    final int getCircleRingColor() {
        return circleRingColor;
    }

    final CharSequence getEgvText() {
        return egvText;
    }

    final CharSequence getUnitsText() {
        return unitsText;
    }

    final float getEgvTextSize() {
        return egvTextSize;
    }

    final float getUnitsTextSize() {
        return unitsTextSize;
    }

    final int getBackgroundColor() {
        return backgroundColor;
    }

    final int getEgvTextColor() {
        return egvTextColor;
    }

    final int getUnitsTextColor() {
        return unitsTextColor;
    }

    final int getArrowCount() {
        return arrowCount;
    }

    final double getRotation() {
        return rotation;
    }

    static {
        // Runs when the class is initialised, before any constructor reads these ids.
        egvTextColorDefault = R.color.fendaria_glucose_normal_text;
        unitsTextColorDefault = R.color.fendaria_glucose_normal_text;
        outerBackgroundColorDefault = R.color.fendaria_glucose_normal_outer_background;
        backgroundColorDefault = R.color.fendaria_glucose_normal_background;
        singleArrowColorDefault = R.color.fendaria_glucose_normal_single_arrow;
        innerArrowColorDefault = R.color.fendaria_glucose_normal_inner_arrow;
        outerArrowColorDefault = R.color.fendaria_glucose_normal_outer_arrow;
        circleRingColorDefault = R.color.fendaria_glucose_normal_circle_ring;
    }
}
