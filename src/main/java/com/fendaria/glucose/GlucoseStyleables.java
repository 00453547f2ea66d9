/*
 * Gives the glucose views fixed names for their styleable arrays and attribute indexes. Each int[]
 * is the attribute set to pass when obtaining a TypedArray. Each int that follows it is an index
 * into that same array and is valid only with it. Styleable keeps the generated names, while
 * StatusDisplay renames the CgmStatusDisplay entries with the status prefix dropped. Every value
 * is copied from R.styleable, so removing or renaming an attribute in the resources breaks
 * compilation here.
 */
package com.fendaria.glucose;

import com.fendaria.follow.R;

/**
 * The glucose views' styleables under the names their readers use; the arrays and indexes are
 * the ones aapt generates from res/values/graph_attrs.xml.
 */
public final class GlucoseStyleables {
    /**
     * The class only holds constants; the private constructor keeps it from being instantiated.
     */
    private GlucoseStyleables() {
    }

    /**
     * Names match the generated ones one to one, so each constant reads the attribute its suffix
     * names.
     */
    public static final class Styleable {
        /**
         * Attribute set of the compass view. Obtaining a TypedArray with this array and calling a
         * getter with GlucoseCompass_arrowCount reads the arrowCount attribute.
         */
        public static final int[] GlucoseCompass = R.styleable.GlucoseCompass;
        /**
         * The indexes from here down to GlucoseCompass_unitsTextSize belong to GlucoseCompass
         * only; used with another view's TypedArray, they read an unrelated slot.
         */
        public static final int GlucoseCompass_arrowCount = R.styleable.GlucoseCompass_arrowCount;
        public static final int GlucoseCompass_backgroundColor = R.styleable.GlucoseCompass_backgroundColor;
        public static final int GlucoseCompass_circleRingColor = R.styleable.GlucoseCompass_circleRingColor;
        /**
         * The egv and units groups each name three attributes: text, text color and text size.
         */
        public static final int GlucoseCompass_egvText = R.styleable.GlucoseCompass_egvText;
        public static final int GlucoseCompass_egvTextColor = R.styleable.GlucoseCompass_egvTextColor;
        public static final int GlucoseCompass_egvTextSize = R.styleable.GlucoseCompass_egvTextSize;
        public static final int GlucoseCompass_innerArrowColor = R.styleable.GlucoseCompass_innerArrowColor;
        public static final int GlucoseCompass_outerArrowColor = R.styleable.GlucoseCompass_outerArrowColor;
        public static final int GlucoseCompass_outerBackgroundColor = R.styleable.GlucoseCompass_outerBackgroundColor;
        public static final int GlucoseCompass_rotation = R.styleable.GlucoseCompass_rotation;
        public static final int GlucoseCompass_singleArrowColor = R.styleable.GlucoseCompass_singleArrowColor;
        public static final int GlucoseCompass_unitsText = R.styleable.GlucoseCompass_unitsText;
        public static final int GlucoseCompass_unitsTextColor = R.styleable.GlucoseCompass_unitsTextColor;
        public static final int GlucoseCompass_unitsTextSize = R.styleable.GlucoseCompass_unitsTextSize;
        /**
         * Attribute set of the swim lane view; the indexes down to
         * GlucoseSwimLane_yAxisTickMarkThickness go with it.
         */
        public static final int[] GlucoseSwimLane = R.styleable.GlucoseSwimLane;
        public static final int GlucoseSwimLane_colorBandCornerRadius = R.styleable.GlucoseSwimLane_colorBandCornerRadius;
        /**
         * The high, low and normal groups each have background color, dot border color, dot color,
         * dot radius and dot stroke entries. Only high and low also have shading and threshold
         * line entries.
         */
        public static final int GlucoseSwimLane_highBackgroundColor = R.styleable.GlucoseSwimLane_highBackgroundColor;
        public static final int GlucoseSwimLane_highDotBorderColor = R.styleable.GlucoseSwimLane_highDotBorderColor;
        public static final int GlucoseSwimLane_highDotColor = R.styleable.GlucoseSwimLane_highDotColor;
        public static final int GlucoseSwimLane_highDotRadius = R.styleable.GlucoseSwimLane_highDotRadius;
        public static final int GlucoseSwimLane_highDotStroke = R.styleable.GlucoseSwimLane_highDotStroke;
        public static final int GlucoseSwimLane_highShadingClosed = R.styleable.GlucoseSwimLane_highShadingClosed;
        public static final int GlucoseSwimLane_highShadingColor = R.styleable.GlucoseSwimLane_highShadingColor;
        public static final int GlucoseSwimLane_highShadingThickness = R.styleable.GlucoseSwimLane_highShadingThickness;
        public static final int GlucoseSwimLane_highThresholdLineColor = R.styleable.GlucoseSwimLane_highThresholdLineColor;
        public static final int GlucoseSwimLane_highThresholdLineWidth = R.styleable.GlucoseSwimLane_highThresholdLineWidth;
        public static final int GlucoseSwimLane_labelAreaMode = R.styleable.GlucoseSwimLane_labelAreaMode;
        public static final int GlucoseSwimLane_labelAreaWidth = R.styleable.GlucoseSwimLane_labelAreaWidth;
        public static final int GlucoseSwimLane_lowBackgroundColor = R.styleable.GlucoseSwimLane_lowBackgroundColor;
        public static final int GlucoseSwimLane_lowDotBorderColor = R.styleable.GlucoseSwimLane_lowDotBorderColor;
        public static final int GlucoseSwimLane_lowDotColor = R.styleable.GlucoseSwimLane_lowDotColor;
        public static final int GlucoseSwimLane_lowDotRadius = R.styleable.GlucoseSwimLane_lowDotRadius;
        public static final int GlucoseSwimLane_lowDotStroke = R.styleable.GlucoseSwimLane_lowDotStroke;
        public static final int GlucoseSwimLane_lowShadingClosed = R.styleable.GlucoseSwimLane_lowShadingClosed;
        public static final int GlucoseSwimLane_lowShadingColor = R.styleable.GlucoseSwimLane_lowShadingColor;
        public static final int GlucoseSwimLane_lowShadingThickness = R.styleable.GlucoseSwimLane_lowShadingThickness;
        public static final int GlucoseSwimLane_lowThresholdLineColor = R.styleable.GlucoseSwimLane_lowThresholdLineColor;
        public static final int GlucoseSwimLane_lowThresholdLineWidth = R.styleable.GlucoseSwimLane_lowThresholdLineWidth;
        public static final int GlucoseSwimLane_normalBackgroundColor = R.styleable.GlucoseSwimLane_normalBackgroundColor;
        public static final int GlucoseSwimLane_normalDotBorderColor = R.styleable.GlucoseSwimLane_normalDotBorderColor;
        public static final int GlucoseSwimLane_normalDotColor = R.styleable.GlucoseSwimLane_normalDotColor;
        public static final int GlucoseSwimLane_normalDotRadius = R.styleable.GlucoseSwimLane_normalDotRadius;
        public static final int GlucoseSwimLane_normalDotStroke = R.styleable.GlucoseSwimLane_normalDotStroke;
        /**
         * The now dot has the four dot entries but, unlike the three bands, no background color.
         */
        public static final int GlucoseSwimLane_nowDotBorderColor = R.styleable.GlucoseSwimLane_nowDotBorderColor;
        public static final int GlucoseSwimLane_nowDotColor = R.styleable.GlucoseSwimLane_nowDotColor;
        public static final int GlucoseSwimLane_nowDotRadius = R.styleable.GlucoseSwimLane_nowDotRadius;
        public static final int GlucoseSwimLane_nowDotStroke = R.styleable.GlucoseSwimLane_nowDotStroke;
        /**
         * The title group has text, alignment, font name, four paddings, text color and text size.
         */
        public static final int GlucoseSwimLane_title = R.styleable.GlucoseSwimLane_title;
        public static final int GlucoseSwimLane_titleAlignment = R.styleable.GlucoseSwimLane_titleAlignment;
        public static final int GlucoseSwimLane_titleFontName = R.styleable.GlucoseSwimLane_titleFontName;
        /**
         * Padding is set per side; there is no single padding entry that sets all four.
         */
        public static final int GlucoseSwimLane_titlePaddingBottom = R.styleable.GlucoseSwimLane_titlePaddingBottom;
        public static final int GlucoseSwimLane_titlePaddingLeft = R.styleable.GlucoseSwimLane_titlePaddingLeft;
        public static final int GlucoseSwimLane_titlePaddingRight = R.styleable.GlucoseSwimLane_titlePaddingRight;
        public static final int GlucoseSwimLane_titlePaddingTop = R.styleable.GlucoseSwimLane_titlePaddingTop;
        public static final int GlucoseSwimLane_titleTextColor = R.styleable.GlucoseSwimLane_titleTextColor;
        public static final int GlucoseSwimLane_titleTextSize = R.styleable.GlucoseSwimLane_titleTextSize;
        /**
         * The y axis group covers background, label color, label font size, and tick mark color,
         * dashed flag and thickness.
         */
        public static final int GlucoseSwimLane_yAxisBackgroundColor = R.styleable.GlucoseSwimLane_yAxisBackgroundColor;
        public static final int GlucoseSwimLane_yAxisLabelColor = R.styleable.GlucoseSwimLane_yAxisLabelColor;
        public static final int GlucoseSwimLane_yAxisLabelFontSize = R.styleable.GlucoseSwimLane_yAxisLabelFontSize;
        public static final int GlucoseSwimLane_yAxisTickMarkColor = R.styleable.GlucoseSwimLane_yAxisTickMarkColor;
        public static final int GlucoseSwimLane_yAxisTickMarkDashed = R.styleable.GlucoseSwimLane_yAxisTickMarkDashed;
        public static final int GlucoseSwimLane_yAxisTickMarkThickness = R.styleable.GlucoseSwimLane_yAxisTickMarkThickness;
        /**
         * Attribute set of the week view; its indexes follow down to WeekSwimLane_wednesdayColor.
         */
        public static final int[] WeekSwimLane = R.styleable.WeekSwimLane;
        /**
         * Constants here run in alphabetical order, not week order, so the seven day colors are
         * found by name rather than by position.
         */
        public static final int WeekSwimLane_fridayColor = R.styleable.WeekSwimLane_fridayColor;
        /**
         * Each threshold has a color and a thickness, while lineThickness and targetRangeColor
         * stand alone.
         */
        public static final int WeekSwimLane_highThresholdColor = R.styleable.WeekSwimLane_highThresholdColor;
        public static final int WeekSwimLane_highThresholdThickness = R.styleable.WeekSwimLane_highThresholdThickness;
        public static final int WeekSwimLane_lineThickness = R.styleable.WeekSwimLane_lineThickness;
        public static final int WeekSwimLane_lowThresholdColor = R.styleable.WeekSwimLane_lowThresholdColor;
        public static final int WeekSwimLane_lowThresholdThickness = R.styleable.WeekSwimLane_lowThresholdThickness;
        public static final int WeekSwimLane_mondayColor = R.styleable.WeekSwimLane_mondayColor;
        public static final int WeekSwimLane_saturdayColor = R.styleable.WeekSwimLane_saturdayColor;
        public static final int WeekSwimLane_sundayColor = R.styleable.WeekSwimLane_sundayColor;
        public static final int WeekSwimLane_targetRangeColor = R.styleable.WeekSwimLane_targetRangeColor;
        public static final int WeekSwimLane_thursdayColor = R.styleable.WeekSwimLane_thursdayColor;
        public static final int WeekSwimLane_tuesdayColor = R.styleable.WeekSwimLane_tuesdayColor;
        public static final int WeekSwimLane_wednesdayColor = R.styleable.WeekSwimLane_wednesdayColor;
    }

