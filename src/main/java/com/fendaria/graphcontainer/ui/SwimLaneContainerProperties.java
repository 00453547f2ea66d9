/*
 * Reads a swim lane container's margin, padding and mask color from styled attributes. One
 * constructor reads them from a layout's attribute set. The other asks the theme, using the
 * container style attribute and a style resource. Both pass the TypedArray to readAttributes,
 * which fills every field and then recycles it.
 */
package com.fendaria.graphcontainer.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.fendaria.follow.R;
import com.fendaria.graphcontainer.Attrs;

public class SwimLaneContainerProperties {
    public SquareBorder margin;
    public SquareBorder padding;
    private int maskColor;

    public final int getMaskColor() {
        return maskColor;
    }

    public SwimLaneContainerProperties(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Attrs.ProgressRingStyleable.SwimLaneContainer);
        readAttributes(context, typedArray);
    }

    // Kotlin default-arguments constructor: bit 2 of mask selects the default theme style.
    public SwimLaneContainerProperties(Context context, int defStyleRes, int mask) {
        // Only the bit with value 2 is tested: mask 2 uses the library theme style, and mask 0
        // uses the given defStyleRes.
        this(context, (mask & 2) != 0 ? R.style.FendariaSwimLaneContainerTheme : defStyleRes);
    }

    private SwimLaneContainerProperties(Context context, int defStyleRes) {
        // With no attribute set, values come from the theme's container style attribute, or from
        // defStyleRes when the theme sets none.
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(null, Attrs.ProgressRingStyleable.SwimLaneContainer, R.attr.fendariaSwimLaneContainerStyle, defStyleRes);
        this.readAttributes(context, styledAttributes);
    }

    private final void readAttributes(Context context, TypedArray styledAttributes) {
        try {
            // getDimension yields pixels as a float and the int cast truncates, so 12.7 becomes
            // 12. An absent attribute gives 0.
            this.margin = new SquareBorder((int) styledAttributes.getDimension(Attrs.ProgressRingStyleable.SwimLaneContainer_marginLeft, 0.0F),
                    (int) styledAttributes.getDimension(Attrs.ProgressRingStyleable.SwimLaneContainer_marginTop, 0.0F),
                    (int) styledAttributes.getDimension(Attrs.ProgressRingStyleable.SwimLaneContainer_marginRight, 0.0F),
                    (int) styledAttributes.getDimension(Attrs.ProgressRingStyleable.SwimLaneContainer_marginBottom, 0.0F));
            this.padding = new SquareBorder((int) styledAttributes.getDimension(Attrs.ProgressRingStyleable.SwimLaneContainer_paddingLeft, 0.0F),
                    (int) styledAttributes.getDimension(Attrs.ProgressRingStyleable.SwimLaneContainer_paddingTop, 0.0F),
                    (int) styledAttributes.getDimension(Attrs.ProgressRingStyleable.SwimLaneContainer_paddingRight, 0.0F),
                    (int) styledAttributes.getDimension(Attrs.ProgressRingStyleable.SwimLaneContainer_paddingBottom, 0.0F));
            this.maskColor = styledAttributes.getColor(Attrs.ProgressRingStyleable.SwimLaneContainer_maskColor,
                    ContextCompat.getColor(context, R.color.fendaria_graph_container_swim_lane_container_mask_color));
        } finally {
            // Recycling in finally releases the array even when a read throws. The array must not
            // be read after this.
            styledAttributes.recycle();
        }

    }
}
