package com.fendaria.follow.presentation;

import com.fendaria.follow.R;
import com.fendaria.ext.timeinrange.ui.TimeInRangeRenderer.TimeInRangeCallback;
import com.fendaria.graphcontainer.ui.BorderStyle;
import com.fendaria.graphcontainer.ui.TextStyle;

/**
 * Holds the border and text styles handed to the time-in-range renderer; either may be null when
 * built through the masked or no-argument constructor.
 */
public class TimeInRangeHolder implements TimeInRangeCallback {

    public static final class Styleable {
        public static final int ATTR_INDEX_0 = 0;
        public static final int ATTR_INDEX_1 = 1;
        public static final int ATTR_INDEX_2 = 2;
        public static final int ATTR_INDEX_3 = 3;
        public static final int ATTR_INDEX_4 = 4;
        public static final int ATTR_INDEX_5 = 5;
        public static final int ATTR_INDEX_6 = 6;
        public static final int ATTR_INDEX_7 = 7;
        public static final int ATTR_INDEX_8 = 8;
        /**
         * Entry i of ATTRS pairs with ATTR_INDEX_i, so reordering the array breaks every index
         * lookup into it. The nine literal attr ids (0x7f04xxxx) stood here before; aapt v1 gives
         * attrs type 0x01, so they are named through R.attr, in the order the callers read them
         * (0 background, 1 egv, 2 units, 3 menu icon, 4 name, 5 name secondary, 6 no data,
         * 7 time ago, 8 trend arrow).
         */
        public static final int[] ATTRS = {R.attr.headerBackgroundColor, R.attr.headerEgvTextColor,
                R.attr.headerEgvUnitsTextColor, R.attr.headerMenuIconColor, R.attr.headerNameTextColor,
                R.attr.headerNameTextColorSecondary, R.attr.headerNoDataTextColor,
                R.attr.headerTimeAgoTextColor, R.attr.headerTrendArrowColor};
    }

    private BorderStyle graphContainer;

    public BorderStyle getGraphContainer() {
        return this.graphContainer;
    }

    public void setGraphContainer(BorderStyle borderStyle) {
        this.graphContainer = borderStyle;
    }

    private TextStyle settings;

    public TextStyle getSettings() {
        return this.settings;
    }

    public void setSettings(TextStyle textStyle) {
        this.settings = textStyle;
    }

    /**
     * A named span of the range; startValue is the only mutable field, and startIndex and endIndex
     * are stored but never read here.
     */
    public static class RangeSegment {
        private int endIndex;
        private float endValue;
        private String name;
        private int startIndex;
        private float startValue;

        public String getName() {
            return this.name;
        }

        public float getStartValue() {
            return this.startValue;
        }

        public void setStartValue(float startValue) {
            this.startValue = startValue;
        }

        public float getEndValue() {
            return this.endValue;
        }

        public RangeSegment(String name, int startIndex, int endIndex, float startValue, float endValue) {
            this.name = name;
            this.startIndex = startIndex;
            this.endIndex = endIndex;
            this.startValue = startValue;
            this.endValue = endValue;
        }
    }

    public TimeInRangeHolder(BorderStyle borderStyle, TextStyle textStyle) {
        this.graphContainer = borderStyle;
        this.settings = textStyle;
    }

    // Each set bit in mask replaces the matching argument with null.
    public TimeInRangeHolder(BorderStyle borderStyle, TextStyle textStyle, int mask) {
        this((mask & 1) != 0 ? null : borderStyle, (mask & 2) != 0 ? null : textStyle);
    }

    public TimeInRangeHolder() {
        // Mask 3 clears both arguments, so both styles start as null until the setters are called.
        this(null, null, 3);
    }
}
