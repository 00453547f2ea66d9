/*
 * Shows one sharer's alert settings and profile summary, and opens the matching editor activity
 * when a row is tapped. The sharer UUID is read from the host activity's intent and handed to an
 * activity-scoped view model, whose sharerDescriptionData feeds SharerChangeObserver. The first
 * non-null description seeds the static AlertThresholdsPresenter state, and the presenter then
 * calls back into SharerSettingsView to fill the subtitles, name, image and spinner. Click
 * listeners are attached only after that first value arrives. The dataLoaded flag gates this
 * one-time setup and lets onResume repaint with a fresh presenter.
 */
package com.fendaria.follow.presentation.settings

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import java.util.UUID

import javax.inject.Inject

import com.fendaria.WebAPI.legal.LegalAgreementPresenter
import com.fendaria.follow.R
import com.fendaria.follow.mapping.SharerDescription
import com.fendaria.follow.presentation.ViewModelFactory
import com.fendaria.follow.presentation.utils.BitmapUtils
import com.fendaria.follow.presentation.utils.ThemeMode
import com.fendaria.follow.util.ApiClient
import com.fendaria.ui.picker.NumberPickerDialogs.ResourceFormatter
import dagger.android.support.DaggerFragment

class SharerSettingsFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var appExecutors: ApiClient

    /**
     * Scoped to the activity rather than the fragment, so the loaded sharer lives as long as the
     * host activity. It is lazy so it is only built after DaggerFragment has injected
     * viewModelFactory in onAttach.
     */
    private val viewModel: SharerSettingsViewModel by lazy {
        ViewModelProviders.of(requireActivity(), viewModelFactory).get(SharerSettingsViewModel::class.java)
    }

    /**
     * Replaced in both onViewCreated and onResume, each time wrapping a new SharerSettingsView.
     * Every method of that view resolves widgets through requireView(), so the presenter only
     * works while the fragment has a view.
     */
    private lateinit var sharerSettingsPresenter: AlertThresholdsPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View? {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.sharer_settings_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val sharerId = parseSharerId(requireActivity().intent)

        sharerSettingsPresenter = AlertThresholdsPresenter(ResourceFormatter(requireContext()), SharerSettingsView())
        // Assigned before setLoading(true) below, because showLoading tints the spinner with this
        // colour. Left at its default of 0, the SRC_IN filter would tint the spinner fully
        // transparent.
        progressColor = ContextCompat.getColor(requireContext(), R.color.settingProgressBar)
        viewModel.loadSharer(sharerId!!)
        // Observed with the fragment as lifecycle owner, so LiveData delivers values only once the
        // fragment is started. The setLoading(true) on the next line therefore runs before the
        // observer's setLoading(false).
        viewModel.sharerDescriptionData.observe(this, SharerChangeObserver(this))
        sharerSettingsPresenter.setLoading(true);
    }


    override fun onResume() {
        super.onResume()
        sharerSettingsPresenter = AlertThresholdsPresenter(ResourceFormatter(requireContext()), SharerSettingsView())
        // Before the first description arrives, the observer does the first fill. After that, each
        // resume re-seeds the static presenter state from SharerDefaults.sharerDescription rather
        // than from the LiveData value, then repaints the alert rows.
        if(dataLoaded) {
            AlertThresholdsPresenter.initialize(SharerDefaults.sharerDescription);
            sharerSettingsPresenter.showAlertValues()
        }
    }

    /**
     * Reads the "sharer_id" extra through toString(), so the lookup works whether the extra was
     * stored as a UUID or as its canonical string. UUID.fromString throws IllegalArgumentException
     * on a malformed value, and extras!! throws when the intent has no extras.
     */
    private fun parseSharerId(intent: Intent?): UUID? {
        if (intent == null) {
            requireActivity().finish()
            return null
        }
        return UUID.fromString(intent.extras!!.get("sharer_id").toString())
    }


    /**
     * Resolved from R.color.settingProgressBar in onViewCreated and read only by showLoading.
     */
    private var progressColor: Int = 0
    /**
     * Set once by SharerChangeObserver and never cleared, so it outlives view recreation while the
     * fragment instance survives.
     */
    private var dataLoaded = false

    /**
     * Runs only from the observer after the first fill, so no row can open an editor before values
     * are shown. The id is parsed again from the intent rather than being passed in.
     */
    private fun bindClickListeners()
    {
        val sharerId = parseSharerId(requireActivity().intent)
        requireView().findViewById<CardView>(R.id.profile_card_holder).setOnClickListener(ProfileClickListener(this, sharerId))
        requireView().findViewById<ImageView>(R.id.sharerSettingsImage).setOnClickListener(SharerImageClickListener(this, sharerId))
        requireView().findViewById<EditText>(R.id.sharerName).setOnClickListener(SharerNameClickListener(this, sharerId))
        requireView().findViewById<LinearLayout>(R.id.urgentLowHolder).setOnClickListener(UrgentLowClickListener(this, sharerId))
        requireView().findViewById<LinearLayout>(R.id.lowHolder).setOnClickListener(LowClickListener(this, sharerId))
        requireView().findViewById<LinearLayout>(R.id.highHolder).setOnClickListener(HighClickListener(this, sharerId))
        requireView().findViewById<LinearLayout>(R.id.noDataHolder).setOnClickListener(NoDataClickListener(this, sharerId))
    }

    /**
     * The profile card, image and name listeners all route to openSharerProfileEdit. They hold the
     * fragment rather than capturing it in a lambda.
     */
    private class ProfileClickListener(private val fragment: SharerSettingsFragment, private val sharerId : UUID?) : View.OnClickListener
    {
        override fun onClick(v : View)
        {
            fragment.openSharerProfileEdit(sharerId)
        }
    }

    private class SharerImageClickListener(private val fragment: SharerSettingsFragment, private val sharerId : UUID?) : View.OnClickListener
    {
        override fun onClick(v : View)
        {
            fragment.openSharerProfileEdit(sharerId)
        }
    }

    private class SharerNameClickListener(private val fragment: SharerSettingsFragment, private val sharerId : UUID?) : View.OnClickListener
    {
        override fun onClick(v : View)
        {
            fragment.openSharerProfileEdit(sharerId)
        }
    }

    /**
     * let skips the launch entirely when the id is null.
     */
    private class UrgentLowClickListener(private val fragment: SharerSettingsFragment, private val sharerId : UUID?) : View.OnClickListener
    {
        override fun onClick(v : View)
        {
            sharerId?.let {
                val intent = Intent(fragment.context, UrgentLowNotificationSettingActivity::class.java)
                intent.putExtra("sharer_id", it)
                fragment.startActivity(intent)
            }
        }
    }

    /**
     * The low, high and no-data rows each start their own setting activity, passing the id under
     * the "sharer_id" extra key.
     */
    private class LowClickListener(private val fragment: SharerSettingsFragment, private val sharerId : UUID?) : View.OnClickListener
    {
        override fun onClick(v : View)
        {
            val intent = Intent(fragment.context, LowNotificationSettingActivity::class.java)
            intent.putExtra("sharer_id", sharerId)
            fragment.startActivity(intent)
        }
    }

    private class HighClickListener(private val fragment: SharerSettingsFragment, private val sharerId : UUID?) : View.OnClickListener
    {
        override fun onClick(v : View)
        {
            val intent = Intent(fragment.context, HighNotificationSettingActivity::class.java)
            intent.putExtra("sharer_id", sharerId)
            fragment.startActivity(intent)
        }
    }

    private class NoDataClickListener(private val fragment: SharerSettingsFragment, private val sharerId : UUID?) : View.OnClickListener
    {
        override fun onClick(v : View)
        {
            val intent = Intent(fragment.context, NoDataNotificationSettingActivity::class.java)
            intent.putExtra("sharer_id", sharerId)
            fragment.startActivity(intent)
        }
    }

    /**
     * A null id makes this a no-op, so the tap does nothing instead of starting the editor without
     * an id.
     */
    private fun openSharerProfileEdit(sharerId : UUID?)
    {
        if(sharerId != null) {
            val intent = Intent(context, SharerProfileEditActivity::class.java)
            intent.putExtra("sharer_id", sharerId)
            startActivity(intent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Fills the screen once, on the first non-null sharer description.
    private class SharerChangeObserver(private val fragment: SharerSettingsFragment) : Observer<SharerDescription?> {
        override fun onChanged(sharerDescription : SharerDescription?) {

            // The dataLoaded check turns later emissions into no-ops. Seeding, hiding the spinner
            // and binding listeners therefore each happen once per fragment instance.
            if(sharerDescription != null && !fragment.dataLoaded) {
                AlertThresholdsPresenter.initialize(sharerDescription);
                fragment.sharerSettingsPresenter.showAlertValues()
                fragment.dataLoaded = true
                fragment.sharerSettingsPresenter.setLoading(false);
                fragment.bindClickListeners()
            }
        }
    }

    /**
     * An inner class, so its callbacks reach the fragment's requireView(), appExecutors and
     * progressColor. The presenter drives it through show and hide pairs for each alert row.
     */
    inner class SharerSettingsView : AlertThresholdsPresenter.AlertThresholdsView {


        override fun showSharerImage(sharerImage: String) {

            val context : Context = requireContext()
            // Picks the light avatar only when the stored day/night mode equals
            // ThemeMode.Day.ordinal. Every other value falls back to the dark avatar.
            val collapsingLogoId: Int = if (LegalAgreementPresenter.getDayNightMode(context) == ThemeMode.Day.ordinal) R.drawable.ic_avatar_light else R.drawable.ic_avatar_dark
            // An empty path skips decoding and shows the placeholder avatar at once, on the
            // calling thread.
            if (!TextUtils.isEmpty(sharerImage)) {

                // Resolved on the calling thread before the background task, so the decoder
                // receives plain pixel sizes.
                val desiredIconWidthPx = BitmapUtils.dpToPx(context, R.dimen.sharer_settings_sharer_image_width);
                val desiredIconHeightPx = BitmapUtils.dpToPx(context, R.dimen.sharer_settings_sharer_image_height);

                // Decoding runs on the disk I/O executor, and the result is posted back to the UI
                // executor. The result is dropped if the view is destroyed before the decode
                // finishes.
                appExecutors.executeOnDiskIo {

                    // A null result from the decoder falls through to the placeholder avatar on
                    // the UI thread.
                    val `in` = BitmapUtils.decodeScaledBitmap(
                        context, sharerImage, desiredIconWidthPx, desiredIconHeightPx
                    )
                    appExecutors.executeOnUi {
                        // requireView() below throws IllegalStateException when the view is gone,
                        // so this early return is what lets a late result be dropped without a
                        // crash.
                        if (this@SharerSettingsFragment.view == null) return@executeOnUi
                        if (`in` != null) {
                            // CENTER_CROP fills the image bounds and crops the overflow, so any
                            // aspect ratio fills the avatar slot.
                            requireView().findViewById<ImageView>(R.id.sharerSettingsImage).scaleType = ImageView.ScaleType.CENTER_CROP
                            requireView().findViewById<ImageView>(R.id.sharerSettingsImage).setImageBitmap( `in` )
                            requireView().findViewById<ImageView>(R.id.sharerSettingsImage).clipToOutline
                        } else {
                            requireView().findViewById<ImageView>(R.id.sharerSettingsImage).setImageDrawable(ContextCompat.getDrawable(context, collapsingLogoId))
                        }
                    }
                }
            } else {

                requireView().findViewById<ImageView>(R.id.sharerSettingsImage).setImageDrawable(ContextCompat.getDrawable(context, collapsingLogoId))
            }

        }

        /**
         * Each hide method writes the "off" string resource into its row subtitle. Each show
         * method writes the text supplied by the presenter.
         */
        override fun hideHighAlert() {

            val view = requireView().findViewById<TextView>(R.id.highAlertSettingsSubtitle)
            view.setText(R.string.off)
        }

        override fun showHighAlert(highThresholdText: String) {

            val view = requireView().findViewById<TextView>(R.id.highAlertSettingsSubtitle)
            setSubtitleText(view, highThresholdText)
        }

        override fun showNoDataAlert() {

            val view = requireView().findViewById<TextView>(R.id.noDataAlertSettingsSubtitle)
            val subtitleText = getString(R.string.on)
            setSubtitleText(view, subtitleText)
        }

        override fun hideNoDataAlert() {

            val view = requireView().findViewById<TextView>(R.id.noDataAlertSettingsSubtitle)
            view.setText(R.string.off)
        }

        /**
         * Shared by the show callbacks.
         */
        private fun setSubtitleText(view: TextView, subtitleText: String) {
            view.text = subtitleText
        }

        /**
         * urgentLowThreshold arrives already formatted by the presenter's ResourceFormatter and is
         * shown as given.
         */
        override fun showUrgentLowAlert(urgentLowThreshold: String) {

            val view = requireView().findViewById<TextView>(R.id.urgentLowAlertSettingsSubtitle)
            setSubtitleText(view, urgentLowThreshold)
        }

        override fun hideUrgentLowAlert() {

            val view = requireView().findViewById<TextView>(R.id.urgentLowAlertSettingsSubtitle)
            view.setText(R.string.off)
        }

        override fun showLowAlert(lowThresholdText: String) {

            val view = requireView().findViewById<TextView>(R.id.lowAlertSettingsSubtitle)
            setSubtitleText(view, lowThresholdText)
        }

        override fun hideLowAlert() {

            val view = requireView().findViewById<TextView>(R.id.lowAlertSettingsSubtitle)
            view.setText(R.string.off)
        }

        override fun showSharerDisplayName(savedSharerName: String)
        {
            requireView().findViewById<EditText>(R.id.sharerName).setText(savedSharerName)
            // Making the field non-focusable keeps the keyboard from opening. A tap then reaches
            // SharerNameClickListener and opens the profile editor instead of editing in place.
            requireView().findViewById<EditText>(R.id.sharerName).setFocusable(false)
        }

        override fun showLoading() {

            requireView().findViewById<ProgressBar>(R.id.settingsProgressBar2).visibility = View.VISIBLE
            val progressBarDrawable =
                requireView().findViewById<ProgressBar>(R.id.settingsProgressBar2).indeterminateDrawable
            // SRC_IN keeps the drawable's alpha shape but replaces its colour with progressColor.
            // The filter is reapplied on every showLoading call.
            progressBarDrawable.colorFilter =
                PorterDuffColorFilter(progressColor, PorterDuff.Mode.SRC_IN)
        }

        override fun hideLoading() {

            // GONE rather than INVISIBLE, so the spinner takes no layout space once loading ends.
            requireView().findViewById<ProgressBar>(R.id.settingsProgressBar2).visibility = View.GONE
        }
    }
}
