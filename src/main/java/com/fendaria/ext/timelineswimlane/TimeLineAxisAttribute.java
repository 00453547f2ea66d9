/*
 * Value object for the time line axis, holding colour, height and alignment edge. Equality, hash
 * and text form are all built over those three fields. The no-argument constructor goes through a
 * mask constructor that replaces every argument with its default.
 */
package com.fendaria.ext.timelineswimlane;

import kotlin.jvm.internal.Intrinsics;

import com.fendaria.ext.timeinrange.ui.TimeInRangeRenderer;
import com.fendaria.graphcontainer.layout.Edge;

public final class TimeLineAxisAttribute implements TimeInRangeRenderer.TimeInRangeCallback {
    private int axisColor;
    private float axisHeight;
    private Edge align;

    public TimeLineAxisAttribute(int axisColor, float axisHeight, Edge align) {
        Intrinsics.checkParameterIsNotNull(align, "align");
        this.axisColor = axisColor;
        this.axisHeight = axisHeight;
        this.align = align;
    }

    // Each bit of mask selects the default value of one argument.
    private TimeLineAxisAttribute(int axisColor, float axisHeight, Edge align, int mask) {
        // Mask 7, from the no-argument constructor, sets bits 1, 2 and 4 and gives colour 0,
        // height 0.0 and Edge.BOTTOM. Mask 5 would default only the colour and align.
        this((mask & 1) != 0 ? 0 : axisColor, (mask & 2) != 0 ? 0.0F : axisHeight, (mask & 4) != 0 ? Edge.BOTTOM : align);
    }

    public final Edge getAlign() {
        return this.align;
    }

    public TimeLineAxisAttribute() {
        // The null align is replaced by Edge.BOTTOM through mask bit 4 before the public
        // constructor checks it.
        this(0, 0.0F, (Edge)null, 7);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TimeLineAxisAttribute) {
                TimeLineAxisAttribute that = (TimeLineAxisAttribute)other;
                // Float.compare treats two NaN heights as equal and 0.0 and -0.0 as different,
                // unlike ==.
                if ((this.axisColor == that.axisColor ? 1 : 0) != 0 && Float.compare(this.axisHeight, that.axisHeight) == 0 && Intrinsics.areEqual(this.align, that.align)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // floatToIntBits matches the Float.compare notion of equality, so equal objects get equal
        // hashes.
        int result = this.axisColor * 31 + Float.floatToIntBits(this.axisHeight);
        Edge align = this.align;
        int alignHash = 0;
        if (align != null) {
            alignHash = align.hashCode();
        }

        return (result * 31 + alignHash);
    }

    @Override
    public final String toString() {
        return "TimeLineAxisAttribute(axisColor=" + this.axisColor + ", axisHeight=" + this.axisHeight + ", align=" + this.align + ")";
    }
}
