/*
 * A single-method interface, so a lambda can register a handler for a value delivered later.
 */
package com.fendaria.follow.util

fun interface Deferred<T> {
    fun onResult(function: (T) -> Unit)
}
