/*
 * Exposes a single yes-or-no state that callers query through isEnabled.
 */
package com.fendaria.follow.util

interface Condition {
    fun isEnabled(): Boolean
}
