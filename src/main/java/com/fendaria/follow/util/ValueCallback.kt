/*
 * A single-method callback that receives one value of type T.
 */
package com.fendaria.follow.util

interface ValueCallback<T> {
    fun onValue(value: T)
}
