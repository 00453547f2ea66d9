/*
 * Shows a follow invitation to the user and handles the accept and decline choices. onViewCreated
 * may stop early by finishing the activity, restarting at the splash screen or opening the product
 * intro; only past those checks does it read colours, build an InvitationPresenter around the
 * inner InvitationViewImpl and observe two LiveData streams from a ViewModel shared with the host
 * activity. Sharer state and follower count go from the ViewModel to the presenter, which calls
 * back into InvitationViewImpl to change widgets. Accept taps pass through AcceptClickListener and
 * the presenter to InvitationSettingsFragment, while decline and the error dialogs navigate up.
 * The invitation id sits in the companion object and must be set before the view is created.
 */
package com.fendaria.follow.presentation.invitations

import android.app.AlertDialog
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
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.fendaria.WebAPI.legal.LegalAgreementPresenter
import com.fendaria.appsupport.SubscriberSupport.AppFlags
import com.fendaria.bulk.AppCompatValidityManager
import com.fendaria.ui.picker.NumberPickerDialogs.ResourceFormatter
import com.fendaria.follow.FollowInvitationManager
import com.fendaria.follow.R
import com.fendaria.follow.presentation.BaseActivity
import com.fendaria.follow.presentation.ViewModelFactory
import com.fendaria.follow.presentation.app_compat.SplashScreenActivity
import com.fendaria.follow.presentation.menu.ProductOverviewIntroActivity
import com.fendaria.follow.presentation.utils.ConnectivityHelper
import com.fendaria.follow.presentation.utils.replaceFragment
import java.util.UUID
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class InvitationFragment : DaggerFragment() {

    @Inject
    lateinit var productOverview: AppFlags

    @Inject
    lateinit var appCompat: AppCompatValidityManager

    @Inject
    lateinit var appState: FollowInvitationManager

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Scoped to the activity, so every fragment of the same activity gets one instance. It is lazy
     * because its first use comes in onViewCreated, after Dagger has injected viewModelFactory.
     */
    private val viewModel: InvitationViewModel by lazy {
        ViewModelProviders.of(requireActivity(), viewModelFactory).get(InvitationViewModel::class.java)
    }

    /**
     * Assigned only in onViewCreated after all early returns. AcceptClickListener and the
     * observers read it, so it stays uninitialised when onViewCreated left early.
     */
    private lateinit var invitationPresenter: InvitationPresenter
    /**
     * These colour ints and drawable ids stay 0 until onViewCreated resolves them. The inner view,
     * the dialogs and AcceptClickListener read them later.
     */
    private var bodyTextColor = 0
    private var buttonTextColor = 0
    private var buttonBackground = 0
    private var progressBarColor = 0
    private var declineButtonBackground = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.invitation_fragment, container, false)
    }

    /**
     * Every cast here requires the host to be an InvitationActivity, or the call throws
     * ClassCastException.
     */
    override fun onResume() {
        super.onResume()
        (activity as InvitationActivity).setHasMenu((activity as InvitationActivity).getNavController().currentDestination)
        (activity as InvitationActivity).setScreenName("Invitation Welcome Screen")
        (activity as BaseActivity).logDisplayScreenEvent(true)
    }

    override fun onPause() {
        // The activity may still be resumed (the fragment is being replaced), so the leaving
        // time is taken here.
        (activity as BaseActivity).leaveTime = (activity as BaseActivity).timeSource.now()
        (activity as InvitationActivity).clearHasMenu((activity as InvitationActivity).getNavController().currentDestination)
        (activity as InvitationActivity).setScreenName("Invitation Welcome Screen")
        (activity as BaseActivity).logDisplayScreenEvent(false)
        super.onPause()
    }

    companion object {
        /**
         * Static, so it is shared by all instances and outlives the fragment. A null value makes
         * onViewCreated finish the activity.
         */
        var invitationId: UUID? = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (invitationId == null) {
            requireActivity().finish()
            return
        }

        // Restart from the splash screen when runtime info is missing
        if (appCompat.isRuntimeInfoMissing()) {
            // NEW_TASK together with CLEAR_TASK starts the splash screen as the root of a fresh
            // task, which also removes this activity.
            val intent = Intent(activity, SplashScreenActivity::class.java).apply {
                flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            startActivity(intent)
            return
        }

        // The intro opens unless the overview is complete or the launching intent carries
        // "postProductTour" set to true. A missing extra counts as false.
        if (!productOverview.isOverviewComplete() && !requireActivity().intent.getBooleanExtra("postProductTour", false)) {
            startActivity(Intent(requireContext(), ProductOverviewIntroActivity::class.java))
            return
        }

        bodyTextColor = ContextCompat.getColor(requireContext(), R.color.dialogPositive)
        buttonTextColor = ContextCompat.getColor(requireContext(), R.color.buttonTextEnabled)
        buttonBackground = R.drawable.button_hollow
        progressBarColor = ContextCompat.getColor(requireContext(), R.color.settingProgressBar)
        declineButtonBackground = R.drawable.button_hollow_borderless

        val resourceProvider = ResourceFormatter(requireContext())
        val invitationView = InvitationViewImpl(view)
        invitationPresenter = InvitationPresenter(resourceProvider, invitationView)
        // Null emissions are ignored. Each state goes to the presenter, and the accept container
        // becomes clickable once any state has arrived.
        viewModel.getSharerInvitation(invitationId!!).observe(viewLifecycleOwner, Observer { sharerState ->
            sharerState?.let {
                invitationPresenter.onSharerDescriptionChanged(sharerState)
                requireView().findViewById<View>(R.id.acceptButton).isClickable = true
            }
        })

        // The presenter turns a count of 10 or more into an error dialog.
        viewModel.invitationCountData.observe(viewLifecycleOwner, Observer {
            it?.let {
                invitationPresenter.onFollowerCountChanged(it)
            }
        })

        // Both buttons use a layout with an inner view R.id.button. The inner findViewById is
        // scoped to each container, so the two lookups find different TextViews.
        requireView().findViewById<View>(R.id.acceptButton).apply {
            findViewById<TextView>(R.id.button).apply {
                setTextColor(buttonTextColor)
                setBackgroundResource(buttonBackground)
                text = getString(R.string.accept)
                // The listener keeps the fragment so it can reach the presenter and
                // buttonTextColor when tapped.
                setOnClickListener(AcceptClickListener(this, this@InvitationFragment))
            }
        }
        requireView().findViewById<View>(R.id.declineButton).apply {
            findViewById<TextView>(R.id.button).apply {
                setTextColor(buttonTextColor)
                setBackgroundResource(declineButtonBackground)
                text = getString(R.string.postpone)
                // Logs "Not Now" and leaves the screen through LegalAgreementPresenter.navigateUp,
                // without going through the presenter.
                setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        (activity as BaseActivity).logButtonTapEvent("Not Now")
                        val requireActivity = requireActivity()
                        LegalAgreementPresenter.navigateUp(requireActivity)
                    }
                })
            }
        }
        // LiveData only dispatches to observers that are at least STARTED, and the view lifecycle
        // is not started yet here. So start's hide-content and show-loading run before the first
        // state reaches the presenter.
        invitationPresenter.start()
    }

    /**
     * Inner, so it can read the fragment's colour fields, invitationId and getString. Each call
     * looks its widget up again in the fragment's root view.
     */
    inner class InvitationViewImpl(private val view: View) : InvitationPresenter.InvitationView {

        override fun showSharerImage(bitmap: Bitmap?) {
            // A null bitmap, meaning no image or a failed decode, leaves the image view unchanged.
            if (bitmap != null) {
                view.findViewById<ImageView>(R.id.sharerImage).setImageBitmap(bitmap)
                view.findViewById<ImageView>(R.id.sharerImage).scaleType = ImageView.ScaleType.CENTER_CROP
                view.findViewById<ImageView>(R.id.sharerImage).clipToOutline
            }
        }

        override fun showBody(bodyText: String) {
            view.findViewById<TextView>(R.id.sharerInvitationBody).text = bodyText
            view.findViewById<TextView>(R.id.sharerInvitationBody).setTextColor(bodyTextColor)
        }

        override fun showLoading() {
            view.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            // SRC_IN replaces the indeterminate drawable's colour with progressBarColor and keeps
            // its shape.
            view.findViewById<ProgressBar>(R.id.progressBar).indeterminateDrawable.colorFilter = PorterDuffColorFilter(progressBarColor, PorterDuff.Mode.SRC_IN)
        }

        override fun hideLoading() {
            view.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        }

        override fun showContent() {
            view.findViewById<ConstraintLayout>(R.id.invitationParent).visibility = View.VISIBLE
        }

        override fun hideContent() {
            view.findViewById<ConstraintLayout>(R.id.invitationParent).visibility = View.GONE
        }

        override fun showError(title: String, error: String) {
            // Declared lateinit so the OK lambda can refer to the dialog, which is only created
            // after the builder.
            lateinit var errorDialog: AlertDialog
            val builder = AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(error)
                .setPositiveButton(getString(R.string.ok)) { dialog, which ->
                    errorDialog.dismiss()
                    val requireActivity = requireActivity()
                    LegalAgreementPresenter.navigateUp(requireActivity)
                }
                .setCancelable(false)
            errorDialog = builder.create()
            // The dialog's buttons exist only once it is shown, so the text colour is set in the
            // show listener.
            errorDialog.setOnShowListener({
                errorDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(buttonTextColor)
            })
            errorDialog.show()
        }

        override fun openSharerFragment() {
            val requireActivity = requireActivity()
            // The id is passed as a string under "uuidExtra" for InvitationSettingsFragment, which
            // then replaces this fragment in R.id.fragmentContainer.
            val oneShotViewExtra: UUID = invitationId!!
            val replaceFragment = InvitationSettingsFragment()
            val arguments = Bundle()
            arguments.putString("uuidExtra", oneShotViewExtra.toString())
            replaceFragment.arguments = arguments
            requireActivity.replaceFragment(replaceFragment, R.id.fragmentContainer, true)
        }
    }

    /**
     * Logs the tap and checks connectivity through the button's context. When offline it shows the
     * no-internet dialog in the fragment's button colour and does not tell the presenter.
     */
    class AcceptClickListener(val textView: TextView, private val fragment: InvitationFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            (fragment.activity as BaseActivity).logButtonTapEvent("Accept")
            if (ConnectivityHelper.isOffline(textView.context)) {
                ConnectivityHelper.showNoInternetDialog(textView.context, fragment.buttonTextColor)
                return
            }
            fragment.invitationPresenter.onAcceptClicked()
        }
    }
}
