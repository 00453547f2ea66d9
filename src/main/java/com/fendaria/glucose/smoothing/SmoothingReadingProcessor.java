/*
 * Sorts readings by timestamp, drops those without glucose, and replaces each inner reading's egv
 * with the rounded mean of itself and its two neighbours when both neighbours are strictly earlier
 * and later and within MAX_GAP_MILLIS. The first and last readings pass through as they are.
 * Smoothed readings are rebuilt through toBuilder rather than changed in place. Each mean uses the
 * unsmoothed neighbours from the sorted list, never values already smoothed in the same pass.
 */
package com.fendaria.glucose.smoothing;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import com.fendaria.glucose.reading.CgmReading;
import com.fendaria.glucose.reading.Glucose;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class SmoothingReadingProcessor
        implements ReadingProcessor
{
    static {
        new Companion((byte) 0);
    }

    /**
     * 400 seconds, that is 400,000 ms; a gap of exactly this length still allows smoothing.
     */
    private static final long MAX_GAP_MILLIS = TimeUnit.SECONDS.toMillis(400L);
    /**
     * Compares by getTime and throws on a null timestamp, unlike ReadingTimestampComparator, which
     * accepts nulls.
     */
    private final Function2<CgmReading, CgmReading, Integer> timestampComparator = (Function2) TimestampComparisonFunction.INSTANCE;

    @Override
    public final List<CgmReading> smooth(List<? extends CgmReading> readings) {
        // sortedWith returns a new sorted list; filtered is sized for the case in which every
        // reading has glucose.
        Intrinsics.checkParameterIsNotNull(readings, "readings"); List list = (List)CollectionsKt.sortedWith((Iterable)readings, (Comparator)new ReadingTimestampComparator()); ArrayList filtered = new ArrayList(list.size());
        Iterable iterable = list; for (Object element : iterable) {
            CgmReading reading = (CgmReading)element;
            if (reading.getGlucose() != (Glucose)null)
                filtered.add(element);
        }  List sortedList = (List)filtered; Function2 comparator = this.timestampComparator;
        // Sorts the already ordered list again with the millisecond comparator; the field is
        // always set, so the FunctionComparator branch is the one taken.
        Collections.sort(sortedList, (Comparator)(comparator != null ? new FunctionComparator(comparator) : comparator));
        return smoothReadings(filtered);
    }

    // Each inner reading takes the rounded mean of itself and its two neighbours
    // when both time gaps are positive and no longer than MAX_GAP_MILLIS.
    private final List<CgmReading> smoothReadings(ArrayList<CgmReading> list) {
        // With two or fewer readings no reading has two neighbours, so the filtered list is
        // returned unchanged.
        if (list.size() <= 2) {
            return (List)list;
        }
        ArrayList smoothedList = new ArrayList(list.size());
        smoothedList.add(list.get(0));
        for (int i = 1, last = list.size() - 1; i < last; i++)
        {
            CgmReading previous = list.get(i - 1); CgmReading current =
                    list.get(i); CgmReading next = list.get(i + 1);
            Intrinsics.checkExpressionValueIsNotNull(previous, "previous"); Intrinsics.checkExpressionValueIsNotNull(current, "current"); Intrinsics.checkExpressionValueIsNotNull(next, "next");
            Date date = current.getTimestamp(); Intrinsics.checkExpressionValueIsNotNull(date, "current.timestamp"); long timeNow = date.getTime();
            // Example: previous at 0 ms, current at 300,000 and next at 700,000 give gaps of
            // 300,000 and 400,000, both within the limit, so current is smoothed; next at 700,001,
            // or equal timestamps, would skip it.
            Date date1 = previous.getTimestamp(); Intrinsics.checkExpressionValueIsNotNull(date1, "previous.timestamp"); long timePrev = timeNow - date1.getTime();
            Date date2 = next.getTimestamp(); Intrinsics.checkExpressionValueIsNotNull(date2, "next.timestamp"); long timeNext = date2.getTime();
            Date date3 = current.getTimestamp(); Intrinsics.checkExpressionValueIsNotNull(date3, "current.timestamp"); long timeDiffNext = timeNext - date3.getTime();
            boolean shouldApplySmoothing = false;
            if (timePrev > 0L && timeDiffNext > 0L) {
                long diffPrev = timePrev, maxGap = MAX_GAP_MILLIS; if (diffPrev <= maxGap && timeDiffNext <= maxGap)
                    shouldApplySmoothing = true;
            }
            if (shouldApplySmoothing) {
                Glucose glucose1 = previous.getGlucose(); if (glucose1 == null) Intrinsics.throwNpe(); Intrinsics.checkExpressionValueIsNotNull(glucose1, "previous.glucose!!"); int glucosePrev = ((Glucose)glucose1).getEgv(); Glucose glucose2 = current.getGlucose(); if (glucose2 == null) Intrinsics.throwNpe(); Intrinsics.checkExpressionValueIsNotNull(glucose2, "current.glucose!!"); int glucoseNow = ((Glucose)glucose2).getEgv(); Glucose glucose3 = next.getGlucose(); if (glucose3 == null) Intrinsics.throwNpe(); Intrinsics.checkExpressionValueIsNotNull(glucose3, "next.glucose!!"); int glucoseNext = ((Glucose)glucose3).getEgv();

                // Example: values 100, 104 and 110 sum to 314, and 314 / 3.0 is about 104.67,
                // which Math.round turns into 105.
                float averageGlucose = (glucosePrev + glucoseNow + glucoseNext) / 3.0F;

                Glucose glucose4 = current.getGlucose(); if (glucose4 == null)
                    Intrinsics.throwNpe();
                // Builds a glucose from the current one with only the egv set anew.
                Glucose smoothGlucose = Glucose.toBuilder(glucose4)
                        .setEgv(Math.round(averageGlucose))
                        .build();

                current = CgmReading.toBuilder(current).setGlucose(smoothGlucose).build(); Intrinsics.checkExpressionValueIsNotNull(current, "CgmReading.builder(curre\u2026\n                .build()");
            }
            smoothedList.add(current);
        }  smoothedList.add(list.get(list.size() - 1));  return
                (List)smoothedList;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(byte marker) {
            this();
        }
    }
}
