/*
 * Reads a status display's styled XML attributes into a model whose getters expose the icon, four
 * text blocks (title, subtitle, action and secondary) and each block's color, pixel size and bold
 * flag. Every value is set in the constructor, which reads one TypedArray, substitutes defaults
 * for absent attributes and then recycles the array; no setter exists, so the model does not
 * change afterwards. Missing text becomes an empty string and missing booleans become false.
 * Missing colors and sizes come from the resource IDs held in the DEFAULT_ constants.
 */
package com.fendaria.glucose.ext.cgmsystemorchestrator;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import com.fendaria.follow.R;
import com.fendaria.glucose.GlucoseStyleables;

public final class CgmStatusDisplayModel
{
    private int iconResId;
    private boolean showIcon;
    private CharSequence title;
    private int titleColor;
    private int titleSize;
    private boolean titleBold;
    private CharSequence subtitle;
    private int subtitleColor;
    private int subtitleSize;
    private boolean subtitleBold;
    private CharSequence actionText;
    private int actionTextColor;
    private int actionTextSize;
    private boolean actionBold;
    private CharSequence secondaryText;
    private int secondaryTextColor;
    private int secondaryTextSize;
    private boolean secondaryBold;
    /**
     * The DEFAULT_ constants hold resource IDs rather than values; the constructor resolves the
     * color and dimension IDs against the given context, so the fallbacks follow that context's
     * resources.
     */
    private static final int DEFAULT_ICON = R.drawable.fendaria_glucose_warning;
    private static final int DEFAULT_TITLE_COLOR = R.color.fendaria_glucose_normal_text;
    private static final int DEFAULT_SUBTITLE_COLOR = R.color.fendaria_glucose_normal_text;
    private static final int DEFAULT_ACTION_COLOR = R.color.fendaria_glucose_light_blue;
    private static final int DEFAULT_ACTION_TEXT_SIZE = R.dimen.fendaria_glucose_status_display_btn_text_def;
    private static final int DEFAULT_SECONDARY_TEXT_SIZE = R.dimen.fendaria_glucose_status_display_action_btn_text_def;
    private static final int DEFAULT_TEXT_SIZE = R.dimen.fendaria_glucose_status_display_text_def;

    static {
        new Companion((byte) 0);
    }

