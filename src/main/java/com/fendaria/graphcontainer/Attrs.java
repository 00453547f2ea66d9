/*
 * Gives the ProgressRing, SwimLaneContainer and BaseSwimLane styleable arrays and their attribute
 * indexes short names, all inside one nested holder class. Each array field is the set of
 * attributes a view reads from its layout. Each index field is a position within one of those
 * arrays, so an index only makes sense against the array it was generated for. The fields copy the
 * R.styleable values once, when the holder class is initialized, and nothing here reads attributes
 * itself.
 */
package com.fendaria.graphcontainer;

import com.fendaria.follow.R;

/**
 * The graph container views' styleables under the names their readers use; the arrays and
 * indexes are the ones aapt generates from res/values/graph_attrs.xml.
 */
public final class Attrs {
    /**
     * Private and empty, so the outer class serves only as a namespace and is never instantiated.
     */
    private Attrs() {
    }

    /**
     * Despite its name, this holder carries the swim lane and swim lane container attributes as
     * well as the ring's. The array a field belongs to must therefore be read off its R.styleable
     * source, not off this class name.
     */
    public static final class ProgressRingStyleable {
        public static final int[] ProgressRing = R.styleable.ProgressRing;
        public static final int[] SwimLaneContainer = R.styleable.SwimLaneContainer;
        /**
         * Indexes named with the SwimLaneContainer_ prefix belong to the SwimLaneContainer array
         * declared just above; the unprefixed names below do not.
         */
        public static final int SwimLaneContainer_marginBottom = R.styleable.SwimLaneContainer_marginBottom;
        public static final int SwimLaneContainer_marginLeft = R.styleable.SwimLaneContainer_marginLeft;
        public static final int SwimLaneContainer_marginRight = R.styleable.SwimLaneContainer_marginRight;
        public static final int SwimLaneContainer_marginTop = R.styleable.SwimLaneContainer_marginTop;
        public static final int SwimLaneContainer_maskColor = R.styleable.SwimLaneContainer_maskColor;
        public static final int SwimLaneContainer_paddingBottom = R.styleable.SwimLaneContainer_paddingBottom;
        public static final int SwimLaneContainer_paddingLeft = R.styleable.SwimLaneContainer_paddingLeft;
        public static final int SwimLaneContainer_paddingRight = R.styleable.SwimLaneContainer_paddingRight;
        public static final int SwimLaneContainer_paddingTop = R.styleable.SwimLaneContainer_paddingTop;
        /**
         * The unprefixed names mix two arrays. backgroundColor, the text fields, foregroundColor,
         * progress and progressMax index ProgressRing. The bar, rect, line, mask, path, corner,
         * data padding and top label fields index BaseSwimLane, which is exposed here as swimLane.
         */
        public static final int backgroundColor = R.styleable.ProgressRing_backgroundColor;
        public static final int barFillColor = R.styleable.BaseSwimLane_barFillColor;
        public static final int barStrokeColor = R.styleable.BaseSwimLane_barStrokeColor;
        public static final int barStrokeWidth = R.styleable.BaseSwimLane_barStrokeWidth;
        public static final int bottomText = R.styleable.ProgressRing_bottomText;
        public static final int bottomTextColor = R.styleable.ProgressRing_bottomTextColor;
        public static final int bottomTextSize = R.styleable.ProgressRing_bottomTextSize;
        public static final int bottomTextVisible = R.styleable.ProgressRing_bottomTextVisible;
        public static final int centerText = R.styleable.ProgressRing_centerText;
        public static final int centerTextColor = R.styleable.ProgressRing_centerTextColor;
        public static final int centerTextSize = R.styleable.ProgressRing_centerTextSize;
        public static final int centerTextVisible = R.styleable.ProgressRing_centerTextVisible;
        public static final int cornerRadius = R.styleable.BaseSwimLane_cornerRadius;
        public static final int dataPaddingBottom = R.styleable.BaseSwimLane_dataPaddingBottom;
        public static final int dataPaddingEnd = R.styleable.BaseSwimLane_dataPaddingEnd;
        public static final int dataPaddingStart = R.styleable.BaseSwimLane_dataPaddingStart;
        public static final int dataPaddingTop = R.styleable.BaseSwimLane_dataPaddingTop;
        public static final int foregroundColor = R.styleable.ProgressRing_foregroundColor;
        public static final int lineColor = R.styleable.BaseSwimLane_lineColor;
        public static final int lineDashed = R.styleable.BaseSwimLane_lineDashed;
        public static final int lineThickness = R.styleable.BaseSwimLane_lineThickness;
        /**
         * Indexes BaseSwimLane, not SwimLaneContainer; the container's own mask colour index is
         * SwimLaneContainer_maskColor. Using either index with the other array would read whatever
         * attribute sits at that position.
         */
        public static final int maskColor = R.styleable.BaseSwimLane_maskColor;
        public static final int maskPaddingBottom = R.styleable.BaseSwimLane_maskPaddingBottom;
        public static final int maskPaddingEnd = R.styleable.BaseSwimLane_maskPaddingEnd;
        public static final int maskPaddingStart = R.styleable.BaseSwimLane_maskPaddingStart;
        public static final int maskPaddingTop = R.styleable.BaseSwimLane_maskPaddingTop;
        public static final int pathColor = R.styleable.BaseSwimLane_pathColor;
        public static final int progress = R.styleable.ProgressRing_progress;
        public static final int progressMax = R.styleable.ProgressRing_progressMax;
        public static final int rectFillColor = R.styleable.BaseSwimLane_rectFillColor;
        public static final int rectStrokeColor = R.styleable.BaseSwimLane_rectStrokeColor;
        public static final int rectStrokeWidth = R.styleable.BaseSwimLane_rectStrokeWidth;
        /**
         * The BaseSwimLane array is published under the lowercase name swimLane, while the other
         * two arrays keep their styleable names.
         */
        public static final int[] swimLane = R.styleable.BaseSwimLane;
        public static final int topLabelAlignment = R.styleable.BaseSwimLane_topLabelAlignment;
        public static final int topLabelColor = R.styleable.BaseSwimLane_topLabelColor;
        public static final int topLabelFontSize = R.styleable.BaseSwimLane_topLabelFontSize;
        public static final int topText = R.styleable.ProgressRing_topText;
        public static final int topTextColor = R.styleable.ProgressRing_topTextColor;
        public static final int topTextSize = R.styleable.ProgressRing_topTextSize;
        public static final int topTextVisible = R.styleable.ProgressRing_topTextVisible;
    }
}
