/*
 * Screen that loads one sharer's settings, lets the user turn the no-data alert on or off and pick
 * its sound and delay, and passes the edited settings to the view model to be saved. onCreate asks
 * the view model to load the sharer. The first description that reaches StateObserver seeds
 * AlertSoundsPresenter's shared description, sets isActive and attaches the click listeners, so
 * nothing can be edited before that. Listeners push each change into noDataPresenter, which was
 * built with the inner SoundsView to draw on. The save button sends
 * AlertSoundsPresenter.getSharerDescription() with RangeLevel.NoData. Save events and load states
 * reach the presenter through the other two observers, which pass nothing on while isActive is
 * false.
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
import com.fendaria.follow.presentation.settings.AlertSoundsPresenter
import com.fendaria.follow.presentation.settings.SharerSettingsViewModel
import com.fendaria.follow.util.RangeLevel
import com.fendaria.ui.picker.NumberPickerDialogs
import com.fendaria.ui.picker.NumberPickerDialogs.ResourceFormatter
import com.google.android.material.snackbar.Snackbar
import java.util.UUID
import javax.inject.Inject

class NoDataNotificationSettingActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Per-screen presenter. The listeners, SoundsView and the save button read the description
     * being edited through members called on the AlertSoundsPresenter class itself, so that
     * description is shared state rather than part of this instance.
     */
    private lateinit var noDataPresenter: AlertSoundsPresenter
    private lateinit var layoutInflater: LayoutInflater

    /**
     * Assigned at the end of the colour and helper setup in onCreate and read by SoundsView to
     * format the delay text. The presenter gets a separate ResourceFormatter, built from the local
     * variable of the same name.
     */
    private lateinit var resourceProvider: ResourceProvider

    /**
     * Plays the preview when a sound is tapped in the sound dialog; it is stopped by that dialog's
     * OK button and in onStop.
     */
    private lateinit var soundHelper: AlertSoundPlayer
    /**
     * Stays false until the first sharer description arrives. StateObserver runs its one-time
     * setup only while this is false, and ProgramAlertObserver and PromptObserver forward values
     * only once it is true.
     */
    private var isActive: Boolean = false

    /**
     * Resolved once in onCreate, so every later view callback and dialog reads a filled-in value.
     */
    private var dialogPositiveColor = 0
    private var buttonTextEnabledColor = 0
    private var buttonTextDisabledColor = 0
    private var progressBarColor = 0

    /**
     * Created on first access, which is the loadSharer call in onCreate. Reading viewModelFactory
     * before it is assigned throws UninitializedPropertyAccessException.
     */
    private val viewModel: SharerSettingsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[SharerSettingsViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.no_data_notification_setting_activity)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        LegalAgreementPresenter.setupActionBarDefaults(
            supportActionBar,
            R.string.action_no_data_notify, 0, 4
        )

        // A missing extras bundle or key throws from !!, and a malformed id throws
        // IllegalArgumentException from UUID.fromString. Only a null intent takes the finish
        // branch.
        val sharerId = intent?.let {
            UUID.fromString(it.extras!!.get("sharer_id")!!.toString())
        } ?: run {
            finish()
            null
        }

        // This local shadows the resourceProvider field and is used only by the presenter. The
        // field is assigned separately a few lines below.
        val resourceProvider = ResourceFormatter(
            applicationContext
        )

        val presenterView: AlertSoundsPresenter.AlertSoundsView = SoundsView()
        noDataPresenter = AlertSoundsPresenter(resourceProvider, presenterView)

        layoutInflater = LayoutInflater.from(applicationContext)

        soundHelper = AlertSoundPlayer(applicationContext)

        this.resourceProvider = ResourceFormatter(applicationContext)

        dialogPositiveColor = ContextCompat.getColor(this, R.color.dialogPositive)
        buttonTextEnabledColor = ContextCompat.getColor(this, R.color.buttonTextEnabled)
        buttonTextDisabledColor = ContextCompat.getColor(this, R.color.buttonTextDisabled)
        progressBarColor = ContextCompat.getColor(this, R.color.settingProgressBar)

        findViewById<View>(R.id.noDataSettingDetail)
            .setBackgroundColor(ContextCompat.getColor(this, R.color.settingDetailBackground))
        // The save button starts greyed and unclickable, and only an edit makes it clickable
        // again.
        findViewById<TextView>(R.id.saveButton).setTextColor(buttonTextDisabledColor)

        // The load starts before the observers are attached. A LiveData observer still receives
        // the latest value when it becomes active, so a description set early is not lost.
        viewModel.loadSharer(sharerId!!)

        findViewById<TextView>(R.id.saveButton).isClickable = false
        viewModel.event.observe(this, ProgramAlertObserver(this))
        viewModel.status.observe(this, PromptObserver(this))
        viewModel.sharerDescriptionData.observe(this, StateObserver(this))
        // Loading stays shown until StateObserver clears it on the first description.
        noDataPresenter.setLoading(true)
    }

    override fun onStop() {
        // Stops any preview still playing when the screen leaves view, because the sound dialog
        // stops playback only when OK is pressed.
        soundHelper.stop()
        super.onStop()
    }

    /**
     * Called only from StateObserver's one-time block, so no row responds until the settings are
     * loaded. Each row is looked up inside the noDataSettingDetail container.
     */
    private fun setupListeners() {
        findViewById<View>(R.id.noDataSettingDetail).findViewById<LinearLayout>(R.id.alertHolder)
            .setOnClickListener(AlertHolderClickListener(this))

        findViewById<TextView>(R.id.saveButton).setOnClickListener(SaveButtonClickListener(this))

        val sws = findViewById<View>(R.id.noDataSettingDetail).findViewById<Switch>(R.id.alertSwitch)
        sws.isClickable = true
        findViewById<View>(R.id.divider1).visibility = View.GONE
        findViewById<View>(R.id.divider2).visibility = View.GONE


        findViewById<View>(R.id.noDataSettingDetail).findViewById<Switch>(R.id.alertSwitch)
            .setOnClickListener(AlertSwitchClickListener(this))

        findViewById<View>(R.id.noDataSettingDetail).findViewById<LinearLayout>(R.id.soundHolder)
            .setOnClickListener(SoundHolderClickListener(this))

        findViewById<View>(R.id.noDataSettingDetail).findViewById<LinearLayout>(R.id.timeHolder)
            .setOnClickListener(TimeHolderClickListener(this))
    }

    /**
     * A tap anywhere on the alert row clicks the switch. Switch.performClick toggles the checked
     * state first and then runs the switch's own click listener, so AlertSwitchClickListener sees
     * the new state.
     */
    private class AlertHolderClickListener(private val writer: NoDataNotificationSettingActivity)
        : View.OnClickListener {

        override fun onClick(v: View) {
            writer.findViewById<View>(R.id.noDataSettingDetail).findViewById<Switch>(R.id.alertSwitch).performClick()
        }
    }

    private class SaveButtonClickListener(private val activity: NoDataNotificationSettingActivity)
        : View.OnClickListener {
        override fun onClick(v: View) {
            // Sends the shared description, which holds every edit made so far. The button is then
            // greyed and made unclickable, so a second tap does nothing until another edit.
            activity.viewModel.saveAlertSettings(AlertSoundsPresenter.getSharerDescription(), RangeLevel.NoData)
            activity.logButtonTapEvent( "Save")
            activity.findViewById<TextView>(R.id.saveButton).setTextColor(activity.buttonTextDisabledColor)
            activity.findViewById<TextView>(R.id.saveButton).isClickable = false
        }
    }

    private class AlertSwitchClickListener(private val writer: NoDataNotificationSettingActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            // isChecked already holds the toggled value when this listener runs.
            writer.noDataPresenter.setAlertEnabled(writer.findViewById<View>(R.id.noDataSettingDetail).findViewById<Switch>(R.id.alertSwitch).isChecked)
            // This comes after the presenter call, so a showEdited call made during that call
            // cannot leave the button unclickable.
            writer.findViewById<TextView>(R.id.saveButton).isClickable = true
            // The edited description is mirrored into the overview's description after every
            // switch toggle. StateObserver reads the presenter's starting state from there.
            AlertThresholdsPresenter.setSharerDescription(AlertSoundsPresenter.getSharerDescription())
        }
    }

    private class SoundHolderClickListener(private val writer: NoDataNotificationSettingActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            val isChecked = writer.findViewById<View>(R.id.noDataSettingDetail).findViewById<Switch>(R.id.alertSwitch).isChecked
            // The sound row ignores taps while the alert is off.
            if (isChecked) {
                // Labels come from soundAlerts, and the preselected row is the stored
                // noDataAlertSound's index among them. The tapped index is then applied to
                // soundAlertValues, so both lists must be in the same order.
                val builder = AlertDialog.Builder(writer)
                    .setTitle(writer.getString(R.string.sound_dialog_title))
                    .setSingleChoiceItems(AlertSoundsPresenter.soundAlerts.toTypedArray(),
                         AlertSoundFinder.indexOfAlertSound(
                                 AlertSoundsPresenter.getSharerDescription().settings.noDataAlertSound.toString(),
                                 AlertSoundsPresenter.soundAlerts.toTypedArray()
                         ),
                        object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                                // Each tap stores the sound and plays it at once. The dialog stays
                                // open, so several sounds can be tried before OK.
                                writer.noDataPresenter.setSound(AlertSoundsPresenter.soundAlertValues[which].toString())
                                writer.findViewById<TextView>(R.id.saveButton).isClickable = true
                                writer.soundHelper.playAlertSound(AlertSound.valueOf(AlertSoundsPresenter.soundAlertValues[which].toString()))
                            }
                        }
                    )
                    .setPositiveButton(R.string.ok, object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, id: Int) {
                            // OK only closes the dialog and stops the preview; the choice was
                            // already stored on tap.
                            dialog.dismiss()
                            writer.soundHelper.stop()
                        }
                    })

                val dialog: AlertDialog = builder.create()
                // The positive button exists only once the dialog is shown, so its colour is set
                // in the show listener.
                dialog.setOnShowListener {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(writer.dialogPositiveColor)
                }
                dialog.show()
            }
        }
    }

    private class TimeHolderClickListener(private val writer: NoDataNotificationSettingActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            val isChecked = writer.findViewById<View>(R.id.noDataSettingDetail).findViewById<Switch>(R.id.alertSwitch).isChecked
            // The delay row also ignores taps while the alert is off.
            if (isChecked) {
                // Selectable delay values: 30 to 360 in steps of 5
                val timeValues = ArrayList<Int>()
                // Gives 30, 35, …, 360, which is (360 - 30) / 5 + 1 = 67 values: index 0 is 30 and
                // index 66 is 360.
                for (i in 30..360 step 5) {
                    timeValues.add(i)
                }
                val pickers = NumberPicker(writer)
                val helper = NumberPickerDialogs(writer, pickers)
                // The current delay is preselected by its index, so 45 gives index 3. A stored
                // delay outside the list, such as 47, gives indexOf -1.
                val builder = helper.createTimeDialog(
                    timeValues.toIntArray(),
                    timeValues.indexOf(AlertSoundsPresenter.getSharerDescription().settings.noDataAlertDelayMinutes),
                    false,
                    writer.getString(R.string.time_dialog_title))
                    .setPositiveButton(R.string.ok, object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, id: Int) {
                            // The picker value is used as an index into timeValues, so picker
                            // value 3 stores 45. Unlike the sound dialog, nothing is stored until
                            // OK is pressed.
                            writer.noDataPresenter.setThreshold(timeValues[helper.minPicker.value])
                            writer.findViewById<TextView>(R.id.saveButton).isClickable = true
                        }
                    })

                val dialog: AlertDialog = builder.create()
                // Same colouring as the sound dialog, for the same reason.
                dialog.setOnShowListener {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(writer.dialogPositiveColor)
                }
                dialog.show()
            }
        }
    }


    /**
     * Hands save events to the presenter. consume() is called on every event, but its result goes
     * to onSaveEvent only once isActive is true.
     */
    private class ProgramAlertObserver(
        private val activity: NoDataNotificationSettingActivity
    )
        : Observer<ConsumableEvent<NetworkResult>> {
        override fun onChanged(t: ConsumableEvent<NetworkResult>?) {
            t?.consume()?.let { event ->
                if (activity.isActive) {
                    activity.noDataPresenter.onSaveEvent(event)
                }
            }
        }
    }


    /**
     * Both showAlertSound and hideAlertSound draw the same rows and differ only in the switch
     * state. The sound and delay rows therefore stay visible when the alert is off, and their
     * listeners ignore taps then.
     */
    inner class SoundsView : AlertSoundsPresenter.AlertSoundsView {
        override fun showAlertSound(alert: AlertSound, threshold: Int) {
            // Setting isChecked from code does not run the switch's click listener, so redrawing
            // is never counted as an edit.
            findViewById<View>(R.id.noDataSettingDetail).findViewById<Switch>(R.id.alertSwitch).isChecked = true
            // The value and repeat rows of the layout are never shown on this screen.
            findViewById<LinearLayout>(R.id.valueHolder).visibility = View.GONE
            findViewById<LinearLayout>(R.id.repeatHolder).visibility = View.GONE
            // Uses the resourceProvider field, not the instance given to the presenter.
            findViewById<TextView>(R.id.timeSubtext).text = formatDelay(resourceProvider, threshold)
            findViewById<View>(R.id.noDataSettingDetail).findViewById<LinearLayout>(R.id.soundHolder).visibility = View.VISIBLE
            findViewById<View>(R.id.noDataSettingDetail).findViewById<TextView>(R.id.soundSubtext).text = alert.getDisplaySound(alert)
            findViewById<View>(R.id.noDataSettingDetail).findViewById<TextView>(R.id.alertTitle).text = getString(R.string.action_no_data_notify)
            // The info text is filled with the sharer's name from the shared description.
            findViewById<TextView>(R.id.alert_info).text =
                String.format(getString(R.string.no_data_alert_settings_page_info), AlertSoundsPresenter.getSharerDescription().sharer.name)
        }

        override fun hideAlertSound(alert: AlertSound, threshold: Int) {
            findViewById<View>(R.id.noDataSettingDetail).findViewById<Switch>(R.id.alertSwitch).isChecked = false
            findViewById<LinearLayout>(R.id.valueHolder).visibility = View.GONE
            findViewById<LinearLayout>(R.id.repeatHolder).visibility = View.GONE
            findViewById<TextView>(R.id.timeSubtext).text = formatDelay(resourceProvider, threshold)
            findViewById<View>(R.id.noDataSettingDetail).findViewById<LinearLayout>(R.id.soundHolder).visibility = View.VISIBLE
            findViewById<View>(R.id.noDataSettingDetail).findViewById<TextView>(R.id.soundSubtext).text = alert.getDisplaySound(alert)
            findViewById<View>(R.id.noDataSettingDetail).findViewById<TextView>(R.id.alertTitle).text = getString(R.string.action_no_data_notify)
            findViewById<TextView>(R.id.alert_info).text =
                String.format(getString(R.string.no_data_alert_settings_page_info), AlertSoundsPresenter.getSharerDescription().sharer.name)
        }

        override fun showLoading() {
            findViewById<ProgressBar>(R.id.settingsProgressBar).visibility = View.VISIBLE
            // The tint is applied again each time the bar is shown.
            findViewById<ProgressBar>(R.id.settingsProgressBar).indeterminateDrawable.colorFilter =
                PorterDuffColorFilter(progressBarColor, PorterDuff.Mode.SRC_IN)
        }

        override fun hideLoading() {
            findViewById<ProgressBar>(R.id.settingsProgressBar).visibility = View.GONE
        }

        override fun showMessage(messageId: Int) {
            // The snackbar is anchored to the settings container.
            Snackbar.make(findViewById<View>(R.id.noDataSettingDetail), messageId, Snackbar.LENGTH_SHORT)
                .show()
        }

        override fun showEdited() {
            // An edit shows the button in the enabled colour; the edit's listener then makes it
            // clickable.
            findViewById<TextView>(R.id.saveButton).setTextColor(buttonTextEnabledColor)
            findViewById<TextView>(R.id.saveButton).isClickable = false
        }

        override fun showNoInternet() {
            // Both error dialogs get the enabled button colour.
            ConnectivityHelper.showNoInternetDialog(
                this@NoDataNotificationSettingActivity,
                buttonTextEnabledColor
            )
        }

        override fun showServerError() {
            ConnectivityHelper.showServerErrorDialog(
                this@NoDataNotificationSettingActivity,
                buttonTextEnabledColor
            )
        }
    }


    /**
     * Load states that arrive before the first description are not passed to the presenter.
     */
    private class PromptObserver(
        private val activity: NoDataNotificationSettingActivity
    )
        : Observer<LoadState?> {
        override fun onChanged(t: LoadState?) {
            t?.let {
                if (activity.isActive) {
                    activity.noDataPresenter.onStatusChanged(it)
                }
            }
        }
    }


    /**
     * Runs its block at most once. The first non-null description sets isActive, and every later
     * emission is ignored.
     */
    private class StateObserver(private val activity: NoDataNotificationSettingActivity)
        : Observer<SharerDescription> {
        override fun onChanged(t: SharerDescription?) {
            t?.let {
                if (!activity.isActive) {
                    activity.run {
                        // The presenter is seeded from the overview's description, not from the
                        // emitted value t. The overview must already hold the description for
                        // this sharer when the first emission arrives.
                        AlertSoundsPresenter.initialize(AlertThresholdsPresenter.getSharerDescription())
                        // The steps run in this order: seed, redraw, open the gate for the other
                        // observers, clear loading, then attach listeners. This order means no
                        // listener can fire before the shared description is seeded.
                        noDataPresenter.refreshSharerSettings()
                        isActive = true
                        noDataPresenter.setLoading(false)
                        setupListeners()
                    }
                }
            }
        }
    }

    /**
     * Fixed name of this screen, supplied to BaseActivity.
     */
    override fun getBaseScreenName() = "No Data Notification Setting Screen"
}
