/*
 * Holds a sharer's alert configuration: enable flags, thresholds, delays and repeat delays in
 * minutes, and sounds per alert, plus graph and unit options. toDisplayConfig reads only the
 * thresholds, the high and low flags, the graph bounds and the units; delays and sounds are not
 * used there.
 */
package com.fendaria.follow.mapping

import com.fendaria.glucose.reading.GlucoseUnits

/**
 * The defaults enable the trend graph, use defaultUnits and set a 40 to 400 plot range, which
 * matches the fixed minimum and maximum in toDisplayConfig.
 */
data class SharerSettings(val isHighThresholdEnabled: Boolean,
                          val isLowThresholdEnabled: Boolean,
                          val isUrgentLowThresholdEnabled: Boolean,
                          val isNoDataEnabled: Boolean,
                          val highThreshold: Int,
                          val highAlertDelayMinutes: Int,
                          val highRepeatAlertDelayMinutes: Int,
                          val highAlertSound: AlertSound,
                          val lowThreshold: Int,
                          val lowAlertDelayMinutes: Int,
                          val lowRepeatAlertDelayMinutes: Int,
                          val lowAlertSound: AlertSound,
                          val urgentLowThreshold: Int,
                          val urgentLowAlertSound: AlertSound,
                          val noDataAlertDelayMinutes: Int,
                          val noDataAlertSound: AlertSound,
                          val isTrendGraphEnabled: Boolean = true,
                          val displayGlucoseUnits: GlucoseUnits = defaultUnits,
                          val graphPlotMax: Int = 400,
                          val graphPlotMin: Int = 40)
