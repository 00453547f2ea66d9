/*
 * Shows and edits one sharer's low-alert settings: an on/off switch, the threshold, the sound, the
 * delay before alerting and the repeat delay. onCreate reads a sharer UUID from the intent, asks
 * the view model to load it, and then waits. The first sharer description to arrive initialises
 * the static LowAlertSettingsPresenter state, draws the rows through PresenterView, and only then
 * binds the row listeners. Each edit dialog hands its choice to the presenter, which holds the
 * pending description, and makes the save button clickable; tapping save passes that description
 * to the view model. Events and status changes from the view model reach the presenter only after
 * that first load.
 */
package com.fendaria.follow.presentation.settings

import android.app.AlertDialog
import android.content.DialogInterface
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
import com.fendaria.WebAPI.legal.LegalAgreementPresenter
import com.fendaria.follow.R
import com.fendaria.follow.mapping.AlertSound
import com.fendaria.follow.presentation.BaseActivity
import com.fendaria.follow.presentation.ViewModelFactory
import com.fendaria.follow.presentation.utils.AlertSoundFinder
import com.fendaria.follow.presentation.utils.AlertSoundPlayer
import com.fendaria.follow.presentation.utils.ConnectivityHelper
import com.fendaria.follow.presentation.utils.ResourceProvider
import com.fendaria.follow.presentation.utils.formatDelay
import com.fendaria.follow.util.RangeLevel
import com.fendaria.ui.picker.NumberPickerDialogs
import com.google.android.material.snackbar.Snackbar
import java.util.ArrayList
import java.util.UUID
import javax.inject.Inject

/**
 * The save button's text colour and clickability together show whether there are unsaved edits. It
 * is grey and inert at start and after a save, and takes the enabled colour once the presenter
 * reports an edit.
 */
class LowNotificationSettingActivity : BaseActivity() {

    /**
     * Must be set before viewModelLazy is first read, which happens in onCreate after
     * super.onCreate.
     */
    @Inject lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy, so ViewModelProviders runs on the first read in onCreate, when viewModelFactory is
     * usable; every later read returns the same instance.
     */
    private val viewModelLazy = lazy {
        ViewModelProviders.of(this@LowNotificationSettingActivity, viewModelFactory)
                .get(SharerSettingsViewModel::class.java)
    }

    /**
     * Built in onCreate around a PresenterView, so the presenter's display calls come back into
     * this activity's views.
     */
    private lateinit var lowPresenter: LowAlertSettingsPresenter
    private lateinit var layoutInflater: LayoutInflater
    private lateinit var resourceProvider: ResourceProvider

    /**
     * Set once, by the first non-null sharer description. Until then, event and status updates are
     * dropped and no row listener is bound.
     */
    private var loaded: Boolean = false
    /**
     * These colours are read from resources in onCreate. positiveColor tints dialog OK buttons,
     * the two text colours mark the save button active or idle, and progressColor tints the
     * spinner.
     */
    private var positiveColor: Int = 0
    private var enabledTextColor: Int = 0
    private var disabledTextColor: Int = 0
    private var progressColor: Int = 0

    /**
     * Plays previews from the sound dialog; it is stopped on OK and in onStop, so a preview ends
     * when the screen is left.
     */
    private lateinit var soundHelper: AlertSoundPlayer

