/*
 * Callback taking one value whose type must extend TimeInRangeRenderer.TimeInRangeCallback.
 */
package com.fendaria.graphcontainer.callbacks;

import com.fendaria.ext.timeinrange.ui.TimeInRangeRenderer;

public interface RangedConsumer<T extends TimeInRangeRenderer.TimeInRangeCallback> {
    void accept(T t);
}
