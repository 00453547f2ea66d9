package com.fendaria.glucose.reading;

import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;

/**
 * The Class Glucose.
 */
@AutoValue
@SuppressWarnings("IllegalAnnotation")
public abstract class Glucose {

    Glucose() {

    }

    /**
     * @return a new builder for the fluent style java builder.
     */
    @Nonnull
    public static Builder builder() {
        // Unlike the CgmReading builder, nothing has a default here. All four fields must be set
        // before build().
        return new AutoValue_Glucose.Builder();
    }

    /**
     * Creates a builder initialized with the current object state.
     *
     * @param glucose The state to load into the builder.
     * @return A builder initialized with the given object state.
     */
    @Nonnull
    public static Builder toBuilder(@Nonnull Glucose glucose) {
        return glucose.toBuilderImpl();
    }

    /**
     * A plain int, so a glucose value always has a number. Units are not recorded in this type.
     */
    public abstract int getEgv();

    public abstract int getPredictedEgv();

    @Nonnull
    public abstract Trend getTrend();

    /**
     * A double, compared by bit pattern in equals. NaN therefore equals NaN, while 0.0 and -0.0
     * differ.
     */
    public abstract double getRate();

    /**
     * The AutoValue implementation.
     */
    protected abstract Builder toBuilderImpl();

    /**
     * The AutoValue builder.
     */
    @AutoValue.Builder
    public abstract static class Builder {

        @Nonnull
        public abstract Builder setEgv(int egv);

        @Nonnull
        public abstract Builder setPredictedEgv(int predictedEgv);

        @Nonnull
        public abstract Builder setTrend(@Nonnull Trend trend);

        @Nonnull
        public abstract Builder setRate(double rate);

        /**
         * Creates an immutable Glucose object from the builder.
         */
        @Nonnull
        public abstract Glucose build();
    }
}