    /**
     * The presenter's display side; every callback writes to this activity's views. The two show
     * methods differ only in whether they check or uncheck the switch.
     */
    inner class PresenterView : LowAlertSettingsPresenter.LowAlertView {
        private val activity = this@LowNotificationSettingActivity

        /**
         * Fills every row from the given values. Switch, sound and title are looked up inside
         * lowSettingDetail; the other rows are looked up from the whole activity. A repeatDelay of
         * 0 reads as "never", and any other value is formatted the same way as the delay.
         */
        override fun showLowAlert(
                lowThreshold: String,
                sound: AlertSound,
                delay: Int,
                repeatDelay: Int) {
            with (activity) {
                findViewById<View>(R.id.lowSettingDetail).
                        findViewById<Switch>(R.id.alertSwitch).isChecked = true
                findViewById<TextView>(R.id.valueSubtext).setText(lowThreshold)
                findViewById<TextView>(R.id.timeSubtext).text = formatDelay(resourceProvider, delay)
                findViewById<TextView>(R.id.repeatSubtext).setText(
                        if (repeatDelay== 0) getString(R.string.never) else formatDelay(resourceProvider, repeatDelay))
                findViewById<View>(R.id.lowSettingDetail).
                        findViewById<TextView>(R.id.soundSubtext).text = sound.getDisplaySound(sound)
                findViewById<View>(R.id.lowSettingDetail).
                        findViewById<TextView>(R.id.alertTitle).text = getString(R.string.action_low_notify)

                // Fills the page-info format string with the sharer's name from the presenter's
                // static description, so LowAlertSettingsPresenter.init must have run first.
                findViewById<TextView>(R.id.alert_info).text = String.format(
                        getString(R.string.low_alert_settings_page_info),
                        LowAlertSettingsPresenter.sharerDescription.sharer.name)
            }
        }

        /**
         * Same fill as showLowAlert, but it leaves the switch unchecked.
         */
        override fun showLowAlertDisabled(
                lowThreshold: String, sound: AlertSound, delay: Int, repeatDelay: Int) {
            with(activity) {
                findViewById<View>(R.id.lowSettingDetail).
                        findViewById<Switch>(R.id.alertSwitch).isChecked = false
                findViewById<TextView>(R.id.valueSubtext).setText(lowThreshold)
                findViewById<TextView>(R.id.timeSubtext).text = formatDelay(resourceProvider, delay)
                findViewById<TextView>(R.id.repeatSubtext).apply {
                    if (repeatDelay == 0)
                        setText(getString(R.string.never))
                    else
                        text = formatDelay(resourceProvider, repeatDelay)
                }

                findViewById<View>(R.id.lowSettingDetail).
                        findViewById<TextView>(R.id.soundSubtext).text = sound.getDisplaySound(sound)
                findViewById<View>(R.id.lowSettingDetail).
                        findViewById<TextView>(R.id.alertTitle).text = getString(R.string.action_low_notify)

                findViewById<TextView>(R.id.alert_info).text = String.format(getString(R.string.low_alert_settings_page_info),
                                LowAlertSettingsPresenter.sharerDescription.sharer.name)
            }
        }

        override fun showLoading() {
            activity.findViewById<ProgressBar>(R.id.settingsProgressBar).visibility = View.VISIBLE
            // SRC_IN keeps the spinner drawable's shape and replaces its colour with
            // progressColor. progressColor is read in onCreate before setLoading(true) runs.
            activity.findViewById<ProgressBar>(R.id.settingsProgressBar).
                    indeterminateDrawable.colorFilter = PorterDuffColorFilter(
                    activity.progressColor, PorterDuff.Mode.SRC_IN)
        }

        override fun hideLoading() {
            activity.findViewById<ProgressBar>(R.id.settingsProgressBar).visibility = View.GONE
        }

        override fun showMessage(messageRes: Int) {
            // The snackbar uses the settings panel as the view to attach to.
            Snackbar.make(activity.findViewById<View>(R.id.lowSettingDetail), messageRes, Snackbar.LENGTH_SHORT).show()
        }

        override fun onSettingsEdited() {
            with(activity) {
                // An edit shows the button in the enabled colour; the edit's listener then makes
                // it clickable.
                findViewById<TextView>(R.id.saveButton).setTextColor(enabledTextColor)
                findViewById<TextView>(R.id.saveButton).isClickable = false
            }
        }
        override fun showNoInternet() {
            // Both error dialogs are handed enabledTextColor for their styling.
            ConnectivityHelper.showNoInternetDialog(activity, enabledTextColor)
        }

        override fun showServerError() {
            ConnectivityHelper.showServerErrorDialog(activity, enabledTextColor)
        }
    }

    override fun getBaseScreenName() : String {
        // Fixed screen name handed to BaseActivity.
        return "Low Notification Setting Screen"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.low_notification_setting_activity)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        LegalAgreementPresenter.setupActionBarDefaults(supportActionBar, R.string.action_low_notify, 0, 4)

        // A null intent finishes the activity and yields null. Otherwise the extra's toString must
        // be a UUID string, or UUID.fromString throws IllegalArgumentException.
        val sharerId = intent?.run {
            UUID.fromString(extras["sharer_id"].toString()) } ?: run {
            finish()
            null
        }

