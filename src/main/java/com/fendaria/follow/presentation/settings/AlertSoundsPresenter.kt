/*
 * Holds the no-data alert settings under edit in companion-object state that every presenter
 * instance shares, and pushes them to the view. initialize must run before any other call: it
 * stores the starting description and builds the list of selectable sounds. Each setter copies the
 * settings with one field changed, stores the result, redraws and reports an edit. onSaveEvent
 * turns a save result into a view call and, on Success, publishes the stored description to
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

class AlertSoundsPresenter(private val resourceProvider: ResourceProvider, private val view: AlertSoundsView) {

    interface AlertSoundsView {
        fun showAlertSound(sound: AlertSound, minutes:Int)
        fun hideAlertSound(sound: AlertSound, minutes:Int)
        fun showLoading()
        fun hideLoading()
        fun showNoInternet()
        fun showServerError()
        fun showMessage(@StringRes resId: Int)
        fun showEdited()
    }

    companion object {

        /**
         * lateinit in the companion, so it is shared by all instances, and reading it before
         * initialize throws UninitializedPropertyAccessException.
         */
        private lateinit var sharerDescription: SharerDescription

        private lateinit var alertSoundsArray: Array<AlertSound>
        private lateinit var alertSoundIgnored: Array<AlertSound>

        /**
         * soundAlerts and soundAlertValues are parallel lists: the display text at index i belongs
         * to the enum constant at index i. Both follow enum declaration order.
         */
        lateinit var soundAlerts: ArrayList<String>
            private set
        lateinit var soundAlertValues: ArrayList<AlertSound>
            private set

        fun getSharerDescription(): SharerDescription {
            return sharerDescription
        }

        fun initialize(initialSharerDescription: SharerDescription) {
            sharerDescription = initialSharerDescription

            alertSoundsArray = AlertSound.values()
            alertSoundIgnored = arrayOf(
                AlertSound.UrgentLowAtt,
                AlertSound.UrgentLow,
                AlertSound.Low,
                AlertSound.LowAtt,
                AlertSound.High,
                AlertSound.HighAtt
            )

            // New lists on each initialize, so calling it again does not append duplicates.
            soundAlerts = ArrayList<String>()
            soundAlertValues = ArrayList<AlertSound>()
            // Only constants outside the six ignored entries survive. For example, NoData is not
            // ignored, so its display text and the constant itself are each added once.
            for (position in alertSoundsArray.indices) {
                if (!alertSoundIgnored.contains(alertSoundsArray[position])) {
                    soundAlerts.add(alertSoundsArray[position].getDisplaySound(alertSoundsArray[position]))
                    soundAlertValues.add(alertSoundsArray[position])
                }
            }
        }
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            view.showLoading()
        } else {
            view.hideLoading()
        }
    }

    fun refreshSharerSettings() {
        val description = sharerDescription
        applySharerDescription(description)
    }

    private fun applySharerDescription(description: SharerDescription) {
        // The sound and delay go to the view in both branches, so the view receives the current
        // values even when the alert is hidden.
        if (description.settings.isNoDataEnabled) {
            view.showAlertSound(
                description.settings.noDataAlertSound,
                description.settings.noDataAlertDelayMinutes
            )
        } else {
            view.hideAlertSound(
                description.settings.noDataAlertSound,
                description.settings.noDataAlertDelayMinutes
            )
        }
    }

    fun setAlertEnabled(isChecked: Boolean) {
        updateSharerDescription(sharerDescription.settings.copy(isNoDataEnabled = isChecked))
    }

    fun setSound(sound: String) {
        // valueOf expects the enum constant's name, not its display text from soundAlerts. An
        // unmatched string throws IllegalArgumentException.
        updateSharerDescription(sharerDescription.settings.copy(noDataAlertSound =  AlertSound.valueOf(sound)))
    }

    fun setThreshold(minutes: Int) {
        updateSharerDescription(sharerDescription.settings.copy(noDataAlertDelayMinutes = minutes))
    }

    /**
     * Only the local copy changes here and showEdited fires before any network save; the shared
     * defaults are updated only in onSaveEvent on Success.
     */
    private fun updateSharerDescription(newSettings: SharerSettings) {
        // Each setter starts from the stored settings, so edits to the switch, sound and delay
        // accumulate across calls.
        sharerDescription = sharerDescription.copy(settings = newSettings)
        applySharerDescription(sharerDescription)
        view.showEdited()
    }

    fun onStatusChanged(status: LoadState) {
        when (status) {
            LoadState.Idle -> view.hideLoading()
            LoadState.Pending -> view.showLoading()
        }
    }

    fun onSaveEvent(event: NetworkResult) {
        when (event) {
            NetworkResult.NoInternet -> view.showNoInternet()
            NetworkResult.ServerError -> view.showServerError()
            NetworkResult.Success -> {
                view.showMessage(R.string.snackbar_update_settings_success)
                // The description is published only after a successful save; NoInternet and
                // ServerError leave SharerDefaults unchanged.
                SharerDefaults.sharerDescription = sharerDescription
            }
        }
    }
}
