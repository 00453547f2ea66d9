/*
 * Shows and edits one sharer's high-alert settings: the on/off switch, threshold, sound, delay and
 * repeat interval. onCreate reads the sharer id from the intent, asks SharerSettingsViewModel to
 * load that sharer and observes three LiveData streams. Until the first SharerDescription arrives,
 * the initialized flag keeps status and result events away from HighAlertSettingsPresenter. After
 * that, the presenter is set up from the static sharer description, the screen is drawn through
 * the inner SettingsView, and only then are click listeners bound. Each listener sends the user's
 * choice to the presenter and makes the save button clickable; saving sends
 * HighAlertSettingsPresenter.sharerDescription to the view model with RangeLevel.High.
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
import android.widget.Switch
import android.widget.TextView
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
import com.fendaria.follow.presentation.utils.ResourceProvider
import com.fendaria.follow.presentation.utils.formatDelay
import com.fendaria.follow.util.RangeLevel
import com.fendaria.ui.picker.NumberPickerDialogs
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.high_notification_setting_activity.*
import kotlinx.android.synthetic.main.high_notification_setting_activity.view.*
import java.util.UUID
import javax.inject.Inject

class HighNotificationSettingActivity: BaseActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy, so the injected factory is first read at the loadSharer call in onCreate rather than
     * while the activity is being constructed.
     */
    private val viewModel by lazy { ViewModelProviders.of(this, viewModelFactory).get(SharerSettingsViewModel::class.java) }
    private lateinit var highPresenter: HighAlertSettingsPresenter
    private lateinit var layoutInflater: LayoutInflater
    private lateinit var soundHelper: AlertSoundPlayer
    private lateinit var resourceProvider: ResourceProvider

    /**
     * Set once, by SharerSettingsObserver, when the sharer data first arrives. The two event
     * observers drop everything before then, and a second SharerDescription never re-runs the
     * setup.
     */
    private var initialized = false

    /**
     * Colours are resolved once in onCreate and reused by the listeners and dialogs; 0 is only a
     * placeholder until then.
     */
    private var highColor: Int = 0
    private var enabledTextColor: Int = 0
    private var disabledTextColor: Int = 0
    private var progressColor: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.high_notification_setting_activity)

        setSupportActionBar(toolbar)
        setupActionBarDefaults(supportActionBar, R.string.action_high_notify, 0, 4)

        // A null intent finishes the activity, but sharerId is still forced non-null at loadSharer
        // below. UUID.fromString throws IllegalArgumentException if the "sharer_id" extra's string
        // form is not a UUID.
        val sharerId = if (intent == null) {
            finish()
            null
        } else {
            UUID.fromString(intent.extras.get("sharer_id").toString())
        }

        layoutInflater = LayoutInflater.from(applicationContext)
        // The presenter reports back through SettingsView, so view updates it triggers land on
        // this activity's widgets.
        highPresenter = HighAlertSettingsPresenter(NumberPickerDialogs.ResourceFormatter(applicationContext), SettingsView())
        soundHelper = AlertSoundPlayer(applicationContext)
        resourceProvider = NumberPickerDialogs.ResourceFormatter(applicationContext)

        viewModel.loadSharer(sharerId!!)

        highColor = ContextCompat.getColor(this, R.color.dialogPositive)
        enabledTextColor = ContextCompat.getColor(this, R.color.buttonTextEnabled)
        disabledTextColor = ContextCompat.getColor(this, R.color.buttonTextDisabled)
        progressColor = ContextCompat.getColor(this, R.color.settingProgressBar)

        highSettingDetail.setBackgroundColor(ContextCompat.getColor(this, R.color.settingDetailBackground))
        // Save starts greyed out and unclickable; only an edit listener makes it clickable again.
        saveButton.setTextColor(disabledTextColor)
        saveButton.isClickable = false

        // All three observers use this activity as lifecycle owner, so they only deliver while it
        // is started and are removed when it is destroyed.
        viewModel.event.observe( this, SettingsStateObserver(this))
        viewModel.status.observe(this, EventObserver(this))
        viewModel.sharerDescriptionData.observe(this, SharerSettingsObserver(this))

        // Puts the screen into its loading state; SharerSettingsObserver clears it once the sharer
        // data is shown.
        highPresenter.setLoading(true)

    }

    override fun onStop() {
        // Stops any sound preview started from the sound dialog, so it does not keep playing after
        // the screen is left.
        soundHelper.stop()
        super.onStop()
    }

    override fun getBaseScreenName() = "High Notification Setting Screen"

    private class EventObserver(private val activity: HighNotificationSettingActivity):
        Observer<LoadState> {
        override fun onChanged(state: LoadState?) {
            // Null states and any state arriving before initialisation are ignored rather than
            // queued.
            if (state != null && activity.initialized) {
                activity.highPresenter.onStatusChanged(state)
            }
        }

    }

    private class SettingsStateObserver(private val activity: HighNotificationSettingActivity):
        Observer<ConsumableEvent<NetworkResult>> {
        override fun onChanged(state: ConsumableEvent<NetworkResult>?) {
            // The event is consumed before the initialized check, so a result that arrives before
            // setup is used up and never reaches the presenter.
            val event = state?.consume() ?: return
            if (activity.initialized) {
                activity.highPresenter.onEventReceived(event)
            }
        }
    }

    private class AlertHolderClickListener(private val activity: HighNotificationSettingActivity): View.OnClickListener {
        override fun onClick(view: View) {
            // performClick toggles the switch and runs its click listener, so tapping anywhere on
            // the row behaves like tapping the switch.
            activity.highSettingDetail.alertSwitch.performClick()
        }
    }

    private class SaveClickListener(private val activity: HighNotificationSettingActivity): View.OnClickListener {
        override fun onClick(view: View) {
            activity.logButtonTapEvent("Save")
            with(activity.viewModel) {
                // Saves the shared static description, which the edit listeners have been changing
                // through the presenter, then greys out the button again until the next edit.
                saveAlertSettings(HighAlertSettingsPresenter.sharerDescription, RangeLevel.High)
                activity.saveButton.setTextColor(activity.disabledTextColor)
                activity.saveButton.isClickable = false
            }
        }
    }

    /*
     Enable save button because the user toggled the alert switch
     */
    private class AlertSwitchClickListener(private val activity: HighNotificationSettingActivity): View.OnClickListener {
        override fun onClick(view: View) {
            // The switch has already toggled by the time onClick runs, so isChecked is the new
            // state.
            activity.highPresenter.setHighAlertEnabled(activity.highSettingDetail.alertSwitch.isChecked)
            activity.saveButton.isClickable = true
            // Pushes the edited description to AlertThresholdsPresenter, which is where
            // SharerSettingsObserver reads its starting description from.
            AlertThresholdsPresenter.setSharerDescription(HighAlertSettingsPresenter.sharerDescription)
        }
    }

    /*
     Display Picker to set High Threshold
     */
    private class ThresholdClickListener(private val activity: HighNotificationSettingActivity): View.OnClickListener {
        override fun onClick(view: View) {
            // This picker, and the sound, delay and repeat ones, open only while the alert switch
            // is on.
            if (activity.highSettingDetail.alertSwitch.isChecked) {
                val glucoseValues = activity.resources.getIntArray(R.array.high_threshold_mgdl_array)
                // Every slot starts as the first value and is then overwritten, so the display
                // array mirrors the resource array one to one. For example, [200, 250] becomes
                // ["200", "250"].
                val alertDisplayValues = Array(glucoseValues.size) { glucoseValues[0].toString() }

                //Populate the display array with glucose values
                for (i in glucoseValues.indices)
                    alertDisplayValues[i] = glucoseValues[i].toString()

                val pickerDialogs = NumberPickerDialogs(activity, NumberPicker(activity))
                pickerDialogs.createPickerDialog(HighAlertSettingsPresenter.sharerDescription.settings.highThreshold, alertDisplayValues)
                    .setPositiveButton(R.string.ok) { _, _ ->
                        activity.highPresenter.setHighAlertThreshold(pickerDialogs.masterPicker.value)
                        activity.saveButton.isClickable = true
                    }
                    .create()
                    .apply {
                        setOnShowListener {
                            // The listener waits for the dialog to be shown because AlertDialog
                            // creates its buttons only then, and getButton returns null before
                            // that.
                            getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.highColor)}
                        show()
                    }
            }
        }
    }

    /*
     Display sound picker dialog
      */
    private class SoundClickListener(private val activity: HighNotificationSettingActivity): View.OnClickListener {
        override fun onClick(view: View) {
            if (activity.highSettingDetail.alertSwitch.isChecked) {
                // Assigned inside apply before show(), so it is always set by the time the OK
                // button's lambda can run.
                lateinit var dialog: AlertDialog
                AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.sound_dialog_title))
                    .setSingleChoiceItems(
                        HighAlertSettingsPresenter.soundAlerts.toTypedArray(),
                        AlertSoundFinder.indexOfAlertSound(
                            HighAlertSettingsPresenter.sharerDescription.settings.highAlertSound.toString(),
                            HighAlertSettingsPresenter.soundAlerts.toTypedArray()
                        )
                    ) { _, i ->
                        activity.highPresenter.setHighAlertSound(HighAlertSettingsPresenter.soundAlertValues[i].toString())
                        activity.saveButton.isClickable = true
                        // Each tap saves the chosen sound and plays a preview of it.
                        // AlertSound.valueOf throws IllegalArgumentException if the stored string
                        // is not the name of an AlertSound constant.
                        activity.soundHelper.playAlertSound(AlertSound.valueOf(HighAlertSettingsPresenter.soundAlertValues[i].toString()))
                    }
                    .setPositiveButton(R.string.ok) { _, _ ->
                        dialog.dismiss()
                        // OK only closes the dialog and stops the preview; the choice was already
                        // saved to the presenter on tap.
                        activity.soundHelper.stop()
                    }
                    .create()
                    .apply {
                        dialog = this
                        setOnShowListener {
                            getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.highColor)}
                        show()
                    }
            }
        }
    }

    /*
     Display Picker to set Time Delay Settings
     */
    private class TimeClickListener(private val activity: HighNotificationSettingActivity): View.OnClickListener {
        override fun onClick(view: View) {
            if (activity.highSettingDetail.alertSwitch.isChecked) {
                // Builds 73 choices, 0, 5, … 360 minutes. A stored delay that is not in the list
                // gives indexOf -1 as the starting position.
                val timeValues = (0..360 step 5).toList()
                val alertsNumberPickerUtil = NumberPickerDialogs(activity, NumberPicker(activity))
                alertsNumberPickerUtil
                    .createTimeDialog(
                        timeValues.toIntArray(),
                        timeValues.indexOf(HighAlertSettingsPresenter.sharerDescription.settings.highAlertDelayMinutes),
                        false,
                        activity.getString(R.string.time_dialog_title)
                    )
                    .setPositiveButton(R.string.ok) { _, _ ->
                        activity.highPresenter.setHighAlertDelay(timeValues[alertsNumberPickerUtil.minPicker.value])
                        activity.saveButton.isClickable = true
                    }
                    .create()
                    .apply {
                        setOnShowListener {
                            getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.highColor)
                        }
                        show()
                    }
            }
        }
    }

    /*
     Display Picker to set Repeat Settings
     */
    private class RepeatClickListener(private val activity: HighNotificationSettingActivity): View.OnClickListener {
        override fun onClick(view: View) {
            if (activity.highSettingDetail.alertSwitch.isChecked) {
                // Same 0–360 minute list in 5-minute steps as the delay picker; the true flag
                // passed below is the only argument that differs apart from the title.
                val timeValues = (0..360 step 5).toList()
                val alertsNumberPickerUtil = NumberPickerDialogs(activity, NumberPicker(activity))
                alertsNumberPickerUtil
                    .createTimeDialog(
                        timeValues.toIntArray(),
                        timeValues.indexOf(HighAlertSettingsPresenter.sharerDescription.settings.highRepeatAlertDelayMinutes),
                        true,
                        activity.getString(R.string.repeat_dialog_title)
                    )
                    .setPositiveButton(R.string.ok) { _, _ ->
                        activity.highPresenter.setHighAlertTimeout(timeValues[alertsNumberPickerUtil.minPicker.value])
                        activity.saveButton.isClickable = true
                    }
                    .create()
                    .apply {
                        setOnShowListener {
                            getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.highColor)
                        }
                        show()
                    }
            }
        }
    }

    /**
     * Inner, so the presenter's callbacks can reach this activity's views, resource provider and
     * colours.
     */
    inner class SettingsView : HighAlertSettingsPresenter.HighAlertView {

        /**
         * Differs from showHighAlertDisabled only in checking the switch; both fill the same
         * subtexts.
         */
        override fun showHighAlert(highThreshold: String, Sound: AlertSound, delay: Int, repeatTimeout: Int) {
            highSettingDetail.alertSwitch.isChecked = true
            valueThreshold.text = getString(R.string.alert_settings_notify_above)
            valueSubtext.text = highThreshold
            highSettingDetail.soundSubtext.text = Sound.getDisplaySound(Sound)
            timeSubtext.text = formatDelay(resourceProvider, delay)
            // A zero repeat timeout is shown as the "never" string instead of a formatted delay.
            repeatSubtext.text = if(repeatTimeout == 0)
                getString(R.string.never)
            else
                formatDelay(resourceProvider, repeatTimeout)
            highSettingDetail.alertTitle.text = getString(R.string.action_high_notify)
            // The info text inserts the sharer's name from the static description, not from a
            // value passed to this method.
            alert_info.text = String.format(getString(R.string.high_alert_settings_page_info), HighAlertSettingsPresenter.sharerDescription.sharer.name)
        }

        override fun showHighAlertDisabled(highThreshold: String, Sound: AlertSound, delay: Int, repeatTimeout: Int) {
            highSettingDetail.alertSwitch.isChecked = false
            valueThreshold.text = getString(R.string.alert_settings_notify_above)
            valueSubtext.text = highThreshold
            highSettingDetail.soundSubtext.text = Sound.getDisplaySound(Sound)
            timeSubtext.text = formatDelay(resourceProvider, delay)
            repeatSubtext.text = if(repeatTimeout == 0)
                getString(R.string.never)
            else
                formatDelay(resourceProvider, repeatTimeout)
            highSettingDetail.alertTitle.text = getString(R.string.action_high_notify)
            alert_info.text = String.format(getString(R.string.high_alert_settings_page_info), HighAlertSettingsPresenter.sharerDescription.sharer.name)
        }

        override fun showLoading() {
            settingsProgressBar.visibility = View.VISIBLE
            // SRC_IN keeps the spinner's shape but paints it entirely in progressColor.
            settingsProgressBar.indeterminateDrawable.colorFilter =
                PorterDuffColorFilter(progressColor, PorterDuff.Mode.SRC_IN)
        }

        override fun hideLoading() {
            settingsProgressBar.visibility = View.GONE
        }

        override fun showMessage(res: Int) {
            Snackbar.make(highSettingDetail, res, Snackbar.LENGTH_SHORT).show()
        }

        override fun onSettingsEdited() {
            // An edit shows the button in the enabled colour; the edit's listener then makes it
            // clickable.
            saveButton.setTextColor(enabledTextColor)
            saveButton.isClickable = false
        }

        override fun showNoInternet() {
            ConnectivityHelper.showNoInternetDialog(this@HighNotificationSettingActivity, enabledTextColor)
        }

        override fun showServerError() {
            ConnectivityHelper.showServerErrorDialog(this@HighNotificationSettingActivity, enabledTextColor)
        }

    }
    private class SharerSettingsObserver(private val activity: HighNotificationSettingActivity): Observer<SharerDescription> {
        override fun onChanged(sharerDesc: SharerDescription?) {
            if(sharerDesc != null && !activity.initialized) {
                // Set-up order: the presenter is initialised from AlertThresholdsPresenter's
                // description (not from sharerDesc) and the threshold array, the display is drawn,
                // and the flag is raised. Listeners are bound last, so taps before the data loads
                // do nothing.
                HighAlertSettingsPresenter.init(AlertThresholdsPresenter.getSharerDescription(), activity.resources.getIntArray(R.array.high_threshold_mgdl_array))
                    activity.highPresenter.refreshDisplay()
                    activity.initialized = true
                    activity.highPresenter.setLoading(false)
                    activity.bindListeners()
            }
        }

    }

    /** Attaches the click listeners to the various UI elements for this activity. */
    private fun bindListeners() {
        // Every view here is looked up inside highSettingDetail except the save button, which is
        // found on the activity.
        val alertHolder = highSettingDetail.findViewById<LinearLayout>(R.id.alertHolder)
        alertHolder.setOnClickListener(AlertHolderClickListener(this))

        // Looks up the same save button view the synthetic saveButton property refers to, under a
        // local name.
        val saveButton = findViewById<TextView>(R.id.saveButton)

        saveButton.setOnClickListener(SaveClickListener(this))

        val alertSwitch = highSettingDetail.findViewById<Switch>(R.id.alertSwitch)

        // Made clickable here, so the switch only responds once listeners are bound.
        alertSwitch.isClickable = true
        alertSwitch.setOnClickListener(AlertSwitchClickListener(this))

        val valueHolder = highSettingDetail.findViewById<LinearLayout>(R.id.valueHolder)
        valueHolder.setOnClickListener(ThresholdClickListener(this))

        val soundHolder = highSettingDetail.findViewById<LinearLayout>(R.id.soundHolder)
        soundHolder.setOnClickListener(SoundClickListener(this))

        val timeHolder = highSettingDetail.findViewById<LinearLayout>(R.id.timeHolder)
        timeHolder.setOnClickListener(TimeClickListener(this))

        val repeatHolder = highSettingDetail.findViewById<LinearLayout>(R.id.repeatHolder)
        repeatHolder.setOnClickListener(RepeatClickListener(this))
    }

    companion object
}