    /**
     * Renamed view of the CgmStatusDisplay styleable: each constant drops the status prefix, so
     * TITLE_SIZE, for example, reads statusTitleSize.
     */
    public static final class StatusDisplay {
        /**
         * Action, secondary, subtitle and title each have four entries: the text itself, bold,
         * color and size. Only action and secondary carry TEXT in their color and size names.
         */
        public static final int ACTION_BOLD = R.styleable.CgmStatusDisplay_statusActionBold;
        public static final int ACTION_TEXT = R.styleable.CgmStatusDisplay_statusActionText;
        public static final int ACTION_TEXT_COLOR = R.styleable.CgmStatusDisplay_statusActionTextColor;
        public static final int ACTION_TEXT_SIZE = R.styleable.CgmStatusDisplay_statusActionTextSize;
        /**
         * ATTRS is the attribute set itself and sits among the indexes only because of
         * alphabetical order. Pass it when obtaining the TypedArray, and use the other constants
         * as indexes into it.
         */
        public static final int[] ATTRS = R.styleable.CgmStatusDisplay;
        /**
         * ICON reads statusIcon and SHOW_ICON reads statusShowIcon; they are separate attributes.
         */
        public static final int ICON = R.styleable.CgmStatusDisplay_statusIcon;
        public static final int SECONDARY_BOLD = R.styleable.CgmStatusDisplay_statusSecondaryBold;
        public static final int SECONDARY_TEXT = R.styleable.CgmStatusDisplay_statusSecondaryText;
        public static final int SECONDARY_TEXT_COLOR = R.styleable.CgmStatusDisplay_statusSecondaryTextColor;
        public static final int SECONDARY_TEXT_SIZE = R.styleable.CgmStatusDisplay_statusSecondaryTextSize;
        public static final int SHOW_ICON = R.styleable.CgmStatusDisplay_statusShowIcon;
        public static final int SUBTITLE = R.styleable.CgmStatusDisplay_statusSubtitle;
        public static final int SUBTITLE_BOLD = R.styleable.CgmStatusDisplay_statusSubtitleBold;
        /**
         * SUBTITLE_COLOR reads statusSubtitleColor, while ACTION_TEXT_COLOR reads
         * statusActionTextColor; the constant names follow the attribute names exactly.
         */
        public static final int SUBTITLE_COLOR = R.styleable.CgmStatusDisplay_statusSubtitleColor;
        public static final int SUBTITLE_SIZE = R.styleable.CgmStatusDisplay_statusSubtitleSize;
        public static final int TITLE = R.styleable.CgmStatusDisplay_statusTitle;
        public static final int TITLE_BOLD = R.styleable.CgmStatusDisplay_statusTitleBold;
        public static final int TITLE_COLOR = R.styleable.CgmStatusDisplay_statusTitleColor;
        public static final int TITLE_SIZE = R.styleable.CgmStatusDisplay_statusTitleSize;
    }
}
