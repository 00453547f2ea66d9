/*
 * Singleton Kotlin lambda of arity two that compares two readings by their timestamps' millisecond
 * values and returns the Long.compare result boxed as an Integer; SmoothingReadingProcessor wraps
 * it in a FunctionComparator for sorting.
 */
package com.fendaria.glucose.smoothing;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.fendaria.glucose.reading.CgmReading;

import java.util.Date;

final class TimestampComparisonFunction
        extends Lambda implements Function2 {
    public static final TimestampComparisonFunction INSTANCE = new TimestampComparisonFunction();

    @Override
    public final Object invoke(Object cgmReading, Object t1) {
        // Both readings and both timestamps must be non-null, or the Kotlin checks throw.
        CgmReading cgmReading1 = (CgmReading)cgmReading; CgmReading t = (CgmReading)t1; Intrinsics.checkParameterIsNotNull(cgmReading1, "cgmReading"); Intrinsics.checkParameterIsNotNull(t, "t1"); Date date1 = cgmReading1.getTimestamp(), date2 = t.getTimestamp(); Intrinsics.checkExpressionValueIsNotNull(date1, "lhs"); long lhsTime = date1.getTime(); Intrinsics.checkExpressionValueIsNotNull(date2, "rhs"); long rhsTime = date2.getTime(); return Integer.valueOf(Long.compare(lhsTime, rhsTime));
    }

    TimestampComparisonFunction() {
        super(2);
    }
}
