/*
 * Reads the GlucoseSwimLane styleable attributes once, in the constructor, and groups them into
 * style objects for the y-axis label area, its labels and tick marks, the background bands and
 * threshold lines, the high, low, normal and now dots, the high and low shading strokes, and the
 * title label. Every attribute has a fallback color, dimension, boolean, integer or string
 * resource used when the layout leaves it unset. The getters hand out the objects built there; no
 * method rebuilds them, so other attribute values take effect only through a new instance.
 */
package com.fendaria.glucose.presenter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.fendaria.follow.R;
import com.fendaria.follow.mapping.AlertSettings;
import com.fendaria.glucose.GlucoseStyleables;
import com.fendaria.glucose.presenter.axis.YAxisAttributes;
import com.fendaria.graphcontainer.layout.Edge;
import com.fendaria.graphcontainer.layout.Margin;
import com.fendaria.graphcontainer.ui.BorderStyle;
import com.fendaria.graphcontainer.ui.StrokeStyle;
import com.fendaria.graphcontainer.ui.TextLabel;
import com.fendaria.graphcontainer.ui.TextStyle;

public final class GlucoseSwimLaneProperties {
    /**
     * Built from the three band background colors, the two threshold line colors and widths, and
     * the band corner radius.
     */
    private AlertSettings backgroundAttributes;
    private DotAttributes highDotAttributes;
    private DotAttributes lowDotAttributes;
    private DotAttributes normalDotAttributes;
    private DotAttributes nowDotAttributes;
    private YAxisAttributes yAxisAttributes;
    private TextStyle yAxisLabelAttribute;
    private BorderStyle yAxisTickMarkAttribute;
    /**
     * Created from the title text, then finished through its setters for size, color, alignment,
     * typeface and padding.
     */
    private TextLabel titleAttribute;
    private StrokeStyle highShadesAttribute;
    private StrokeStyle lowShadesAttribute;

    public final StrokeStyle getHighShadesAttribute() {
        return highShadesAttribute;
    }

    public final StrokeStyle getLowShadesAttribute() {
        return lowShadesAttribute;
    }

    public final YAxisAttributes getYAxisAttributes() {
        return yAxisAttributes;
    }

    public final BorderStyle getYAxisTickMarkAttribute() {
        return yAxisTickMarkAttribute;
    }

    public final TextStyle getYAxisLabelAttribute() {
        return yAxisLabelAttribute;
    }

    public final AlertSettings getBackgroundAttributes() {
        return backgroundAttributes;
    }

    public final DotAttributes getHighDotAttributes() {
        return highDotAttributes;
    }

    public final DotAttributes getLowDotAttributes() {
        return lowDotAttributes;
    }

    public final DotAttributes getNormalDotAttributes() {
        return normalDotAttributes;
    }

    public final DotAttributes getNowDotAttributes() {
        return nowDotAttributes;
    }

