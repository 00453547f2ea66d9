/*
 * Adapts a two-argument function into a Comparator: compare passes both objects to the wrapped
 * function and returns its Number result as an int.
 */
package com.fendaria.glucose.presenter;

import java.util.Comparator;

final class FunctionComparator implements Comparator {

    private final b.e.a.c_2 compareFunction;

    FunctionComparator(b.e.a.c_2 compareFunction) {
        this.compareFunction = compareFunction;
    }

    @Override
    public final int compare(Object first, Object second) {
        Object result = this.compareFunction.a(first, second);
        return ((Number)result).intValue();
    }
}
