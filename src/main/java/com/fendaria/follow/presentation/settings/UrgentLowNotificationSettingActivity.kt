/*
 * Shows and edits one sharer's urgent-low alert (on/off switch, threshold and sound) and saves it
 * through SharerSettingsViewModel. onCreate reads the sharer id from the intent, asks the view
 * model to load that sharer, and waits for the first sharer description. Only then does it seed
 * the class-level SharerSettingsPresenter state, bind the click listeners and start passing
 * network events and load status to the presenter. Edits go through the presenter's setters into
 * SharerSettingsPresenter.sharerDescription, which the save button sends with RangeLevel.FixedLow.
 * The presenter updates the screen through the inner UrgentLowViewImpl callbacks, and sound
 * previews are stopped when the picker is confirmed or the activity stops.
 */
package com.fendaria.follow.presentation.settings

import android.app.AlertDialog
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.fendaria.WebAPI.legal.LegalAgreementPresenter.setupActionBarDefaults
import com.fendaria.follow.R
import com.fendaria.follow.mapping.AlertSound
import com.fendaria.follow.mapping.SharerDescription
import com.fendaria.follow.presentation.BaseActivity
import com.fendaria.follow.presentation.ViewModelFactory
import com.fendaria.follow.presentation.utils.AlertSoundFinder
import com.fendaria.follow.presentation.utils.AlertSoundPlayer
import com.fendaria.follow.presentation.utils.ConnectivityHelper
import com.fendaria.follow.presentation.utils.ConsumableEvent
import com.fendaria.follow.presentation.utils.LoadState
import com.fendaria.follow.presentation.utils.NetworkResult
import com.fendaria.follow.util.RangeLevel
import com.fendaria.ui.picker.NumberPickerDialogs
import com.google.android.material.snackbar.Snackbar
import java.util.UUID
import javax.inject.Inject

class UrgentLowNotificationSettingActivity : BaseActivity() {

    private lateinit var layoutInflater: LayoutInflater
    private lateinit var soundHelper: AlertSoundPlayer
    /**
     * These colours are resolved once in onCreate and hold 0 until then, so they must not be read
     * earlier.
     */
    private var dialogPositiveColor: Int = 0
    private var buttonTextEnabledColor: Int = 0
    private var buttonTextDisabledColor: Int = 0
    private var progressBarColor: Int = 0
    /**
     * Set true only once, by the first non-null sharer description. Until then the event and
     * status observers drop what they receive, and bindViews has not run.
     */
    private var settingsLoaded = false

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory
    private lateinit var urgentLowPresenter: SharerSettingsPresenter

