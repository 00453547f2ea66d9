package com.fendaria.follow.presentation.utils

/**
 * Whether an action is idle or still pending.
 */
enum class LoadState {
    Idle,
    Pending
}
