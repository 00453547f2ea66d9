/*
 * A callback that receives each entry as a path string and a value string.
 */
package com.fendaria.follow.util

interface StringPairCallback {
    fun onEntry(path: String, value: String)
}
