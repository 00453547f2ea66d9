package com.fendaria.follow.mapping

import com.fendaria.glucose.reading.CgmReading
import java.util.Date

/**
 * Cgm Reading with some tx data added
 */
data class CgmReadingFollow(val cgmReading: CgmReading, val txID: String, val syncTimestamp: Date)
