/*
 * Holds the immutable colours, corner radius and selected-image bitmap of a time in range bar,
 * together with a builder that fills unset values from resource defaults. Callers set what they
 * have on TimeInRangeAttributeBuilder and then call build with a Context. build resolves each gap
 * and calls the constructor once.
 */
package com.fendaria.ext.timeinrange.ui;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import com.fendaria.follow.R;

public final class TimeInRangeAttribute {

    /**
     * Image for the selected state; not null when the object is created through build.
     */
    private final Bitmap selectedImage;
    private final int selectedFillColor;
    private final int selectedOuterShadowColor;
    private final int fillColor;
    private final int innerShadowColor;
    private final int backgroundColor;
    /**
     * Corner radius in whole pixels, already truncated from the float dimension.
     */
    private final int cornerRadius;

    /**
     * Stores the values exactly as given. Defaults are applied only by the builder.
     */
    public TimeInRangeAttribute(Bitmap selectedImage, int selectedFillColor, int selectedOuterShadowColor, int fillColor, int innerShadowColor, int backgroundColor, int cornerRadius) {
        this.selectedImage = selectedImage;
        this.selectedFillColor = selectedFillColor;
        this.selectedOuterShadowColor = selectedOuterShadowColor;
        this.fillColor = fillColor;
        this.innerShadowColor = innerShadowColor;
        this.cornerRadius = cornerRadius;
        this.backgroundColor = backgroundColor;
    }

    /**
     * Boxed fields let null mean "not set", so build can tell an unset colour from a real colour
     * value of 0, which is fully transparent black.
     */
    public static final class TimeInRangeAttributeBuilder {
        private Bitmap selectedImage;
        private Integer cornerRadius;
        private Integer selectedFillColor;
        private Integer selectedOuterShadowColor;
        private Integer fillColor;
        private Integer innerShadowColor;
        private Integer backgroundColor;

        /**
         * Reads each field into a local and never writes builder state, so repeated calls give
         * equal results. An unset image becomes a blank 1x1 ARGB_4444 bitmap. Unset colours come
         * from ContextCompat.getColor.
         */
        public final TimeInRangeAttribute build(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Bitmap selectedImage = this.selectedImage;
            if (selectedImage == null) {
                selectedImage = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
            }
            // The int cast unboxes whichever Integer the ternary picks.
            int selectedFillColor = (int) (this.selectedFillColor != null ? this.selectedFillColor : ContextCompat.getColor(context, R.color.fendaria_graph_container_selected_fill_color));

            int selectedOuterShadowColor = (int) (this.selectedOuterShadowColor != null ? this.selectedOuterShadowColor : ContextCompat.getColor(context, R.color.fendaria_graph_container_time_in_range_selected_outer_shadow_color));

            int fillColor = (int) (this.fillColor != null ? this.fillColor : ContextCompat.getColor(context, R.color.fendaria_graph_container_time_in_range_fill_color));

            int innerShadowColor = (int) (this.innerShadowColor != null ? this.innerShadowColor : ContextCompat.getColor(context, R.color.fendaria_graph_container_time_in_range_inner_shadow_color));

            int backgroundColor = (int) (this.backgroundColor != null ? this.backgroundColor : ContextCompat.getColor(context, R.color.fendaria_graph_container_time_in_range_bg_color));

            // The resource default is truncated to whole pixels, so a 6.5 px dimension becomes 6.
            int cornerRadius = this.cornerRadius != null ? this.cornerRadius : (int) context.getResources().getDimension(R.dimen.fendaria_graph_container_time_in_range_corner_radius);

            return new TimeInRangeAttribute(selectedImage, selectedFillColor, selectedOuterShadowColor, fillColor, innerShadowColor, backgroundColor, cornerRadius);
        }

        /**
         * Takes a primitive int, so once set the corner radius cannot be cleared back to the
         * resource default.
         */
        public final TimeInRangeAttributeBuilder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        /**
         * Rejects null, unlike the colour setters, so a set image cannot be reset to the blank
         * default.
         */
        public final TimeInRangeAttributeBuilder setSelectedImage(Bitmap selectedImage) {
            Intrinsics.checkParameterIsNotNull(selectedImage, "selectedImage");
            this.selectedImage = selectedImage;
            return this;
        }

        /**
         * Passing null clears the colour, so build falls back to its resource again. The other
         * colour setters behave the same way.
         */
        public final TimeInRangeAttributeBuilder setSelectedFillColor(Integer selectedFillColor) {
            this.selectedFillColor = selectedFillColor;
            return this;
        }

        public final TimeInRangeAttributeBuilder setSelectedOuterShadowColor(Integer selectedOuterShadowColor) {
            this.selectedOuterShadowColor = selectedOuterShadowColor;
            return this;
        }

        public final TimeInRangeAttributeBuilder setFillColor(Integer fillColor) {
            this.fillColor = fillColor;
            return this;
        }

        public final TimeInRangeAttributeBuilder setBackgroundColor(Integer backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public final TimeInRangeAttributeBuilder setInnerShadowColor(Integer innerShadowColor) {
            this.innerShadowColor = innerShadowColor;
            return this;
        }

    }
}
