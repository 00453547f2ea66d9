/*
 * Shows the notification settings attached to a sharer invitation and lets the user accept it. The
 * invitation's UUID comes from the fragment arguments. onViewCreated checks that UUID, builds a
 * presenter around the inner InvitationSettingsView, then subscribes to four LiveData streams of
 * the activity-scoped view model, passing every non-null value to the presenter. The presenter
 * answers through InvitationSettingsView, which fills the layout, toggles the spinner, shows
 * dialogs and opens the dashboard. A tap on the start-following button checks connectivity, then
 * calls onSubmit and observes acceptInvitation; invitationPresenter must be assigned before any of
 * these paths runs.
 */
package com.fendaria.follow.presentation.invitations

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.fendaria.ui.picker.NumberPickerDialogs.ResourceFormatter as ContextResourceProvider
import com.fendaria.follow.FollowInvitationManager
import com.fendaria.follow.R
import com.fendaria.follow.presentation.BaseActivity
import com.fendaria.follow.presentation.ViewModelFactory
import com.fendaria.follow.presentation.dashboard.DashboardActivity
import com.fendaria.follow.presentation.utils.ConnectivityHelper
import com.fendaria.follow.presentation.utils.setupToolbar
import dagger.android.support.DaggerFragment
import java.util.UUID
import javax.inject.Inject