        // The presenter and resourceProvider each get their own ResourceFormatter over the
        // application context. The presenter is built before any observer is registered, so it
        // already exists when the first update arrives.
        lowPresenter = LowAlertSettingsPresenter(
                NumberPickerDialogs.ResourceFormatter(applicationContext), PresenterView())
        layoutInflater = LayoutInflater.from(applicationContext)
        soundHelper = AlertSoundPlayer(applicationContext)

        resourceProvider = NumberPickerDialogs.ResourceFormatter(applicationContext)

        // Starts the load; the results come back through the three LiveData observers registered
        // below.
        viewModelLazy.value.loadSharer(sharerId!!)

        positiveColor = ContextCompat.getColor(this, R.color.dialogPositive)
        enabledTextColor = ContextCompat.getColor(this, R.color.buttonTextEnabled)
        disabledTextColor = ContextCompat.getColor(this, R.color.buttonTextDisabled)
        progressColor = ContextCompat.getColor(this, R.color.settingProgressBar)

        findViewById<View>(R.id.lowSettingDetail).setBackgroundColor(
        ContextCompat.getColor(this, R.color.settingDetailBackground))

        // Save starts grey and inert because nothing has been edited yet.
        findViewById<TextView>(R.id.saveButton).setTextColor(disabledTextColor)
        findViewById<TextView>(R.id.saveButton).isClickable = false

        // Only a non-null result from consume() is forwarded, and only after loaded. The
        // presenter's static state is set up by init in the description observer, not before.
        viewModelLazy.value.event.observe(this, Observer { event ->
            event?.consume()?.let{ result ->
                if (loaded) lowPresenter.onEventReceived(result)
            }
        })

        // Status changes follow the same rule: they are ignored until the screen has loaded.
        viewModelLazy.value.status.observe(this, Observer { state ->
            state?.let {
                if (loaded) lowPresenter.onStatusChanged(it)
            }
        })

        // The screen is set up once, when the first sharer description arrives
        viewModelLazy.value.sharerDescriptionData.observe(this, Observer {
            sharer ->
            sharer?.let {
                // init takes its description from AlertThresholdsPresenter, not from the observed
                // value, along with the threshold array. The guard, together with loaded being set
                // here, means later descriptions neither re-initialise the presenter nor bind the
                // listeners a second time.
                if (!loaded) {
                    LowAlertSettingsPresenter.init(AlertThresholdsPresenter.getSharerDescription(),
                            resources.getIntArray(R.array.low_threshold_mgdl_array))
                    lowPresenter.refreshDisplay()
                    loaded = true

                    lowPresenter.setLoading(false)

                    bindListeners()
                }
            }
        })