    /**
     * Lazy, so viewModelFactory must already be injected when loadSharer first touches this in
     * onCreate.
     */
    private val viewModel: SharerSettingsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)
                .get(SharerSettingsViewModel::class.java)
    }

    override fun getBaseScreenName(): String {
        return "Urgent Low Notification Setting Screen"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.urgent_low_notification_activity)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setupActionBarDefaults(supportActionBar, R.string.action_urgent_low_notify, 0, 4)
        val sharerId = if (intent == null) {
            finish()
            null
        } else {
            // Throws if the intent has no extras, and UUID.fromString throws
            // IllegalArgumentException when the extra is missing (its toString is "null") or badly
            // formed.
            UUID.fromString(intent.extras!!["sharer_id"].toString())
        }
        // The presenter gets the inner view implementation, so its callbacks act on this
        // activity's views.
        urgentLowPresenter = SharerSettingsPresenter(NumberPickerDialogs.ResourceFormatter(applicationContext), UrgentLowViewImpl())
        layoutInflater = LayoutInflater.from(applicationContext)
        soundHelper = AlertSoundPlayer(applicationContext)

        dialogPositiveColor = ContextCompat.getColor(this, R.color.dialogPositive)
        buttonTextEnabledColor = ContextCompat.getColor(this, R.color.buttonTextEnabled)
        buttonTextDisabledColor = ContextCompat.getColor(this, R.color.buttonTextDisabled)
        progressBarColor = ContextCompat.getColor (this, R.color.settingProgressBar)
        findViewById<View>(R.id.urgentLowSettingsDetail).setBackgroundColor(
                ContextCompat.getColor(this, R.color.settingDetailBackground))
        // Save starts in the disabled colour and is made unclickable once setup ends, so nothing
        // can be saved before an edit.
        findViewById<TextView>(R.id.saveButton).setTextColor(buttonTextDisabledColor)

        viewModel.loadSharer(sharerId!!)
        // consume() is called before the settingsLoaded check, so an event arriving before loading
        // finishes is used up and never reaches the presenter.
        viewModel.event.observe(this, Observer { event: ConsumableEvent<NetworkResult>? ->
            val result = event?.consume()
            if (result != null && settingsLoaded) {
                urgentLowPresenter.onEvent(result)
            }
        })

        // A status arriving before the settings load is ignored and not replayed once they are
        // loaded; from then on only later status changes reach the presenter.
        viewModel.status.observe(this, Observer { status: LoadState? ->
            if (status != null && settingsLoaded) {
                urgentLowPresenter.onStatusChanged(status)
            }
        })

        // The settings are initialized only once, from the first sharer description received
        viewModel.sharerDescriptionData.observe(this, Observer { newSharerDescription : SharerDescription? ->
            if (newSharerDescription != null && !settingsLoaded) {
                // Initialization reads the description the settings overview holds, not the
                // observed newSharerDescription, so the overview must already have filled it when
                // this observer fires.
                SharerSettingsPresenter.initialize(
                        AlertThresholdsPresenter.getSharerDescription(),
                        resources.getIntArray(R.array.urgent_low_threshold_mgdl_array)
                )
                // Reload runs only after initialize has filled the shared description, so the
                // presenter reads the values from this first description.
                urgentLowPresenter.reload()
                settingsLoaded = true
                urgentLowPresenter.setLoading(false)
                // Since this branch runs once, bindViews attaches each listener only once and
                // never before the data exists.
                bindViews()
            }
        })

        findViewById<TextView>(R.id.saveButton).isClickable = false
        // Progress stays shown from here until the first description arrives and setLoading(false)
        // is called.
        urgentLowPresenter.setLoading(true)
    }

    override fun onStop() {
        // Stops any preview still playing from the sound dialog when the screen leaves view.
        soundHelper.stop()
        super.onStop()
    }

    private fun bindViews() {
        // Tapping anywhere on the alert row clicks the switch, so its listener runs exactly as for
        // a direct tap.
        findViewById<View>(R.id.urgentLowSettingsDetail).findViewById<LinearLayout>(R.id.alertHolder).setOnClickListener {
            findViewById<View>(R.id.urgentLowSettingsDetail).findViewById<Switch>(R.id.alertSwitch).performClick()
        }

        findViewById<TextView>(R.id.saveButton).setOnClickListener {
            // Sends the shared description as edited by the presenter's setters; the outcome comes
            // back through viewModel.event to presenter.onEvent.
            viewModel.saveAlertSettings(SharerSettingsPresenter.sharerDescription, RangeLevel.FixedLow)
            logButtonTapEvent("Save")
            // Save is greyed and unclickable again until the next edit.
            findViewById<TextView>(R.id.saveButton).setTextColor(buttonTextDisabledColor)
            findViewById<TextView>(R.id.saveButton).isClickable = false
        }

        findViewById<View>(R.id.urgentLowSettingsDetail).findViewById<Switch>(R.id.alertSwitch).isClickable = true
        findViewById<View>(R.id.urgentLowSettingsDetail).findViewById<View>(R.id.divider1).visibility = View.GONE
        findViewById<View>(R.id.urgentLowSettingsDetail).findViewById<View>(R.id.divider2).visibility =  View.GONE

        findViewById<View>(R.id.urgentLowSettingsDetail).findViewById<Switch>(R.id.alertSwitch).setOnClickListener{
            urgentLowPresenter.setSharingEnabled(findViewById<View>(R.id.urgentLowSettingsDetail).findViewById<Switch>(R.id.alertSwitch).isChecked)
            // Any edit to the switch, threshold or sound makes the save button clickable again;
            // onSettingsUpdated has set its colour.
            findViewById<TextView>(R.id.saveButton).isClickable = true
        }

        findViewById<View>(R.id.urgentLowSettingsDetail).findViewById<LinearLayout>(R.id.valueHolder).setOnClickListener {
            // Both pickers open only while the alert switch is on; with it off, taps on the
            // threshold and sound rows do nothing.
            if (findViewById<View>(R.id.urgentLowSettingsDetail).findViewById<Switch>(R.id.alertSwitch).isChecked) {
                val lowValues: IntArray = resources.getIntArray(R.array.urgent_low_threshold_mgdl_array)
                // Builds one label per entry of the threshold resource array, in the same order;
                // an empty array yields no labels.
                val realDisplayValues: Array<String> = Array(lowValues.size) { lowValues[0].toString() }
                for (j in realDisplayValues.indices) {
                    realDisplayValues[j] = lowValues[j].toString()
                }
                val numberPickerDialogs = NumberPickerDialogs(this, NumberPicker(this))
                val result: AlertDialog.Builder = numberPickerDialogs.createPickerDialog(
                    SharerSettingsPresenter.sharerDescription.settings.urgentLowThreshold, realDisplayValues)
                result.setPositiveButton(R.string.ok) { _, _ ->
                    urgentLowPresenter.setUrgentLowThreshold(numberPickerDialogs.masterPicker.value)
                    findViewById<TextView>(R.id.saveButton).isClickable = true
                }
                val dialog = result.create()
                // The positive button is fetched in the show listener because the dialog builds
                // its buttons only when shown.
                dialog.setOnShowListener {
                    (dialog.getButton(AlertDialog.BUTTON_POSITIVE))
                            .setTextColor(dialogPositiveColor)
                }
                dialog.show()
            }
        }

        findViewById<View>(R.id.urgentLowSettingsDetail).findViewById<LinearLayout>(R.id.soundHolder).setOnClickListener {
            if (findViewById<View>(R.id.urgentLowSettingsDetail).findViewById<Switch>(R.id.alertSwitch).isChecked) {
                // Declared lateinit so the OK lambda can refer to the dialog before create()
                // returns; it is assigned before show(), so the lambda never sees it unset.
                lateinit var alertDialog: AlertDialog
                
                val builder = AlertDialog.Builder(this)
                    .setTitle(getString(R.string.sound_dialog_title))
                    .setSingleChoiceItems(SharerSettingsPresenter.soundAlerts.toTypedArray(),
                        AlertSoundFinder.indexOfAlertSound(
                            SharerSettingsPresenter.sharerDescription.settings.urgentLowAlertSound.toString(),
                            SharerSettingsPresenter.soundAlerts.toTypedArray())) { _, which ->
                        urgentLowPresenter.setAlertSound(SharerSettingsPresenter.soundAlertValues[which].toString())
                        findViewById<TextView>(R.id.saveButton).isClickable = true
                        // AlertSound.valueOf throws IllegalArgumentException if the stored value
                        // is not the name of an AlertSound constant.
                        soundHelper.playAlertSound(AlertSound.valueOf(SharerSettingsPresenter.soundAlertValues[which].toString()))
                    }
                    .setPositiveButton(R.string.ok) { _, _ ->
                        alertDialog.dismiss()
                        // Confirming the dialog ends the preview as well as closing it.
                        soundHelper.stop()
                    }

                alertDialog = builder.create()
                alertDialog.setOnShowListener {
                    (alertDialog.getButton(AlertDialog.BUTTON_POSITIVE))
                            .setTextColor(dialogPositiveColor)
                }
                alertDialog.show()
            }
        }
    }

    /**
     * Inner class, so it can reach the activity's views and colours; in its dialog calls the
     * activity is named with this@UrgentLowNotificationSettingActivity.
     */
    inner class UrgentLowViewImpl : SharerSettingsPresenter.SettingsView {
        override fun showProgress() {
            findViewById<ProgressBar>(R.id.settingsProgressBar).visibility = View.VISIBLE
            // The SRC_IN filter tints the spinner in the loaded progress colour.
            findViewById<ProgressBar>(R.id.settingsProgressBar).indeterminateDrawable.colorFilter = PorterDuffColorFilter(progressBarColor, PorterDuff.Mode.SRC_IN)
        }

        override fun hideProgress() {
            findViewById<ProgressBar>(R.id.settingsProgressBar).visibility = View.GONE
        }

        override fun showSnackbar(messageId: Int) {
            Snackbar.make(findViewById(R.id.urgentLowSettingsDetail),
                    messageId, Snackbar.LENGTH_SHORT).show()
        }

        override fun onSettingsUpdated() {
            // Called by the presenter after an edit so that the save button shows it has changes
            // to save.
            findViewById<TextView>(R.id.saveButton).setTextColor(buttonTextEnabledColor)
            // An edit shows save in the enabled colour; the edit's listener then makes it
            // clickable.
            findViewById<TextView>(R.id.saveButton).isClickable = false
        }

        override fun showNoInternetError() {
            ConnectivityHelper.showNoInternetDialog(this@UrgentLowNotificationSettingActivity, buttonTextEnabledColor)
        }

        override fun showServerError() {
            ConnectivityHelper.showServerErrorDialog(this@UrgentLowNotificationSettingActivity, buttonTextEnabledColor)
        }

        /**
         * The enabled and disabled versions differ only in the switch state. Both hide the time
         * and repeat rows, show the sound row, and fill the threshold, sound label and sharer-name
         * info text.
         */
        override fun showAlertSoundEnabled(urgentLowThreshold: String, sound: AlertSound) {
            findViewById<View>(R.id.urgentLowSettingsDetail).findViewById<Switch>(R.id.alertSwitch).isChecked = true
            findViewById<TextView>(R.id.valueSubtext).text = urgentLowThreshold
            findViewById<LinearLayout>(R.id.timeHolder).visibility = View.GONE
            findViewById<LinearLayout>(R.id.repeatHolder).visibility = View.GONE

            findViewById<View>(R.id.urgentLowSettingsDetail).findViewById<LinearLayout>(R.id.soundHolder).visibility = View.VISIBLE
            findViewById<View>(R.id.urgentLowSettingsDetail).findViewById<TextView>(R.id.soundSubtext).text = sound.getDisplaySound(sound)
            findViewById<TextView>(R.id.alert_info).text =
                    String.format(getString(R.string.urgent_low_alert_settings_page_info),
                            SharerSettingsPresenter.sharerDescription.sharer.name)
        }

        /**
         * Leaves the threshold and sound rows visible, but their listeners ignore taps while the
         * switch is off.
         */
        override fun showAlertSoundDisabled(urgentLowThreshold: String, sound: AlertSound) {
            findViewById<View>(R.id.urgentLowSettingsDetail).findViewById<Switch>(R.id.alertSwitch).isChecked = false
            findViewById<TextView>(R.id.valueSubtext).text = urgentLowThreshold
            findViewById<LinearLayout>(R.id.timeHolder).visibility = View.GONE
            findViewById<LinearLayout>(R.id.repeatHolder).visibility = View.GONE

            findViewById<View>(R.id.urgentLowSettingsDetail).findViewById<LinearLayout>(R.id.soundHolder).visibility = View.VISIBLE
            findViewById<View>(R.id.urgentLowSettingsDetail).findViewById<TextView>(R.id.soundSubtext).text = sound.getDisplaySound(sound)
            findViewById<TextView>(R.id.alert_info).text =
                    String.format(getString(R.string.urgent_low_alert_settings_page_info),
                            SharerSettingsPresenter.sharerDescription.sharer.name)

        }
    }
}
