package com.fendaria.glucose.reading;

import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;

/**
 * A description of a Glucose Display.
 * Holds information about how glucose data should be represented to the user, via the UI.
 */
@SuppressWarnings("IllegalAnnotation")
@AutoValue
public abstract class GlucoseDisplayConfig {

    /**
     * @return a new builder for the fluent style java builder.
     */
    @Nonnull
    public static Builder builder() {
        // Both thresholds default to inclusive. The other nine fields have no default, so build()
        // throws unless each one is set.
        return (new AutoValue_GlucoseDisplayConfig.Builder().setHighThresholdInclusive(true).setLowThresholdInclusive(true));
    }

    /**
     * Gets the high threshold.
     */
    public abstract int getHighThreshold();

    /**
     * Gets the low threshold.
     */
    public abstract int getLowThreshold();

    /**
     * Gets a value indicating whether deals with a high threshold being inclusive.
     */
    public abstract boolean isHighThresholdInclusive();

    /**
     * Gets a value indicating whether deals with a low threshold being inclusive.
     */
    public abstract boolean isLowThresholdInclusive();

    /**
     * Gets the maximum display value.
     */
    public abstract int getMaxValue();

    /**
     * Gets the minimum display value.
     */
    public abstract int getMinValue();


    /**
     * Gets a value indicating whether the high threshold is enabled/disabled by the user
     */
    public abstract boolean isHighThresholdEnabled();


    /**
     * Gets a value indicating whether the low threshold is enabled/disabled by the user
     */
    public abstract boolean isLowThresholdEnabled();


    /**
     * Gets the display glucose units.
     */
    @Nonnull
    public abstract GlucoseUnits getDisplayGlucoseUnits();

    /**
     * The graph plot bounds are separate from the min and max display values. The builder does not
     * check any ordering between these numbers.
     */
    public abstract int getGraphPlotMax();

    public abstract int getGraphPlotMin();

    /**
     * The AutoValue builder.
     */
    @SuppressWarnings("unused")
    @AutoValue.Builder
    public abstract static class Builder {

        /**
         * No range checks happen here. A minimum above the maximum, or a low threshold above the
         * high one, is accepted as given.
         */
        @Nonnull
        public abstract Builder setMinValue(int value);

        @Nonnull
        public abstract Builder setMaxValue(int value);

        @Nonnull
        public abstract Builder setHighThreshold(int highThreshold);

        public abstract Builder setLowThreshold(int lowThreshold);

        public abstract Builder setHighThresholdInclusive(boolean value);

        public abstract Builder setLowThresholdInclusive(boolean value);

        /**
         * Sets whether the high threshold is enabled/disabled by the user
         */
        @Nonnull
        public abstract Builder setHighThresholdEnabled(boolean value);

        /**
         * Sets whether the low threshold is enabled/disabled by the user
         */
        @Nonnull
        public abstract Builder setLowThresholdEnabled(boolean value);


        /**
         * Sets the display glucose units.
         */
        @Nonnull
        public abstract Builder setDisplayGlucoseUnits(GlucoseUnits displayGlucoseUnits);

        @Nonnull
        public abstract Builder setGraphPlotMax(int max);

        @Nonnull
        public abstract Builder setGraphPlotMin(int min);

        @Nonnull
        public abstract GlucoseDisplayConfig build();
    }
}
