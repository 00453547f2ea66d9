/*
 * Edits the low-glucose alert settings of a sharer description and passes each result to a
 * LowAlertView. It keeps its own companion-level description, threshold table and sound lists,
 * which init must set before any setter or refreshDisplay is used. A setter builds a modified
 * settings copy, swaps it into the stored description, redraws and reports the edit. The edited
 * values stay local until a NetworkResult.Success copies them into SharerDefaults.
 */
package com.fendaria.follow.presentation.settings

import androidx.annotation.StringRes
import com.fendaria.follow.R
import com.fendaria.follow.mapping.AlertSound
import com.fendaria.follow.mapping.SharerDescription
import com.fendaria.follow.mapping.SharerSettings
import com.fendaria.follow.presentation.utils.LoadState
import com.fendaria.follow.presentation.utils.NetworkResult
import com.fendaria.follow.presentation.utils.ResourceProvider
import com.fendaria.glucose.reading.GlucoseUnits

class LowAlertSettingsPresenter(private val resourceProvider: ResourceProvider,
                                private val view: LowAlertView) {
    interface LowAlertView {
        fun showLoading()
        fun showMessage(@StringRes message: Int)
        fun showLowAlert(lowThreshold: String, lowAlertSound: AlertSound, lowAlertDelayMinutes: Int, lowRepeatAlertDelayMinutes: Int)
        fun hideLoading()
        fun showLowAlertDisabled(lowThreshold: String, lowAlertSound: AlertSound, lowAlertDelayMinutes: Int, lowRepeatAlertDelayMinutes: Int)
        fun onSettingsEdited()
        fun showNoInternet()
        fun showServerError()
    }

    companion object {
        /**
         * One copy serves every LowAlertSettingsPresenter instance. It is separate from the
         * high-alert presenter's copy.
         */
        lateinit var sharerDescription: SharerDescription
        /**
         * Indexed by setLowAlertThreshold, which turns a position into a stored threshold.
         */
        private lateinit var lowAlertThresholdArray: IntArray
        private lateinit var alertSoundsArray: Array<AlertSound>
        private lateinit var alertSoundIgnored: Array<AlertSound>
        lateinit var soundAlerts: ArrayList<String>
        /**
         * Runs parallel to soundAlerts: the same index gives the enum value behind a display name.
         */
        lateinit var soundAlertValues: ArrayList<AlertSound>

        fun init(initialSharerDescription: SharerDescription, thresholdArray: IntArray) {
            sharerDescription = initialSharerDescription
            lowAlertThresholdArray = thresholdArray
            alertSoundsArray = AlertSound.values()
            // Urgent-low, high and no-data sounds are filtered out, leaving only the remaining
            // AlertSound values for the low alert.
            alertSoundIgnored = arrayOf(AlertSound.UrgentLowAtt, AlertSound.UrgentLow, AlertSound.NoDataAtt, AlertSound.NoData, AlertSound.LongNoDataAtt, AlertSound.High, AlertSound.HighAtt)
            soundAlerts = ArrayList()
            soundAlertValues = ArrayList()

            // Each sound not in the ignore list adds one entry to both lists, which keeps their
            // indexes aligned.
            for (i in alertSoundsArray.indices) {
                if (!alertSoundIgnored.contains(alertSoundsArray[i])) {
                    soundAlerts.add(alertSoundsArray[i].getDisplaySound(alertSoundsArray[i]))
                    soundAlertValues.add(alertSoundsArray[i])
                }
            }
        }

        private fun isMmolUnit(sharerDescription: SharerDescription) = sharerDescription.settings.displayGlucoseUnits == GlucoseUnits.MilliMolPerLiter
    }


    fun setLoading(show: Boolean) {
        return when (show) {
            true -> view.showLoading()
            else -> view.hideLoading()
        }
    }

    fun refreshDisplay() = renderSharerDescription(sharerDescription)

    /**
     * When disabled, the threshold always uses the mg/dL format string. When enabled, isMmolUnit
     * decides between formatMmol and that same mg/dL format.
     */
    private fun renderSharerDescription(description: SharerDescription) {
        when (description.settings.isLowThresholdEnabled) {
            true -> when (isMmolUnit(description)) {
                true -> this.view.showLowAlert(lowThreshold = formatMmol(description.settings.lowThreshold), lowAlertSound = description.settings.lowAlertSound, lowAlertDelayMinutes = description.settings.lowAlertDelayMinutes, lowRepeatAlertDelayMinutes = description.settings.lowRepeatAlertDelayMinutes)
                else -> this.view.showLowAlert(lowThreshold = String.format(resourceProvider.getString(R.string.format_egv_units_mgdl), description.settings.lowThreshold), lowAlertSound = description.settings.lowAlertSound,
                    lowAlertDelayMinutes = description.settings.lowAlertDelayMinutes, lowRepeatAlertDelayMinutes = description.settings.lowRepeatAlertDelayMinutes)
            }
            else -> this.view.showLowAlertDisabled(lowThreshold = String.format(resourceProvider.getString(R.string.format_egv_units_mgdl), description.settings.lowThreshold), lowAlertSound = description.settings.lowAlertSound,
                lowAlertDelayMinutes = description.settings.lowAlertDelayMinutes, lowRepeatAlertDelayMinutes = description.settings.lowRepeatAlertDelayMinutes)
        }
    }

    /**
     * The threshold is stored in mg/dL, so mmol text is produced by converting first and then
     * formatting with the mmol resource string.
     */
    private fun formatMmol(mgdl: Int) = String.format(resourceProvider.getString(R.string.format_egv_units_mmol), GlucoseUnits.convertMgdlToMmol(mgdl))

    fun setLowAlertEnabled(enable: Boolean) = updateDescription(sharerDescription.settings.copy(isLowThresholdEnabled = enable))

    /**
     * The argument is a position: if thresholdArray were [55, 70, 80], passing 2 would store 80,
     * and passing 3 would throw ArrayIndexOutOfBoundsException.
     */
    fun setLowAlertThreshold(lowThreshold: Int) = updateDescription(sharerDescription.settings.copy(lowThreshold = lowAlertThresholdArray[lowThreshold]))

    /**
     * The string must match an AlertSound constant name exactly, or valueOf throws
     * IllegalArgumentException.
     */
    fun setLowAlertSound(sound: String) = updateDescription(sharerDescription.settings.copy(lowAlertSound = AlertSound.valueOf(sound)))

    fun setLowAlertDelay(delay: Int) = updateDescription(sharerDescription.settings.copy(lowAlertDelayMinutes = delay))

    fun setLowAlertTimeout(delay: Int) = updateDescription(sharerDescription.settings.copy(lowRepeatAlertDelayMinutes = delay))

    private fun updateDescription(settings: SharerSettings) {
        // Only the settings are replaced, and the existing status is kept.
        sharerDescription = sharerDescription.copy(settings = settings, status = sharerDescription.status)
        renderSharerDescription(sharerDescription)
        // Called after rendering, so the view's fields already show the new values.
        view.onSettingsEdited()
    }

    fun onStatusChanged(status: LoadState) {
        when (status) {
            LoadState.Idle -> view.hideLoading()
            LoadState.Pending -> view.showLoading()
        }
    }

    /**
     * Success shows a confirmation and saves the edited description to SharerDefaults. The two
     * failure results only tell the view, and other results do nothing.
     */
    fun onEventReceived(event: NetworkResult) {
        when (event) {
            NetworkResult.Success -> {
                view.showMessage(R.string.snackbar_update_settings_success)
                SharerDefaults.sharerDescription = sharerDescription
            }
            NetworkResult.NoInternet -> view.showNoInternet()
            NetworkResult.ServerError -> view.showServerError()
            else -> null
        }
    }

}
