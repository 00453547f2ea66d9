/*
 * Callback that takes a key and a value together and returns nothing.
 */
package com.fendaria.graphcontainer.callbacks;

public interface KeyValueConsumer<K, T> {
    void accept(K key, T t);
}
