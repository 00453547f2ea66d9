/*
 * Orders readings by timestamp using compareValues, which puts a null timestamp before any
 * non-null one; an argument that is not a CgmReading fails the cast.
 */
package com.fendaria.glucose.smoothing;

import kotlin.comparisons.ComparisonsKt;

import com.fendaria.glucose.reading.CgmReading;

import java.util.Comparator;

public final class ReadingTimestampComparator<T>
        implements Comparator<T> {
    @Override
    public final int compare(T t1, T t2) {
        return ComparisonsKt.compareValues(((CgmReading)t1).getTimestamp(), ((CgmReading)t2).getTimestamp());
    }
}
