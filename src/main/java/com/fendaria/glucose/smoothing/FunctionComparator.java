package com.fendaria.glucose.smoothing;

import b.e.a.c_2;
import b.e.b.h;

import java.util.Comparator;

/**
 * Adapts a two-argument function returning a Number into a Comparator.
 */
final class FunctionComparator
        implements Comparator
{
    private final c_2 function;

    FunctionComparator(c_2 function) {
        this.function = function;
    }

    @Override
    public final int compare(Object t1, Object t2) {
        // The result must be a Number; intValue keeps only its sign and size as an int.
        Object result = this.function.a(t1, t2); h.a(result, "invoke(...)"); return ((Number)result).intValue();
    }
}
