/*
 * Lets callers register and unregister ValueCallback listeners for values of type T.
 */
package com.fendaria.follow.util

interface ListenerRegistry<T> {
    fun addListener(listener: ValueCallback<T>)

    fun removeListener(listener: ValueCallback<T>)
}
