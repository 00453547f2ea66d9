/*
 * Callback taking a key plus a value whose type must extend
 * TimeInRangeRenderer.TimeInRangeCallback.
 */
package com.fendaria.graphcontainer.callbacks;

import com.fendaria.ext.timeinrange.ui.TimeInRangeRenderer;

public interface RangedKeyValueConsumer<K, T extends TimeInRangeRenderer.TimeInRangeCallback> {
    void accept(K key, T t);
}
