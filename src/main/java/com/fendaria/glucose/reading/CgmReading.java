package com.fendaria.glucose.reading;

import com.google.auto.value.AutoValue;

import java.util.Date;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * A CGM reading.
 */
@AutoValue
@SuppressWarnings("IllegalAnnotation")
public abstract class CgmReading {

    CgmReading() {
    }

    /**
     * @return a new builder for the fluent style java builder.
     */
    @Nonnull
    public static Builder builder() {
        // The id starts at -1, so a reading can be built without an explicit id. Ids from storage
        // replace it.
        return new AutoValue_CgmReading.Builder()
                .setId(-1);
    }

    /**
     * Creates a builder initialized with the current object state.
     *
     * @param cgmReading The state to load into the builder.
     * @return A builder initialized with the given object state.
     */
    @Nonnull
    public static Builder toBuilder(@Nonnull CgmReading cgmReading) {
        // The returned builder starts with all four fields filled, so build() succeeds without
        // further setters.
        return cgmReading.toBuilderImpl();
    }

    public abstract long getId();

    @Nonnull
    public abstract Date getTimestamp();

    @Nonnull
    public abstract CgmReadingState getCgmReadingState();

    /**
     * Null means the reading has no glucose value, such as in a warmup or error state.
     */
    @Nullable
    public abstract Glucose getGlucose();

    /**
     * The AutoValue implementation.
     */
    protected abstract Builder toBuilderImpl();

    /**
     * The AutoValue builder.
     */
    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setId(long id);

        public abstract Builder setTimestamp(@Nonnull Date timestamp);

        public abstract Builder setCgmReadingState(@Nonnull CgmReadingState cgmReadingState);

        public abstract Builder setGlucose(@Nullable Glucose glucose);

        /**
         * Actual build that should be called inside the {@link #build()} of the builder that the application exposes.
         */
        abstract CgmReading autoBuild();

        /**
         * Creates an immutable CgmReading object from the builder.
         */
        @Nonnull
        public final CgmReading build() {
            // This is the only public path to construction. The required-field checks run in
            // autoBuild().
            return autoBuild();
        }
    }
}
