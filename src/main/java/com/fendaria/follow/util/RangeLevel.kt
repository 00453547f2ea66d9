/*
 * The declaration order fixes the ordinals, from FixedLow at 0 to NoData at 3, and compareTo
 * follows them.
 */
package com.fendaria.follow.util

enum class RangeLevel {
    FixedLow,
    Low,
    High,
    NoData
}
