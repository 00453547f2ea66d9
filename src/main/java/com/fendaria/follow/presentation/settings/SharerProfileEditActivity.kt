/*
 * Loads one sharer by the id in the intent extras and lets the user rename it. Three LiveData
 * observers feed SharerNamePresenter, and the loaded flag orders them. The first description
 * initializes the presenter's static state and enables Save; save events and status changes that
 * arrive before that are ignored. Save hands the trimmed name to the presenter and then sends the
 * presenter's description back to the view model. The presenter answers through the view methods
 * below.
 */
package com.fendaria.follow.presentation.settings

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.fendaria.WebAPI.legal.LegalAgreementPresenter
import com.fendaria.follow.AnalyticsTracker
import com.fendaria.follow.R
import com.fendaria.follow.presentation.BaseActivity
import com.fendaria.follow.presentation.ViewModelFactory
import com.fendaria.follow.presentation.utils.BitmapUtils
import com.fendaria.follow.presentation.utils.ConnectivityHelper
import com.google.android.material.snackbar.Snackbar
import java.util.UUID
import javax.inject.Inject

/**
 * Edits a sharer's display name (and shows its picture), opened from the sharer settings with a
 * "sharer_id" extra; Save goes through SharerSettingsViewModel.saveSharerDescription.
 */
class SharerProfileEditActivity : BaseActivity(), SharerNamePresenter.SharerNameView {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var analyticsProvider: AnalyticsTracker

    private val viewModel by lazy { ViewModelProviders.of(this, viewModelFactory).get(SharerSettingsViewModel::class.java) }
    private lateinit var presenter: SharerNamePresenter
    /**
     * Set when the first description arrives and never reset; it gates the other two observers.
     */
    private var loaded = false

    override fun getBaseScreenName() = "Sharer Profile Edit Screen"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sharer_profile_edit_activity)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        LegalAgreementPresenter.setupActionBarDefaults(supportActionBar, R.string.action_edit_sharer_profile, 0, 4)

        // Fails fast: missing extras throw a NullPointerException, and a missing key becomes the
        // text null, which UUID.fromString rejects.
        val sharerId = UUID.fromString(intent.extras!!["sharer_id"].toString())
        presenter = SharerNamePresenter(this)
        viewModel.loadSharer(sharerId)
        // consume runs before the loaded check, so an event that arrives before loading is used up
        // and dropped, not replayed later.
        viewModel.event.observe(this, Observer { event ->
            event?.consume()?.let { if (loaded) presenter.onSaveEvent(it) }
        })
        viewModel.status.observe(this, Observer { status ->
            if (status != null && loaded) presenter.onStatusChanged(status)
        })
        // Only the first non-null description is used. Later emissions, for example after a save,
        // neither re-initialize the presenter nor add a second listener.
        viewModel.sharerDescriptionData.observe(this, Observer { description ->
            if (description != null && !loaded) {
                SharerNamePresenter.initialize(description)
                presenter.refreshSharerName()
                loaded = true
                presenter.setLoading(false)
                findViewById<TextView>(R.id.saveButton).setOnClickListener {
                    logButtonTapEvent("Save")
                    // The rename must come first: the description saved on the next line is read
                    // from the presenter's static state and must already carry the new name.
                    presenter.renameSharer(findViewById<EditText>(R.id.sharerName).text.toString().trim())
                    viewModel.saveSharerDescription(SharerNamePresenter.getSharerDescription())
                }
            }
        })
        // Runs after the observers are added but before any of them can fire, because LiveData
        // delivers only once the activity is started; the observer's setLoading(false) therefore
        // comes after it.
        presenter.setLoading(true)
    }

    override fun showSharerName(name: String?, imagePath: String?) {
        findViewById<EditText>(R.id.sharerName).setText(name)
        val image = findViewById<ImageView>(R.id.sharerSettingsImage)
        // With no image path, the view keeps whatever image it had; a bitmap that fails to decode
        // is also skipped.
        if (!imagePath.isNullOrEmpty()) {
            val width = BitmapUtils.dpToPx(this, R.dimen.sharer_settings_sharer_image_width)
            val height = BitmapUtils.dpToPx(this, R.dimen.sharer_settings_sharer_image_height)
            BitmapUtils.decodeScaledBitmap(this, imagePath, width, height)?.let { image.setImageBitmap(it) }
        }
    }

    override fun showLoading() {
        findViewById<ProgressBar>(R.id.settingsProgressBar).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        findViewById<ProgressBar>(R.id.settingsProgressBar).visibility = View.GONE
    }

    override fun showNoInternet() {
        ConnectivityHelper.showNoInternetDialog(this, getColor(R.color.buttonTextEnabled))
    }

    override fun showServerError() {
        ConnectivityHelper.showServerErrorDialog(this, getColor(R.color.buttonTextEnabled))
    }

    override fun showMessage(resId: Int) {
        Snackbar.make(findViewById(R.id.sharerName), resId, Snackbar.LENGTH_SHORT).show()
    }

    override fun showEdited() {
        findViewById<EditText>(R.id.sharerName).clearFocus()
    }
}