class InvitationSettingsFragment: DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var invitations: FollowInvitationManager

    /**
     * Scoped to the host activity, so other fragments of that activity get the same instance. Lazy
     * creation means the first access must come after attach and after viewModelFactory is
     * injected.
     */
    private val viewModel: InvitationViewModel by lazy {
        ViewModelProviders.of(requireActivity(), viewModelFactory).get(InvitationViewModel::class.java)
    }

    /**
     * Assigned only in onViewCreated, after the UUID check passes; every observer, the click path
     * and startFollowing read it.
     */
    private lateinit var invitationPresenter: InvitationSettingsPresenter
    /**
     * These three hold 0 until onViewCreated resolves them; enabledTextColor is also handed to the
     * dialogs as their button color.
     */
    private var enabledTextColor = 0
    private var buttonBackgroundRes = 0
    private var progressBarColor = 0
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Asks the host to include this fragment's options menu.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.invitation_settings_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()

        // The cast throws ClassCastException if the fragment is hosted by anything other than
        // InvitationActivity.
        val invitationActivity = activity as InvitationActivity
        invitationActivity.setHasMenu(invitationActivity.getNavController().currentDestination)
        invitationActivity.setScreenName("Invitation Notification Settings Screen")
        invitationActivity.logDisplayScreenEvent(true)
    }

    override fun onPause() {
        val invitationActivity = activity as InvitationActivity
        // The leave time is stored before the display event is logged with false, so the log call
        // sees the updated value.
        invitationActivity.leaveTime = invitationActivity.timeSource.now()
        invitationActivity.clearHasMenu(invitationActivity.getNavController().currentDestination)
        invitationActivity.setScreenName("Invitation Notification Settings Screen")
        invitationActivity.logDisplayScreenEvent(false)
        super.onPause()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val fa = requireActivity()
        val args = arguments
        // A missing argument gives null, but a malformed string makes UUID.fromString throw
        // IllegalArgumentException rather than reach the null branch.
        val uuidString = args?.getString("uuidExtra")
        val uuid = if (uuidString != null) UUID.fromString(uuidString) else null
        // Without a UUID the host activity is closed and none of the setup below runs, so
        // invitationPresenter stays unassigned.
        if(uuid == null) {
            fa.finish()
            return
        }
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        setupToolbar(toolbar, R.string.action_sharer_notification_settings, R.drawable.ic_back)
        invitationPresenter = InvitationSettingsPresenter(requireContext(), ContextResourceProvider(requireContext()),InvitationSettingsView(view))

        enabledTextColor = ContextCompat.getColor(requireContext(), R.color.buttonTextEnabled)
        buttonBackgroundRes = R.drawable.button_hollow
        progressBarColor = ContextCompat.getColor(requireContext(), R.color.settingProgressBar)
        // Observers are bound to the fragment itself as lifecycle owner; null emissions are
        // ignored here and in the three subscriptions below.
        viewModel.getSharerInvitation(uuid).observe(this@InvitationSettingsFragment, androidx.lifecycle.Observer { either ->
            if(either != null) {
                invitationPresenter.handleSharerDescription(either)
            }
        })


        viewModel.getErrorMessage().observe(this@InvitationSettingsFragment,
                androidx.lifecycle.Observer {cloudErrorModel->
                    if(cloudErrorModel != null) {
                        invitationPresenter.handleCloudError(cloudErrorModel)
                    }
                })

        viewModel.statusData.observe(this@InvitationSettingsFragment,
                androidx.lifecycle.Observer {status->
                    if(status != null) {
                        invitationPresenter.handleStatus(status)
                    }
                })

        // consume() runs on every delivery, and only a non-null result reaches handleEvent.
        viewModel.insertionEventData.observe(this@InvitationSettingsFragment, androidx.lifecycle.Observer{
            it?.let {
                val status = it.consume()
                if (status != null) {
                    invitationPresenter.handleEvent(status)
                }
            }
        })

        //bind click listener for XML startFollowing button
        val startFollowing = requireView().findViewById<View>(R.id.startFollowing)
        // The tappable TextView sits inside the included startFollowing layout, so it is looked up
        // within that container rather than the root.
        val button: TextView = startFollowing.findViewById(R.id.button)
        button.setTextColor(enabledTextColor)
        button.setBackgroundResource(buttonBackgroundRes)
        button.text = button.context.getString(R.string.startFollowing)
        button.setOnClickListener(StartFollowingClickListener(button, this, fa, uuid))

    }

    //listen for startFollowing button tap from XML
    //if device has internet connectivity, fire up intention and begin connecting with sharer
    //if device does not have connectivity, show an alert to notify user
    private class StartFollowingClickListener(
            private val button: TextView,
            private val fragment: InvitationSettingsFragment,
            private val activity: FragmentActivity,
            private val invitationUuid: UUID)
        : View.OnClickListener {

        /**
         * The tap is logged before the connectivity check, so it is recorded even when the device
         * is offline.
         */
        override fun onClick(v: View) {
            (activity as BaseActivity).logButtonTapEvent("Start Following")
            if (ConnectivityHelper.isOffline(button.context)) {
                ConnectivityHelper.showNoInternetDialog(button.context, fragment.enabledTextColor)
            } else {
                startFollowing(fragment, invitationUuid)
            }
        }
    }

    companion object {
        /**
         * onSubmit runs before the request starts. Each call observes the LiveData returned by
         * that particular acceptInvitation call, forwarding non-null results to
         * handleRequestEvent.
         */
        fun startFollowing(fragment: InvitationSettingsFragment, uuid: UUID) {
            fragment.invitationPresenter.onSubmit()
            fragment.viewModel.acceptInvitation(uuid).observe(fragment, androidx.lifecycle.Observer { b->
                if(b != null) {
                    fragment.invitationPresenter.handleRequestEvent(b)
                }
            })
        }
    }


    /**
     * Only delegates to the superclass; no view references are released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Declared inner so the presenter callbacks can reach the fragment's colors, viewModel,
     * invitations and navigation helpers.
     */
    private inner class InvitationSettingsView(private val view: View) : InvitationSettingsPresenter.InvitationView {
        override fun showRecommendedSettings(title: String, info: String) {
            val sharerReco = requireView().findViewById<TextView>(R.id.sharerReco)
            sharerReco.text = title
            val changeSettings = requireView().findViewById<TextView>(R.id.changeSettings)
            changeSettings.text = info
        }

        /**
         * A null bitmap leaves whatever image the layout already shows.
         */
        override fun showShareImage(bitmap: Bitmap?) {
            if(bitmap != null) {
                view.findViewById<ImageView>(R.id.sharerSettingsImage).scaleType = ImageView.ScaleType.CENTER_CROP
                view.findViewById<ImageView>(R.id.sharerSettingsImage).clipToOutline
                view.findViewById<ImageView>(R.id.sharerSettingsImage).setImageBitmap(bitmap)
            }
        }

        /**
         * When the alert is off, the status label reads the off string in red; when it is on, the
         * hidden subtitle is revealed with the threshold text. Neither branch resets the views
         * changed by the other. The local val shadows the Boolean parameter inside the first
         * branch.
         */
        override fun showUrgentLowAlert(urgentStatus: Boolean, urgentThreshold: String) {
            if (!urgentStatus) {
                val urgentStatus = requireView().findViewById<TextView>(R.id.urgentStatus)
                urgentStatus.text = urgentStatus.context.getString(R.string.off)
                urgentStatus.setTextColor(urgentStatus.context.getColor(R.color.errorBannerRed))
            } else {
                val urgentSubTitle = requireView().findViewById<TextView>(R.id.urgentSubTitle)
                urgentSubTitle.visibility = View.VISIBLE
                urgentSubTitle.text = urgentThreshold
            }
        }

        /**
         * Same on/off pattern as the urgent low alert, applied to the low-alert views.
         */
        override fun showLowAlert(lowStatus: Boolean, lowThreshold: String) {
            if (!lowStatus) {
                val lowStatus = requireView().findViewById<TextView>(R.id.lowStatus)
                lowStatus.text = lowStatus.context.getString(R.string.off)
                lowStatus.setTextColor(lowStatus.context.getColor(R.color.errorBannerRed))
            } else {
                val lowSubTitle = requireView().findViewById<TextView>(R.id.lowSubTitle)
                lowSubTitle.visibility = View.VISIBLE
                lowSubTitle.text = lowThreshold
            }
        }

        /**
         * Same on/off pattern, applied to the high-alert views.
         */
        override fun showHighAlert(highStatus: Boolean, highThreshold: String) {
            if (!highStatus) {
                val highStatus = requireView().findViewById<TextView>(R.id.highStatus)
                highStatus.text = highStatus.context.getString(R.string.off)
                highStatus.setTextColor(highStatus.context.getColor(R.color.errorBannerRed))
            } else {
                val highSubTitle = requireView().findViewById<TextView>(R.id.highSubTitle)
                highSubTitle.visibility = View.VISIBLE
                highSubTitle.text = highThreshold
            }
        }

        /**
         * Same on/off pattern, applied to the no-data views; the second argument is shown as the
         * delay text.
         */
        override fun showNoDataAlert(noDataStatus: Boolean, noDataDelay: String) {
            if (!noDataStatus) {
                val noDataStatus = requireView().findViewById<TextView>(R.id.noDataStatus)
                noDataStatus.text = noDataStatus.context.getString(R.string.off)
                noDataStatus.setTextColor(noDataStatus.context.getColor(R.color.errorBannerRed))
            } else {
                val noDataSubTitle = requireView().findViewById<TextView>(R.id.noDataSubTitle)
                noDataSubTitle.visibility = View.VISIBLE
                noDataSubTitle.text = noDataDelay
            }
        }

        /**
         * The settings scroll view is hidden while loading, so only the tinted spinner is visible.
         */
        override fun showProgress() {
            val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
            progressBar.visibility = View.VISIBLE

            val drawable = progressBar.indeterminateDrawable
            // SRC_IN tints the spinner's drawable with progressBarColor while keeping its shape.
            drawable.setColorFilter(PorterDuffColorFilter(progressBarColor, PorterDuff.Mode.SRC_IN))
            view.findViewById<ScrollView>(R.id.settingsLayoutParent).visibility = View.GONE
        }

        /**
         * Reverses showProgress: the spinner is gone and the settings content is visible again.
         */
        override fun hideProgress() {
            val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
            progressBar.visibility = View.GONE
            view.findViewById<ScrollView>(R.id.settingsLayoutParent).visibility = View.VISIBLE
        }

        override fun showRetryPrompt() {
            // The server-error dialog's buttons use the same enabled text color as the rest of the
            // screen.
            ConnectivityHelper.showServerErrorDialog(requireActivity(), enabledTextColor)
        }

        /**
         * Passes the accepted invitation's id to the view model for insertion; that outcome
         * returns through insertionEventData.
         */
        override fun showInvitationAccepted(invitationId: String) {
            viewModel.insertInvitation(invitationId)
        }

        override fun showErrorDialog(title: String, error: String) {
            val builder = AlertDialog.Builder(context)
            // A lateinit local lets the positive-button lambda refer to the dialog that is only
            // created after the builder is configured; it is assigned before show(), so a tap
            // cannot occur first.
            lateinit var errorDialog: AlertDialog

            builder.setTitle(title)
                    .setMessage(error)
                    .setPositiveButton(getString(R.string.ok)) { _, _ ->
                        errorDialog.dismiss()
                        val intent = Intent(context, DashboardActivity::class.java)
                        startActivity(intent)
                    }
                    .setCancelable(false)

            errorDialog = builder.create().apply {
                // getButton gives no button until the dialog is shown, so the color is applied in
                // the show listener.
                setOnShowListener {
                    getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(enabledTextColor)
                }
            }

            errorDialog.show()
        }

        /**
         * Clears the stored invitation id before opening the dashboard, then finishes the host
         * activity so back does not return here.
         */
        override fun showSuccess() {
            val intent = Intent(context, DashboardActivity::class.java)
            invitations.clearInvitationId()
            startActivity(intent)
            requireActivity().finish()
        }
    }
}
