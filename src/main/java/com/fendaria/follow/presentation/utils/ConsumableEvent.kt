package com.fendaria.follow.presentation.utils

/**
 * An event that should only be consumed once by a stream observer.
 */
class ConsumableEvent<out T>(private val value: T) {

    private var consumed = false

    /**
     * Returns the value on the first call and null on every later call.
     */
    fun consume(): T? = if (consumed) null else value.also { consumed = true }

    /**
     * Equality ignores whether either event has been consumed.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is ConsumableEvent<*> && value == other.value -> true
        else -> false
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString() = "ConsumableEvent(value=$value)"
}
