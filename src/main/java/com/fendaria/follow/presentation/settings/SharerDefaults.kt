/*
 * A process-wide singleton holding a SharerDescription that starts from a fixed sharer and alert
 * settings. It is replaced by AlertThresholdsPresenter.initialize and by a successful save in the
 * alert-sound and name presenters.
 */
package com.fendaria.follow.presentation.settings

import com.fendaria.follow.mapping.AlertSound
import com.fendaria.follow.mapping.Sharer
import com.fendaria.follow.mapping.SharerDescription
import com.fendaria.follow.mapping.SharerSettings
import com.fendaria.follow.mapping.SharingStatus
import com.fendaria.glucose.reading.GlucoseUnits
import java.util.UUID

object SharerDefaults {
    /**
     * A new random UUID is drawn each time the object is initialised, so the default sharer's id
     * differs between process runs.
     */
    private val defaultSharer = Sharer(UUID.randomUUID(), "Mary Poppins", "")
    /**
     * All four alerts are enabled, in mg/dL, with urgent low 50 < low 100 < high 200, all inside
     * the plot range of 40 to 400.
     */
    private val defaultAlertSettings = SharerSettings(
        isHighThresholdEnabled = true,
        isLowThresholdEnabled = true,
        isUrgentLowThresholdEnabled = true,
        isNoDataEnabled = true,
        highThreshold = 200,
        highAlertDelayMinutes = 30,
        highRepeatAlertDelayMinutes = 120,
        highAlertSound = AlertSound.High,
        lowThreshold = 100,
        lowAlertDelayMinutes = 30,
        lowRepeatAlertDelayMinutes = 120,
        lowAlertSound = AlertSound.Low,
        urgentLowThreshold = 50,
        urgentLowAlertSound = AlertSound.UrgentLow,
        noDataAlertDelayMinutes = 30,
        noDataAlertSound = AlertSound.NoData,
        isTrendGraphEnabled = true,
        displayGlucoseUnits = GlucoseUnits.MilligramsPerDeciliter,
        graphPlotMax = 400,
        graphPlotMin = 40
    )
    /**
     * A public var with no synchronization; the last writer wins.
     */
    var sharerDescription = SharerDescription(
        defaultSharer,
        defaultAlertSettings,
        SharingStatus.Active
    )
}