    public GlucoseSwimLaneProperties(Context context, AttributeSet attributeSet) {
        // Values come from the layout attributes resolved against the context theme; each
        // Styleable constant indexes this array, and the array must be recycled before returning.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, GlucoseStyleables.Styleable.GlucoseSwimLane);
        try {
            // The y-axis area color falls back to the same resource as the low band color below,
            // so both match unless the layout sets one of them.
            int color = typedArray.getColor(GlucoseStyleables.Styleable.GlucoseSwimLane_yAxisBackgroundColor, ContextCompat.getColor(context, R.color.fendaria_glucose_swim_lane_low_background));
            float dimension = typedArray.getDimension(GlucoseStyleables.Styleable.GlucoseSwimLane_labelAreaWidth, context.getResources().getDimension(R.dimen.fendaria_glucose_label_area_width));
            // Defaults to 0 when labelAreaMode is absent; the integer is passed to YAxisAttributes
            // unchanged.
            int integer = typedArray.getInteger(GlucoseStyleables.Styleable.GlucoseSwimLane_labelAreaMode, 0);
            yAxisAttributes = new YAxisAttributes(color, dimension, integer);
            // Only the font size and color of the axis labels are read from attributes; the
            // remaining TextStyle arguments are null or fixed.
            yAxisLabelAttribute = new TextStyle(null, typedArray.getDimension(GlucoseStyleables.Styleable.GlucoseSwimLane_yAxisLabelFontSize, context.getResources().getDimension(R.dimen.fendaria_glucose_y_axis_label_font_size)), typedArray.getColor(GlucoseStyleables.Styleable.GlucoseSwimLane_yAxisLabelColor, ContextCompat.getColor(context, R.color.fendaria_glucose_y_axis_label_color)), null, null, 25);
            // The dashed flag falls back to a boolean resource, so the default can differ per
            // resource configuration without touching the layout.
            yAxisTickMarkAttribute = new BorderStyle(typedArray.getColor(GlucoseStyleables.Styleable.GlucoseSwimLane_yAxisTickMarkColor, ContextCompat.getColor(context, R.color.fendaria_glucose_y_axis_tick_mark_color)), typedArray.getDimension(GlucoseStyleables.Styleable.GlucoseSwimLane_yAxisTickMarkThickness, context.getResources().getDimension(R.dimen.fendaria_glucose_y_axis_tick_mark_thickness)), typedArray.getBoolean(GlucoseStyleables.Styleable.GlucoseSwimLane_yAxisTickMarkDashed, context.getResources().getBoolean(R.bool.glucose_y_axis_tick_mark_dashed)), new Margin(0.0f, 0.0f, 0.0f, 0.0f, 15));
            // These eight locals are read in the order AlertSettings takes them: high, low and
            // normal band colors, then high line color and width, low line color and width, and
            // the corner radius.
            int color2 = typedArray.getColor(GlucoseStyleables.Styleable.GlucoseSwimLane_highBackgroundColor, ContextCompat.getColor(context, R.color.fendaria_glucose_red));
            int color3 = typedArray.getColor(GlucoseStyleables.Styleable.GlucoseSwimLane_lowBackgroundColor, ContextCompat.getColor(context, R.color.fendaria_glucose_swim_lane_low_background));
            int color4 = typedArray.getColor(GlucoseStyleables.Styleable.GlucoseSwimLane_normalBackgroundColor, ContextCompat.getColor(context, R.color.fendaria_glucose_swim_lane_normal_background));
            int color5 = typedArray.getColor(GlucoseStyleables.Styleable.GlucoseSwimLane_highThresholdLineColor, ContextCompat.getColor(context, R.color.fendaria_glucose_swim_lane_high_threshold_line));
            float dimension2 = typedArray.getDimension(GlucoseStyleables.Styleable.GlucoseSwimLane_highThresholdLineWidth, context.getResources().getDimension(R.dimen.fendaria_glucose_threshold_line_width));
            int color6 = typedArray.getColor(GlucoseStyleables.Styleable.GlucoseSwimLane_lowThresholdLineColor, ContextCompat.getColor(context, R.color.fendaria_glucose_swim_lane_low_threshold_line));
            // Both threshold widths fall back to the same dimension, so they match unless one is
            // overridden in the layout.
            float dimension3 = typedArray.getDimension(GlucoseStyleables.Styleable.GlucoseSwimLane_lowThresholdLineWidth, context.getResources().getDimension(R.dimen.fendaria_glucose_threshold_line_width));
            float dimension4 = typedArray.getDimension(GlucoseStyleables.Styleable.GlucoseSwimLane_colorBandCornerRadius, context.getResources().getDimension(R.dimen.fendaria_glucose_color_band_corner_radius));
            // Ints and floats alternate in this call, so swapping two colors, or the two widths,
            // still compiles; keep the order of the locals above.
            backgroundAttributes = new AlertSettings(color2, color3, color4, color5, dimension2, color6, dimension3, dimension4);
            // Each dot reads fill color, border color, radius and stroke, in the order
            // DotAttributes takes them; all four dot kinds share the radius fallback.
            highDotAttributes = new DotAttributes(typedArray.getColor(GlucoseStyleables.Styleable.GlucoseSwimLane_highDotColor, ContextCompat.getColor(context, R.color.fendaria_glucose_swim_lane_high_dot)), typedArray.getColor(GlucoseStyleables.Styleable.GlucoseSwimLane_highDotBorderColor, ContextCompat.getColor(context, R.color.fendaria_glucose_swim_lane_high_border)), typedArray.getDimension(GlucoseStyleables.Styleable.GlucoseSwimLane_highDotRadius, context.getResources().getDimension(R.dimen.fendaria_glucose_dot_radius)), typedArray.getDimension(GlucoseStyleables.Styleable.GlucoseSwimLane_highDotStroke, context.getResources().getDimension(R.dimen.fendaria_glucose_dot_stroke)));
            lowDotAttributes = new DotAttributes(typedArray.getColor(GlucoseStyleables.Styleable.GlucoseSwimLane_lowDotColor, ContextCompat.getColor(context, R.color.fendaria_glucose_swim_lane_low_dot)), typedArray.getColor(GlucoseStyleables.Styleable.GlucoseSwimLane_lowDotBorderColor, ContextCompat.getColor(context, R.color.fendaria_glucose_swim_lane_low_border)), typedArray.getDimension(GlucoseStyleables.Styleable.GlucoseSwimLane_lowDotRadius, context.getResources().getDimension(R.dimen.fendaria_glucose_dot_radius)), typedArray.getDimension(GlucoseStyleables.Styleable.GlucoseSwimLane_lowDotStroke, context.getResources().getDimension(R.dimen.fendaria_glucose_dot_stroke)));
            normalDotAttributes = new DotAttributes(typedArray.getColor(GlucoseStyleables.Styleable.GlucoseSwimLane_normalDotColor, ContextCompat.getColor(context, R.color.fendaria_glucose_swim_lane_normal_dot)), typedArray.getColor(GlucoseStyleables.Styleable.GlucoseSwimLane_normalDotBorderColor, ContextCompat.getColor(context, R.color.fendaria_glucose_swim_lane_normal_border)), typedArray.getDimension(GlucoseStyleables.Styleable.GlucoseSwimLane_normalDotRadius, context.getResources().getDimension(R.dimen.fendaria_glucose_dot_radius)), typedArray.getDimension(GlucoseStyleables.Styleable.GlucoseSwimLane_normalDotStroke, context.getResources().getDimension(R.dimen.fendaria_glucose_dot_stroke)));
            // Unlike the other three, the now dot falls back to its own stroke dimension, so its
            // default border width can differ.
            nowDotAttributes = new DotAttributes(typedArray.getColor(GlucoseStyleables.Styleable.GlucoseSwimLane_nowDotColor, ContextCompat.getColor(context, R.color.fendaria_glucose_swim_lane_now_dot)), typedArray.getColor(GlucoseStyleables.Styleable.GlucoseSwimLane_nowDotBorderColor, ContextCompat.getColor(context, R.color.fendaria_glucose_swim_lane_now_border)), typedArray.getDimension(GlucoseStyleables.Styleable.GlucoseSwimLane_nowDotRadius, context.getResources().getDimension(R.dimen.fendaria_glucose_dot_radius)), typedArray.getDimension(GlucoseStyleables.Styleable.GlucoseSwimLane_nowDotStroke, context.getResources().getDimension(R.dimen.fendaria_glucose_now_dot_stroke)));
            // Shading strokes take a color, a closed flag that defaults from a boolean resource,
            // and a thickness, each with separate high and low attributes.
            highShadesAttribute = new StrokeStyle(typedArray.getColor(GlucoseStyleables.Styleable.GlucoseSwimLane_highShadingColor, ContextCompat.getColor(context, R.color.fendaria_high_shading_color)), typedArray.getBoolean(GlucoseStyleables.Styleable.GlucoseSwimLane_highShadingClosed, context.getResources().getBoolean(R.bool.high_shading_closed)), typedArray.getDimension(GlucoseStyleables.Styleable.GlucoseSwimLane_highShadingThickness, context.getResources().getDimension(R.dimen.fendaria_high_shading_thickness)));
            lowShadesAttribute = new StrokeStyle(typedArray.getColor(GlucoseStyleables.Styleable.GlucoseSwimLane_lowShadingColor, ContextCompat.getColor(context, R.color.fendaria_low_shading_color)), typedArray.getBoolean(GlucoseStyleables.Styleable.GlucoseSwimLane_lowShadingClosed, context.getResources().getBoolean(R.bool.low_shading_closed)), typedArray.getDimension(GlucoseStyleables.Styleable.GlucoseSwimLane_lowShadingThickness, context.getResources().getDimension(R.dimen.fendaria_low_shading_thickness)));
            // getString returns null when the layout has no title attribute, which is the case
            // that triggers the string resource fallback.
            String string = typedArray.getString(GlucoseStyleables.Styleable.GlucoseSwimLane_title);
            if (string == null) {
                string = context.getResources().getString(R.string.fendaria_glucose_title);
            }
            // Resources.getString throws rather than returning null, so the label never receives a
            // null title.
            titleAttribute = new TextLabel(string);
            titleAttribute.setTextSize(typedArray.getDimension(GlucoseStyleables.Styleable.GlucoseSwimLane_titleTextSize, context.getResources().getDimension(R.dimen.fendaria_glucose_title_text_size)));
            titleAttribute.setTextColor(typedArray.getColor(GlucoseStyleables.Styleable.GlucoseSwimLane_titleTextColor, ContextCompat.getColor(context, R.color.fendaria_glucose_title_text_color)));
            // The alignment attribute is an integer turned into an Edge; when it is absent, the
            // integer value of Edge.LEFT is passed to fromValue.
            titleAttribute.setTextAlign(Edge.Companion.fromValue(typedArray.getInteger(GlucoseStyleables.Styleable.GlucoseSwimLane_titleAlignment, Edge.LEFT.getValue())));
            // Without a font asset name the title uses the bold default typeface
            titleAttribute.setTypeface(TextUtils.isEmpty(typedArray.getString(GlucoseStyleables.Styleable.GlucoseSwimLane_titleFontName)) ? Typeface.create((String) null, 1) : Typeface.createFromAsset(context.getAssets(), "fonts/" + typedArray.getString(GlucoseStyleables.Styleable.GlucoseSwimLane_titleFontName)));
            // Padding values are passed in left, right, bottom, top order, each with its own
            // dimension fallback.
            titleAttribute.setTextPadding(new Margin(typedArray.getDimension(GlucoseStyleables.Styleable.GlucoseSwimLane_titlePaddingLeft, context.getResources().getDimension(R.dimen.fendaria_glucose_title_text_padding_left)), typedArray.getDimension(GlucoseStyleables.Styleable.GlucoseSwimLane_titlePaddingRight, context.getResources().getDimension(R.dimen.fendaria_glucose_title_text_padding_right)), typedArray.getDimension(GlucoseStyleables.Styleable.GlucoseSwimLane_titlePaddingBottom, context.getResources().getDimension(R.dimen.fendaria_glucose_title_text_padding_bottom)), typedArray.getDimension(GlucoseStyleables.Styleable.GlucoseSwimLane_titlePaddingTop, context.getResources().getDimension(R.dimen.fendaria_glucose_title_text_padding_top))));
        } finally {
            // Recycling in finally frees the array even when a lookup or font load above throws.
            typedArray.recycle();
        }
    }
}