    /**
     * The context must be non-null, or the Kotlin check throws before any attribute is read.
     */
    public CgmStatusDisplayModel(Context context, AttributeSet attrs) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Every read below must come before recycle, since a recycled TypedArray can no longer be
        // used.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, GlucoseStyleables.StatusDisplay.ATTRS);
        this.iconResId = typedArray.getResourceId(GlucoseStyleables.StatusDisplay.ICON, DEFAULT_ICON);
        this.showIcon = typedArray.getBoolean(GlucoseStyleables.StatusDisplay.SHOW_ICON, false);
        // getString yields null when the attribute is absent; replacing null with an empty string
        // means getTitle, getSubtitle, getActionText and getSecondaryText never return null.
        CharSequence text = typedArray.getString(GlucoseStyleables.StatusDisplay.TITLE); if (text == null) text = "";
        this.title = text;
        // The fallback color is resolved even when the attribute is present, because it is
        // evaluated as an argument before the lookup.
        this.titleColor = typedArray.getColor(GlucoseStyleables.StatusDisplay.TITLE_COLOR, ContextCompat.getColor(context, DEFAULT_TITLE_COLOR));
        // Sizes are stored in whole pixels; a missing title size falls back to the shared default
        // text dimension, and so does a missing subtitle size.
        this.titleSize = typedArray.getDimensionPixelSize(GlucoseStyleables.StatusDisplay.TITLE_SIZE, context.getResources().getDimensionPixelSize(DEFAULT_TEXT_SIZE));
        this.titleBold = typedArray.getBoolean(GlucoseStyleables.StatusDisplay.TITLE_BOLD, false);
        text = typedArray.getString(GlucoseStyleables.StatusDisplay.SUBTITLE); if (text == null) text = "";
        this.subtitle = text;
        this.subtitleColor = typedArray.getColor(GlucoseStyleables.StatusDisplay.SUBTITLE_COLOR, ContextCompat.getColor(context, DEFAULT_SUBTITLE_COLOR));
        this.subtitleSize = typedArray.getDimensionPixelSize(GlucoseStyleables.StatusDisplay.SUBTITLE_SIZE, context.getResources().getDimensionPixelSize(DEFAULT_TEXT_SIZE));
        this.subtitleBold = typedArray.getBoolean(GlucoseStyleables.StatusDisplay.SUBTITLE_BOLD, false);
        text = typedArray.getString(GlucoseStyleables.StatusDisplay.ACTION_TEXT); if (text == null) text = "";
        this.actionText = text;
        // Action and secondary text both fall back to the light blue default, while title and
        // subtitle fall back to the normal text color.
        this.actionTextColor = typedArray.getColor(GlucoseStyleables.StatusDisplay.ACTION_TEXT_COLOR, ContextCompat.getColor(context, DEFAULT_ACTION_COLOR));
        // Action and secondary text each have their own default size dimension rather than the
        // shared text default.
        this.actionTextSize = typedArray.getDimensionPixelSize(GlucoseStyleables.StatusDisplay.ACTION_TEXT_SIZE, context.getResources().getDimensionPixelSize(DEFAULT_ACTION_TEXT_SIZE));
        this.actionBold = typedArray.getBoolean(GlucoseStyleables.StatusDisplay.ACTION_BOLD, false);
        text = typedArray.getString(GlucoseStyleables.StatusDisplay.SECONDARY_TEXT); if (text == null) text = "";
        this.secondaryText = text;
        typedArray.getString(GlucoseStyleables.StatusDisplay.SECONDARY_TEXT);
        this.secondaryTextColor = typedArray.getColor(GlucoseStyleables.StatusDisplay.SECONDARY_TEXT_COLOR, ContextCompat.getColor(context, DEFAULT_ACTION_COLOR));
        this.secondaryTextSize = typedArray.getDimensionPixelSize(GlucoseStyleables.StatusDisplay.SECONDARY_TEXT_SIZE, context.getResources().getDimensionPixelSize(DEFAULT_SECONDARY_TEXT_SIZE));
        this.secondaryBold = typedArray.getBoolean(GlucoseStyleables.StatusDisplay.SECONDARY_BOLD, false);
        // Returns the TypedArray to the system; it must not be touched after this call.
        typedArray.recycle();
    }

    public final int getIconResId() {
        return this.iconResId;
    }

    public final boolean getShowIcon() {
        return this.showIcon;
    }

    public final CharSequence getTitle() {
        return this.title;
    }

    public final int getTitleColor() {
        return this.titleColor;
    }

    public final int getTitleSize() {
        return this.titleSize;
    }

    public final boolean getTitleBold() {
        return this.titleBold;
    }

    public final CharSequence getSubtitle() {
        return this.subtitle;
    }

    public final int getSubtitleColor() {
        return this.subtitleColor;
    }

    public final int getSubtitleSize() {
        return this.subtitleSize;
    }

    public final boolean getSubtitleBold() {
        return this.subtitleBold;
    }

    public final CharSequence getActionText() {
        return this.actionText;
    }

    public final int getActionTextColor() {
        return this.actionTextColor;
    }

    public final int getActionTextSize() {
        return this.actionTextSize;
    }

    public final boolean getActionBold() {
        return this.actionBold;
    }

    public final CharSequence getSecondaryText() {
        return this.secondaryText;
    }

    public final int getSecondaryTextColor() {
        return this.secondaryTextColor;
    }

    public final int getSecondaryTextSize() {
        return this.secondaryTextSize;
    }

    public final boolean getSecondaryBold() {
        return this.secondaryBold;
    }

    /**
     * Companion holds no state; its byte constructor only forwards to the private one.
     */
    public static final class Companion {
        private Companion() {}

        public Companion(byte marker) {
            this();
        }
    }
}
