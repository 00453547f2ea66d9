/*
 * Holds a stale timeout of one minute less two seconds: 58,000 ms.
 */
package com.fendaria.follow.presentation.utils

import java.util.concurrent.TimeUnit

object StaleTimeout {
    val staleTimeoutMillis = TimeUnit.MINUTES.toMillis(1) - TimeUnit.SECONDS.toMillis(2)
}
