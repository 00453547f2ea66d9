/*
 * Bundles a sharer, its glucose display config and sharing status with a full list of follow
 * readings.
 */
package com.fendaria.follow.mapping

import com.fendaria.glucose.reading.GlucoseDisplayConfig

data class SharerDetails(val sharer: Sharer,
                         val displayConfig: GlucoseDisplayConfig,
                         val status: SharingStatus,
                         val cgmReadingsFollow: List<CgmReadingFollow>)
