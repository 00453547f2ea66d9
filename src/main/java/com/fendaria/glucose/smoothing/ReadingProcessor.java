/*
 * Declares the single smoothing operation on a reading list; Companion.create, reached through
 * COMPANION, returns a new SmoothingReadingProcessor on every call rather than a shared one.
 */
package com.fendaria.glucose.smoothing;

import com.fendaria.glucose.reading.CgmReading;

import java.util.List;

public interface ReadingProcessor {

    public static final Companion COMPANION = Companion.INSTANCE;

    public abstract List<CgmReading> smooth(List<? extends CgmReading> readings);

    public static final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {}

        public static ReadingProcessor create() {
            return  (ReadingProcessor) (new SmoothingReadingProcessor());
        }
    }
}