        // Runs last, after the colours are read and the observers registered.
        lowPresenter.setLoading(true)
    }

    override fun onStop() {
        // Ends any sound preview before the activity stops.
        soundHelper.stop()
        super.onStop()
    }

    /**
     * Runs once, after the first load. Inside each with(view) block, findViewById is that View's
     * own method, which searches the view and its children.
     */
    private fun bindListeners() {
        with (findViewById<View>(R.id.lowSettingDetail)) {
            with (findViewById<LinearLayout>(R.id.alertHolder)) {
                // A tap anywhere on the alert row clicks the switch, so the switch's own listener
                // handles both kinds of tap.
                setOnClickListener {
                            with (this@LowNotificationSettingActivity.findViewById<View>(R.id.lowSettingDetail)) {
                                findViewById<Switch>(R.id.alertSwitch).performClick()
                            }
                }
            }
        }
        with (findViewById<TextView>(R.id.saveButton)) {
            setOnClickListener {
                // Sends the presenter's description with RangeLevel.Low, then greys out and
                // disables the button until the next edit. Here findViewById runs on the button
                // itself, and a View's findViewById returns that view when its id matches.
                viewModelLazy.value.saveAlertSettings(
                        LowAlertSettingsPresenter.sharerDescription,
                        RangeLevel.Low)
                logButtonTapEvent("Save")
                findViewById<TextView>(R.id.saveButton).setTextColor(disabledTextColor)
                findViewById<TextView>(R.id.saveButton).isClickable = false
            }
        }
        with (findViewById<View>(R.id.lowSettingDetail)) {
            with (findViewById<Switch>(R.id.alertSwitch)) {
                isClickable = true
            }
        }
        with(findViewById<View>(R.id.lowSettingDetail)) {
            with(findViewById<Switch>(R.id.alertSwitch)) {
                // CompoundButton.performClick toggles the switch before calling this listener, so
                // isChecked already holds the new state, whether the tap came from the switch or
                // its row.
                setOnClickListener {
                    with(lowPresenter) {
                        setLowAlertEnabled(with(this@LowNotificationSettingActivity.findViewById<View>(R.id.lowSettingDetail)) {
                            findViewById<Switch>(R.id.alertSwitch).isChecked })

                        // The colour was set by onSettingsEdited; only clickability is restored here.
                        this@LowNotificationSettingActivity.findViewById<TextView>(R.id.saveButton).isClickable = true
                        // Writes the edited description back to AlertThresholdsPresenter, the same
                        // store that init reads from when the screen loads.
                        AlertThresholdsPresenter.setSharerDescription(LowAlertSettingsPresenter.sharerDescription)
                    }
                }
            }
            // The threshold, sound, delay and repeat rows open their dialogs only while the switch
            // is checked; with it off, taps on them do nothing.
            with(findViewById<LinearLayout>(R.id.valueHolder)) {
                setOnClickListener {
                    with(this@LowNotificationSettingActivity.findViewById<View>(R.id.lowSettingDetail)) {
                        if (findViewById<Switch>(R.id.alertSwitch).isChecked) {
                            val thresholdValues = this@LowNotificationSettingActivity.resources
                                    .getIntArray(R.array.low_threshold_mgdl_array)

                            // Array needs a value for each slot, and the loop then overwrites
                            // every one. For example, values [70, 80] become ["70", "80"].
                            val thresholdDisplayValues = Array(thresholdValues.size) { thresholdValues[0].toString() }
                            for (i in thresholdDisplayValues.indices) {
                                thresholdDisplayValues[i] = thresholdValues[i].toString()
                            }

                            val picker = NumberPicker(this@LowNotificationSettingActivity)
                            val pickerDialogs = NumberPickerDialogs(
                                    this@LowNotificationSettingActivity, picker)
                            // The picker opens on the current lowThreshold and shows the display
                            // strings.
                            val dialogBuilder = pickerDialogs.createPickerDialog(
                                    LowAlertSettingsPresenter.sharerDescription.settings.lowThreshold,
                                    thresholdDisplayValues)
                            dialogBuilder.setPositiveButton(R.string.ok, { _, _ ->
                                lowPresenter.setLowAlertThreshold(pickerDialogs.masterPicker.value)
                                this@LowNotificationSettingActivity.findViewById<TextView>(R.id.saveButton).isClickable = true
                            })
                            val thresholdDialog = dialogBuilder.create()
                            // getButton returns null until the dialog is shown, so the OK colour
                            // is set in the show listener.
                            thresholdDialog.setOnShowListener {
                                thresholdDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                                        .setTextColor(positiveColor)
                            }
                            thresholdDialog.show()
                        }
                    }
                }
            }

            with(findViewById<LinearLayout>(R.id.soundHolder)) {
                setOnClickListener {
                    with(this@LowNotificationSettingActivity.findViewById<View>(R.id.lowSettingDetail)) {
                        if (findViewById<Switch>(R.id.alertSwitch).isChecked) {
                            // lateinit lets the OK lambda, which is built before create(), dismiss
                            // the dialog that is assigned afterwards.
                            lateinit var dialog: AlertDialog

                            val dialogBuilder = with(AlertDialog.Builder(this@LowNotificationSettingActivity)) {
                                setTitle(getString(R.string.sound_dialog_title))

                                // soundAlerts supplies the item labels and soundAlertValues the
                                // stored values. The same index, which, is used in both, so they
                                // must be in the same order.
                                val soundAlertsCharSeq = LowAlertSettingsPresenter.soundAlerts.toTypedArray()
                                // The current sound's string is looked up in soundAlerts, the same
                                // list shown as the items, to pick the initially checked row.
                                val selectedItemIndex = AlertSoundFinder.indexOfAlertSound(
                                        LowAlertSettingsPresenter.sharerDescription.settings.lowAlertSound.toString(),
                                        LowAlertSettingsPresenter.soundAlerts.toTypedArray())
                                // Each tap takes effect at once: the presenter is updated, save
                                // becomes clickable, and the sound plays as a preview. The dialog
                                // has no cancel button.
                                setSingleChoiceItems(soundAlertsCharSeq, selectedItemIndex, { _, which ->
                                    lowPresenter.setLowAlertSound(
                                            LowAlertSettingsPresenter.soundAlertValues[which].toString())
                                    this@LowNotificationSettingActivity.findViewById<TextView>(R.id.saveButton).isClickable = true
                                    soundHelper.playAlertSound(
                                            AlertSound.valueOf(LowAlertSettingsPresenter.soundAlertValues[which].toString()))
                                })
                                // OK closes the dialog and stops any preview still playing.
                                setPositiveButton(R.string.ok, { _, _ ->
                                    dialog.dismiss()
                                    soundHelper.stop()
                                })
                            }
                            dialog = dialogBuilder.create()

                            dialog.setOnShowListener {
                                dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                                        .setTextColor(positiveColor)
                            }
                            dialog.show()
                        }
                    }
                }
            }

            with(findViewById<LinearLayout>(R.id.timeHolder)) {
                setOnClickListener {
                    with(this@LowNotificationSettingActivity.findViewById<View>(R.id.lowSettingDetail)) {
                        if (findViewById<Switch>(R.id.alertSwitch).isChecked) {
                            val picker = NumberPicker(this@LowNotificationSettingActivity)
                            val pickerDialogs = NumberPickerDialogs(
                                    this@LowNotificationSettingActivity, picker)

                            val times = ArrayList<Int>()
                            // 0..120 step 5 gives 25 entries: 0, 5, …, 120. A current delay of 15
                            // gives index 3. A delay not in the list gives -1, which is passed on
                            // to createTimeDialog as is.
                            for (time in 0..120 step 5) {
                                times.add(time)
                            }
                            val indexOfDelay = times.indexOf(
                                    LowAlertSettingsPresenter.sharerDescription.settings.lowAlertDelayMinutes)
                            val title = getString(R.string.time_dialog_title)

                            val dialogBuilder = pickerDialogs.createTimeDialog(
                                    times.toIntArray(), indexOfDelay, false, title)
                            dialogBuilder.setPositiveButton(R.string.ok, { _, _ ->
                                        val selectedDelay = times[pickerDialogs.minPicker.value]
                                        lowPresenter.setLowAlertDelay(selectedDelay)
                                        this@LowNotificationSettingActivity.findViewById<TextView>(R.id.saveButton).isClickable = true
                                    })
                            // The show listener is set on the created dialog before show(). The
                            // cast is needed because the listener receives a DialogInterface.
                            dialogBuilder.create().apply {
                                setOnShowListener { dialog ->
                                    (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
                                            .setTextColor(positiveColor)
                                }
                            }.show()
                        }
                    }
                }
            }

            with(findViewById<LinearLayout>(R.id.repeatHolder)) {
                setOnClickListener {
                    with(this@LowNotificationSettingActivity.findViewById<View>(R.id.lowSettingDetail)) {
                        if (findViewById<Switch>(R.id.alertSwitch).isChecked) {
                            val picker = NumberPicker(this@LowNotificationSettingActivity)
                            val pickerDialogs = NumberPickerDialogs(
                                    this@LowNotificationSettingActivity, picker)

                            // Same 0 to 120 list as the delay dialog. This one passes true instead
                            // of false to createTimeDialog.
                            val times = ArrayList<Int>()
                            for (time in 0..120 step 5) {
                                times.add(time)
                            }
                            val indexOfDelay = times.indexOf(
                                    LowAlertSettingsPresenter.sharerDescription.settings.lowRepeatAlertDelayMinutes)
                            val title = getString(R.string.repeat_dialog_title)

                            val dialogBuilder = pickerDialogs.createTimeDialog(
                                    times.toIntArray(), indexOfDelay, true, title)
                            dialogBuilder.setPositiveButton(R.string.ok, { _, _ ->
                                        val selectedDelay = times[pickerDialogs.minPicker.value]
                                        lowPresenter.setLowAlertTimeout(selectedDelay)
                                        this@LowNotificationSettingActivity.findViewById<TextView>(R.id.saveButton).isClickable = true
                                    })
                            dialogBuilder.create().apply {
                                setOnShowListener { dialog ->
                                    (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
                                            .setTextColor(positiveColor)
                                }
                            }.show()
                        }
                    }
                }
            }
        }

    }
}
