/*
 * Bundles a sharer, display config and status with at most one follow reading; both the reading
 * and trendPermission may be null.
 */
package com.fendaria.follow.mapping

import com.fendaria.glucose.reading.GlucoseDisplayConfig

data class SharerSummary(val sharer: Sharer,
                         val displayConfig: GlucoseDisplayConfig,
                         val status: SharingStatus,
                         val cgmReadingFollow: CgmReadingFollow?,
                         val trendPermission: Boolean?)
