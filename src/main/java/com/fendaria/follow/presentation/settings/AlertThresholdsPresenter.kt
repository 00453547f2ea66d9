/*
 * Shows a sharer's image, name and alert thresholds from a description held in companion state,
 * choosing show or hide for the urgent-low, low, high and no-data alerts. initialize or
 * setSharerDescription must run before showAlertValues reads that state. Thresholds go straight
 * into the mg/dL format, or through convertMgdlToMmol into the mmol format when the sharer's
 * display unit is MilliMolPerLiter.
 */
package com.fendaria.follow.presentation.settings

import com.fendaria.follow.R
import com.fendaria.follow.mapping.SharerDescription
import com.fendaria.follow.presentation.utils.ResourceProvider
import com.fendaria.glucose.reading.GlucoseUnits

class AlertThresholdsPresenter(private val resourceProvider: ResourceProvider, private val view: AlertThresholdsView) {

    interface AlertThresholdsView {
        fun showSharerImage(imagePath: String)
        fun showSharerDisplayName(sharerDisplayName: String)
        fun showNoDataAlert()
        fun hideUrgentLowAlert()
        fun hideNoDataAlert()
        fun showUrgentLowAlert(alertString: String)
        fun hideHighAlert()
        fun showHighAlert(alertString: String)
        fun showLowAlert(alertString: String)
        fun hideLowAlert()
        fun showLoading()
        fun hideLoading()
    }

    companion object {
        private lateinit var sharerDescription:SharerDescription

        fun getSharerDescription(): SharerDescription{
            return sharerDescription
        }

        fun setSharerDescription(newSharerDescription: SharerDescription) {
            sharerDescription = newSharerDescription
        }

        /**
         * True only for MilliMolPerLiter; every other unit takes the mg/dL format.
         */
        private fun isMmolUnit(sharerDescription: SharerDescription): Boolean{
            return sharerDescription.settings.displayGlucoseUnits == GlucoseUnits.MilliMolPerLiter
        }

        fun initialize(initialSharerDescription: SharerDescription) {
            sharerDescription = initialSharerDescription;
            // Unlike setSharerDescription, initialize also overwrites the process-wide
            // SharerDefaults description.
            SharerDefaults.sharerDescription = sharerDescription
        }
    }


    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            view.showLoading()
        } else {
            view.hideLoading()
        }
    }

    fun showAlertValues() {
        val description = sharerDescription

        // The image path is handed to showSharerImage and skipped when null; the display name below
        // is always shown.
        description.sharer.imagePath?.also { image ->
            view.showSharerImage(image)
        }

        view.showSharerDisplayName(description.sharer.name)

        // Each block rereads the same companion field. Nothing between the blocks reassigns it, so
        // all four alerts reflect one description.
        val currentSharer = sharerDescription
        if (currentSharer.settings.isUrgentLowThresholdEnabled) {
            if(isMmolUnit(currentSharer)){
                view.showUrgentLowAlert(formatMmolValue(currentSharer.settings.urgentLowThreshold))
            }else{
                // In mg/dL the integer threshold fills the format resource unchanged.
                view.showUrgentLowAlert(
                    String.format(
                        resourceProvider.getString(R.string.format_egv_units_mgdl),
                        currentSharer.settings.urgentLowThreshold
                    )
                )
            }
        } else {
            view.hideUrgentLowAlert()
        }

        val newSharer = sharerDescription
        if (newSharer.settings.isLowThresholdEnabled) {
            if(isMmolUnit(newSharer)) {
                view.showLowAlert(formatMmolValue(newSharer.settings.lowThreshold))
            }else{
                view.showLowAlert(
                    String.format(
                        resourceProvider.getString(R.string.format_egv_units_mgdl),
                        newSharer.settings.lowThreshold
                    )
                )
            }
        } else {
            view.hideLowAlert()
        }

        val sharer = sharerDescription
        if (sharer.settings.isHighThresholdEnabled) {
            if(isMmolUnit(sharer)) {
                view.showHighAlert(formatMmolValue(sharer.settings.highThreshold))
            }else{
                view.showHighAlert(
                    String.format(
                        resourceProvider.getString(R.string.format_egv_units_mgdl),
                        sharer.settings.highThreshold
                    )
                )
            }
        } else {
            view.hideHighAlert()
        }

        val noDataSharer = sharerDescription
        // The no-data alert has no value to format; only its visibility depends on the flag.
        if (noDataSharer.settings.isNoDataEnabled) {
            view.showNoDataAlert()
        } else {
            view.hideNoDataAlert()
        }
    }

    /**
     * The integer threshold is converted with convertMgdlToMmol, and that result fills the mmol
     * format resource.
     */
    private fun formatMmolValue(mmolGlucoseValue: Int): String{
        return String.format(
            resourceProvider.getString(R.string.format_egv_units_mmol),
            GlucoseUnits.convertMgdlToMmol(mmolGlucoseValue)
        )
    }
}
