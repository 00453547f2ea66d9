package com.fendaria.glucose.smoothing;

import b.e.a.c_2;
import b.e.b.h;
import b.e.b.i;

import com.fendaria.glucose.reading.CgmReading;

import java.util.Date;

/**
 * Two-argument function comparing readings by timestamp millis, returning the sign as a boxed
 * Integer.
 */
final class TimestampComparisonFunction
        extends i implements c_2 {
    public static final TimestampComparisonFunction INSTANCE = new TimestampComparisonFunction();

    @Override
    public final Object a(Object cgmReading, Object t1) {
        // Long.compare avoids overflow that subtracting two epoch millis and casting to int could
        // cause.
        CgmReading cgmReading1 = (CgmReading)cgmReading; CgmReading t = (CgmReading)t1; h.b(cgmReading1, "cgmReading"); h.b(t, "t1"); Date date1 = cgmReading1.getTimestamp(), date2 = t.getTimestamp(); h.a(date1, "lhs"); long lhsTime = date1.getTime(); h.a(date2, "rhs"); long rhsTime = date2.getTime(); return Integer.valueOf(Long.compare(lhsTime, rhsTime));
    }

    TimestampComparisonFunction() {
        super(2);
    }
}
