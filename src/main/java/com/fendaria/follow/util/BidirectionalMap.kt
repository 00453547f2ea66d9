/*
 * The reverse map is built once, on first access, and keeps the last key for each repeated value.
 */
package com.fendaria.follow.util

class BidirectionalMap<K, V>(val forwardMap: Map<K, V>) {
    val reverseMap: Map<V, K> by lazy {
        ApiClient.invertMap(forwardMap)
    }
}
