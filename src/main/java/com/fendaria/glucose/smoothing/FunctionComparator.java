/*
 * Adapts a two-argument Kotlin function into a Comparator: compare invokes the function and
 * returns the result's intValue, throwing if that result is null or not a Number.
 */
package com.fendaria.glucose.smoothing;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class FunctionComparator
        implements Comparator
{
    private final Function2 function;

    public FunctionComparator(Function2 function) {
        this.function = function;
    }

    @Override
    public final int compare(Object t1, Object t2) {
        Object result = this.function.invoke(t1, t2); Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)"); return ((Number)result).intValue();
    }
}
