/*
 * Converts a sharer's alert settings into a GlucoseDisplayConfig through its builder, choosing
 * which low threshold to show and fixing the value range at 40 to 400.
 */
package com.fendaria.follow.mapping

import com.fendaria.glucose.reading.GlucoseDisplayConfig
import com.fendaria.glucose.reading.GlucoseUnits

/**
 * Unit used when SharerSettings is built without displayGlucoseUnits.
 */
val defaultUnits = GlucoseUnits.MilligramsPerDeciliter
fun SharerSettings.toDisplayConfig(): GlucoseDisplayConfig {
    // This local shadows the receiver's urgentLowThreshold, so an unqualified use below means the
    // fixed 40, not the sharer's setting.
    val urgentLowThreshold: Int = Integer.valueOf(40)
    val builder = GlucoseDisplayConfig.builder()
    val lowAlarmEnabled: Boolean
    val lowThreshold: Int
    // The low threshold wins over urgent low; for example, with low disabled and urgent low
    // enabled at 55, the result is an enabled low line at 55.
    when {
        isLowThresholdEnabled -> {
            lowAlarmEnabled = true
            lowThreshold = this.lowThreshold
        }
        !isLowThresholdEnabled && isUrgentLowThresholdEnabled -> {
            lowAlarmEnabled = true
            lowThreshold = this.urgentLowThreshold
        }
        else -> {
            // With both low alerts disabled the alarm is off and the threshold falls back to the
            // fixed 40.
            lowAlarmEnabled = false
            lowThreshold = urgentLowThreshold
        }
    }

    return builder
            .setLowThreshold(lowThreshold)
            .setLowThresholdEnabled(lowAlarmEnabled)
            .setHighThreshold(this.highThreshold)
            .setHighThresholdEnabled(this.isHighThresholdEnabled)
            .setMinValue(urgentLowThreshold)
            .setMaxValue(400) // urgent high
            .setGraphPlotMin(graphPlotMin)
            .setGraphPlotMax(graphPlotMax)
            .setDisplayGlucoseUnits(this.displayGlucoseUnits)
            .build()
}
