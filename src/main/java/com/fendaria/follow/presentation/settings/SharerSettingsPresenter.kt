/*
 * Drives the urgent-low alert settings screen. It keeps the current sharer description in
 * companion state shared by every instance, renders its threshold and alert sound through
 * SettingsView, and applies user edits. initialize must run first to supply the description and
 * the threshold choices. Each setter copies the settings with one field changed, stores the new
 * description, re-renders and calls onSettingsUpdated. Load states toggle the progress indicator,
 * and network results show a snackbar or an error, with success publishing the description to
 * SharerDefaults.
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

class SharerSettingsPresenter(
    private val resourceProvider: ResourceProvider,
    private val view: SettingsView
) {

    /**
     * Callbacks driven by the presenter; threshold arguments arrive as strings already formatted
     * with their units.
     */
    interface SettingsView {
        fun showProgress()
        fun showAlertSoundEnabled(threshold: String, alertSound: AlertSound)
        fun showSnackbar(@StringRes res: Int)
        fun hideProgress()
        fun showAlertSoundDisabled(threshold: String, alertSound: AlertSound)
        fun onSettingsUpdated()
        fun showNoInternetError()
        fun showServerError()
    }


    /**
     * Static state, so every presenter instance reads and edits the same description and lists.
     */
    companion object {

        @JvmStatic
        lateinit var sharerDescription: SharerDescription
            private set

        private lateinit var urgentLowAlertThresholdArray: IntArray
        private lateinit var alertSoundsArray: Array<AlertSound>
        private lateinit var alertSoundIgnored: Array<AlertSound>

        @JvmStatic
        lateinit var soundAlerts: ArrayList<String>
            private set

        @JvmStatic
        lateinit var soundAlertValues: ArrayList<AlertSound>
            private set

        /**
         * Must run before reload or any setter, because reading a lateinit property earlier throws
         * UninitializedPropertyAccessException. A second call rebuilds both lists and replaces the
         * description.
         */
        @JvmStatic
        fun initialize(
            initialSharerDescription: SharerDescription,
            thresholdArray: IntArray
        ) {
            sharerDescription = initialSharerDescription
            urgentLowAlertThresholdArray = thresholdArray
            alertSoundIgnored = arrayOf(
                AlertSound.LowAtt,
                AlertSound.Low,
                AlertSound.NoDataAtt,
                AlertSound.NoData,
                AlertSound.LongNoDataAtt,
                AlertSound.High,
                AlertSound.HighAtt
            )
            alertSoundsArray = AlertSound.values()
            soundAlerts = ArrayList()
            soundAlertValues = ArrayList()

            // Keeps only sounds absent from alertSoundIgnored, in enum order, so soundAlerts[i] is
            // the display text of soundAlertValues[i].
            for (i in IntRange(0, alertSoundsArray.size - 1)) {
                if (!alertSoundIgnored.contains(alertSoundsArray[i])) {
                    soundAlerts.add(alertSoundsArray[i].getDisplaySound(alertSoundsArray[i]))
                    soundAlertValues.add(alertSoundsArray[i])
                }
            }
        }

        // true when the description's glucose units are mmol/L
        private fun isMmolUnit(description: SharerDescription): Boolean =
            description.settings.displayGlucoseUnits == GlucoseUnits.MilliMolPerLiter
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            view.showProgress()
        } else {
            view.hideProgress()
        }
    }

    /**
     * Re-renders the stored description without changing it or calling onSettingsUpdated.
     */
    fun reload() {
        renderDescription(sharerDescription)
    }

    /**
     * Both branches format the threshold in the description's glucose units.
     */
    private fun renderDescription(description: SharerDescription) {
        // Both branches pass the same threshold text and sound, and differ only in the view method
        // they call.
        if (description.settings.isUrgentLowThresholdEnabled) {
            if (isMmolUnit(description)) {
                view.showAlertSoundEnabled(
                    formatMmolValue(description.settings.urgentLowThreshold),
                    description.settings.urgentLowAlertSound
                )
            } else {
                view.showAlertSoundEnabled(
                    String.format(
                        resourceProvider.getString(R.string.format_egv_units_mgdl),
                        description.settings.urgentLowThreshold
                    ),
                    description.settings.urgentLowAlertSound
                )
            }
        } else {

            view.showAlertSoundDisabled(
                if (isMmolUnit(description)) formatMmolValue(description.settings.urgentLowThreshold)
                else String.format(
                    resourceProvider.getString(R.string.format_egv_units_mgdl),
                    description.settings.urgentLowThreshold
                ),
                description.settings.urgentLowAlertSound
            )
        }
    }

    /**
     * The stored threshold is treated as mg/dL and converted before it is put into the mmol format
     * string.
     */
    private fun formatMmolValue(value: Int): String {
        return String.format(
            resourceProvider.getString(R.string.format_egv_units_mmol),
            GlucoseUnits.convertMgdlToMmol(value)
        )
    }

    /**
     * user wants to update the hypo alert enabled status
     */
    fun setSharingEnabled(isChecked: Boolean) {
        updateSettings(sharerDescription.settings.copy(isUrgentLowThresholdEnabled = isChecked))
    }

    /**
     * some settings has been changed (by the user)
     */
    fun setUrgentLowThreshold(position: Int) {
        // position indexes the array from initialize, so [55, 60] with position 1 stores 60; a
        // position outside the array throws.
        updateSettings(
            sharerDescription.settings.copy(
                urgentLowThreshold = urgentLowAlertThresholdArray[position]
            )
        )
    }

    /**
     * some settings has been changed (by the user)
     */
    fun setAlertSound(sound: String) {
        // sound must be the exact name of an AlertSound constant, otherwise valueOf throws
        // IllegalArgumentException.
        updateSettings(
            sharerDescription.settings.copy(
                urgentLowAlertSound = AlertSound.valueOf(sound)
            )
        )
    }

    private fun updateSettings(bt: SharerSettings) {
        // Only the settings are replaced; the sharer is carried over. The assignment comes first
        // so that the render below shows the new values.
        sharerDescription = sharerDescription.copy(sharer = sharerDescription.sharer, settings = bt)
        renderDescription(sharerDescription)
        // Runs after the screen is redrawn, once per setter call.
        view.onSettingsUpdated()
    }


    /**
     * States other than Idle and Pending leave the progress indicator as it is.
     */
    fun onStatusChanged(status: LoadState) {
        when (status) {
            LoadState.Idle -> {
                view.hideProgress()
            }
            LoadState.Pending -> {
                view.showProgress()
            }
            else -> Unit
        }
    }


    fun onEvent(event: NetworkResult) {
        when (event) {
            NetworkResult.Success -> {
                view.showSnackbar(R.string.snackbar_update_settings_success)
                // Only success publishes the edited description to SharerDefaults; after an error
                // it stays only in the companion state.
                SharerDefaults.sharerDescription = sharerDescription
            }
            NetworkResult.ServerError -> {
                view.showServerError()
            }
            NetworkResult.NoInternet -> {
                view.showNoInternetError()
            }
        }
    }

}
