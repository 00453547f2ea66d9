/*
 * Turns the TimeInRangeSwimLane styled attributes of a view into drawing styles: bar colours,
 * corner radius and an angled image bitmap in a TimeInRangeAttribute, a BorderStyle for the
 * threshold line, and TextStyle values for the label, bar and index text. The constructor reads
 * everything once from a single TypedArray, which is recycled in a finally block so it is released
 * even when a lookup throws. The angled image drawable passes through the shared BitmapConverter
 * before it reaches the builder. Each font name passes through loadTypeface. The results are kept
 * in private fields.
 */
package com.fendaria.ext.timeinrange.presenter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import com.fendaria.ext.timeinrange.ui.TimeInRangeAttribute;
import com.fendaria.follow.R;
import com.fendaria.graphcontainer.layout.Margin;
import com.fendaria.graphcontainer.ui.BorderStyle;
import com.fendaria.graphcontainer.ui.TextStyle;

/**
 * Reads the styled attributes of a time in range swim lane. Every attribute that is not set
 * falls back to its default resource.
 */
public class TimeInRangeProperties {

    /**
     * Converts the angled image drawable into a bitmap.
     */
    private static BitmapConverter bitmapConverter = new BitmapConverter();

    /**
     * Colours, corner radius and the bitmap made from the angled image, assigned once in the
     * constructor.
     */
    private TimeInRangeAttribute timeInRangeAttribute;

    /**
     * Label text style, with its font from labelFont through loadTypeface and its size and colour
     * from attributes with resource fallbacks.
     */
    private TextStyle labelAttribute;
    private TextStyle barAttribute;
    private TextStyle indexAttribute;
    /**
     * Threshold line style that combines colour, thickness and the dashed flag with a margin of
     * zero on all four sides.
     */
    private BorderStyle renderer;

    /**
     * Reads in a fixed order: the bar attribute first, then the threshold border, then the label,
     * bar and index text styles. A null context fails the check before anything is read.
     */
    public TimeInRangeProperties(Context context, AttributeSet attrs) {
        Intrinsics.checkParameterIsNotNull(context, "context");

        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, com.fendaria.follow.R.styleable.TimeInRangeSwimLane);
        try {
            // getDrawable returns null when angledImage is not set, and that null is what triggers
            // loading ic_angled_lines.
            Drawable drawable = styledAttributes.getDrawable(com.fendaria.follow.R.styleable.TimeInRangeSwimLane_angledImage);
            if (drawable == null) {
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_angled_lines);
            }

            // If the fallback resource also yields null, this check throws instead of passing null
            // to toBitmap.
            Intrinsics.checkExpressionValueIsNotNull(drawable, "drawable");
            // The builder receives every value explicitly, so the resource defaults inside build
            // are not reached from here. getDimension returns float pixels, and the int cast
            // truncates the corner radius, so 7.8 px becomes 7.
            timeInRangeAttribute = new TimeInRangeAttribute.TimeInRangeAttributeBuilder()
                    .setSelectedImage(bitmapConverter.toBitmap(drawable))
                    .setCornerRadius((int) styledAttributes.getDimension(com.fendaria.follow.R.styleable.TimeInRangeSwimLane_timeInRangeCornerRadius,
                            context.getResources().getDimension(R.dimen.fendaria_graph_container_time_in_range_corner_radius)))
                    .setFillColor(styledAttributes.getColor(com.fendaria.follow.R.styleable.TimeInRangeSwimLane_timeInRangeFillColor,
                            ContextCompat.getColor(context, R.color.fendaria_graph_container_time_in_range_fill_color)))
                    .setInnerShadowColor(styledAttributes.getColor(com.fendaria.follow.R.styleable.TimeInRangeSwimLane_timeInRangeInnerShadowColor,
                            ContextCompat.getColor(context, R.color.fendaria_graph_container_time_in_range_inner_shadow_color)))
                    .setSelectedFillColor(styledAttributes.getColor(com.fendaria.follow.R.styleable.TimeInRangeSwimLane_timeInRangeSelectedFillColor,
                            ContextCompat.getColor(context, R.color.fendaria_graph_container_selected_fill_color)))
                    .setSelectedOuterShadowColor(styledAttributes.getColor(com.fendaria.follow.R.styleable.TimeInRangeSwimLane_timeInRangeSelectedOuterShadowColor,
                            ContextCompat.getColor(context, R.color.fendaria_graph_container_time_in_range_selected_outer_shadow_color)))
                    .setBackgroundColor(styledAttributes.getColor(com.fendaria.follow.R.styleable.TimeInRangeSwimLane_timeInRangeBGColor,
                            ContextCompat.getColor(context, R.color.fendaria_graph_container_time_in_range_bg_color))).build(context);

            // Threshold colour, thickness and dashed flag, each with its own resource fallback.
            int borderColor = styledAttributes.getColor(com.fendaria.follow.R.styleable.TimeInRangeSwimLane_thresholdColor,
                    ContextCompat.getColor(context, R.color.fendaria_graph_container_time_in_range_threshold_color));
            float borderThickness = styledAttributes.getDimension(com.fendaria.follow.R.styleable.TimeInRangeSwimLane_timeInRangeThresholdThickness,
                    context.getResources().getDimension(R.dimen.fendaria_graph_container_time_in_range_threshold_thickness));
            boolean dashed = styledAttributes.getBoolean(com.fendaria.follow.R.styleable.TimeInRangeSwimLane_thresholdDashed,
                    context.getResources().getBoolean(R.bool.threshold_dashed));

