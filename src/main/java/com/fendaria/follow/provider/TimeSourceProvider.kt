/*
 * Hands out a TimeSource on request, letting callers obtain the clock indirectly.
 */
package com.fendaria.follow.provider

interface TimeSourceProvider {
    fun getTimeSource(): TimeSource
}