            renderer = new BorderStyle(borderColor, borderThickness, dashed, new Margin(0f,0f,0f,0f, 15));

            int labelAttributeColor = styledAttributes.getColor(com.fendaria.follow.R.styleable.TimeInRangeSwimLane_labelColor, ContextCompat.getColor(context, R.color.fendaria_graph_container_time_in_range_labels_color));
            // getString returns null when labelFont is unset, and loadTypeface then gives the
            // default family in bold.
            String whole_labelFontName = styledAttributes.getString(com.fendaria.follow.R.styleable.TimeInRangeSwimLane_labelFont);
            Typeface whole_typeface = loadTypeface(whole_labelFontName, context);
            float labelTextSize = styledAttributes.getDimension(com.fendaria.follow.R.styleable.TimeInRangeSwimLane_labelFontSize,
                    context.getResources().getDimension(R.dimen.fendaria_graph_container_time_in_range_labels_size));
            labelAttribute = new TextStyle(whole_typeface, labelTextSize, labelAttributeColor,null, null, 24);

            // Bar and index text follow the same pattern as the label: size, font name through
            // loadTypeface, and colour. Each read is independent, so their order does not matter.
            float barFontSize = styledAttributes.getDimension(com.fendaria.follow.R.styleable.TimeInRangeSwimLane_indicatorBarFontSize,
                    context.getResources().getDimension(R.dimen.fendaria_graph_container_time_in_range_label_bar_size));
            String barFontName = styledAttributes.getString(com.fendaria.follow.R.styleable.TimeInRangeSwimLane_labelBarFont);
            Typeface barFontType = loadTypeface(barFontName, context);
            int barColor = styledAttributes.getColor(com.fendaria.follow.R.styleable.TimeInRangeSwimLane_labelBarFontColor, ContextCompat.getColor(context, R.color.fendaria_graph_container_time_in_range_label_bar_color));
            barAttribute = new TextStyle(barFontType, barFontSize, barColor, null, null, 24);

            float indexFontSize = styledAttributes.getDimension(com.fendaria.follow.R.styleable.TimeInRangeSwimLane_dataIndexFontSize,
                    context.getResources().getDimension(R.dimen.fendaria_graph_container_time_in_range_label_index_size));

            String indexFontName = styledAttributes.getString(com.fendaria.follow.R.styleable.TimeInRangeSwimLane_dataIndexFont);
            Typeface indexFontType = loadTypeface(indexFontName, context);
            int indexColor = styledAttributes.getColor(com.fendaria.follow.R.styleable.TimeInRangeSwimLane_dataIndexFontColor, ContextCompat.getColor(context, R.color.fendaria_graph_container_time_in_range_label_index_color));
            indexAttribute = new TextStyle(indexFontType, indexFontSize, indexColor, null, null, 24);

        } finally {
            // Returns the TypedArray to the system even if a lookup above throws. The array must
            // not be touched after this.
            styledAttributes.recycle();
        }
    }

    /**
     * A null or empty name gives the default family in bold. Any other name is resolved under the
     * assets fonts folder, so "Roboto.ttf" loads fonts/Roboto.ttf.
     */
    private static Typeface loadTypeface( String fontName, Context context) {
        if (TextUtils.isEmpty(fontName)) {
            return Typeface.create((String) null, Typeface.BOLD);
        }
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
    }

    /**
     * Converts the angled image into the Bitmap the builder needs. A single static instance serves
     * every TimeInRangeProperties.
     */
    public static final class BitmapConverter {
        private BitmapConverter() {
        }

        /**
         * Handles three cases. A BitmapDrawable hands back its own bitmap. A VectorDrawable is
         * rasterised at its minimum size. Any other drawable type, such as a colour or shape
         * drawable, yields a blank 1x1 bitmap.
         */
        public final Bitmap toBitmap(Drawable drawable) {
            Bitmap output;
            Intrinsics.checkParameterIsNotNull(drawable, "drawable");
            if (drawable instanceof BitmapDrawable) {
                output = ((BitmapDrawable) drawable).getBitmap();
                Intrinsics.checkExpressionValueIsNotNull(output, "drawable.bitmap");
            } else if(drawable instanceof VectorDrawable) {
                VectorDrawable vectorDrawable = (VectorDrawable) drawable;
                // ARGB_4444 keeps transparency at 16 bits per pixel. Bitmap.createBitmap rejects a
                // width or height of 0, so a vector with no minimum size throws here.
                output = Bitmap.createBitmap(vectorDrawable.getMinimumWidth(), vectorDrawable.getMinimumHeight(), Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(output);
                // A drawable starts with empty bounds, so without setting them to the canvas size
                // the draw call would paint nothing.
                vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                vectorDrawable.draw(canvas);
            } else {
                // A blank 1x1 bitmap, so an unsupported drawable still gives the builder a
                // non-null image.
                output = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
                Intrinsics.checkExpressionValueIsNotNull(output, "Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444)");
            }
            return output;
        }
    }

}
