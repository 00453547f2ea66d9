/*
 * Turns invitation data and request outcomes into calls on an InvitationView, such as progress,
 * error dialogs, the sharer's image and the recommended alert settings. handleSharerDescription
 * must receive a successful description before onSubmit, handleRequestEvent or the duplicate error
 * use the sharer, because it is the only place sharerName and invitationId are set.
 * handleCloudError records a duplicate-publisher denial in duplicatePublisher. onSubmit and the
 * server-error path of handleRequestEvent then check that flag and show the duplicate dialog
 * instead of progress or a retry prompt.
 */
package com.fendaria.follow.presentation.invitations

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.fendaria.common.service.core.model.CloudErrorModel
import com.fendaria.common.service.core.model.CloudErrorType
import com.fendaria.common.service.core.model.ServerError
import com.fendaria.follow.R
import com.fendaria.follow.either.Either
import com.fendaria.follow.mapping.SharerDescription
import com.fendaria.follow.presentation.utils.ConsumableEvent
import com.fendaria.follow.presentation.utils.LoadState
import com.fendaria.follow.presentation.utils.NetworkResult
import com.fendaria.follow.presentation.utils.ResourceProvider
import com.fendaria.follow.presentation.utils.formatDelay
import java.io.File

class InvitationSettingsPresenter(
    private val context: Context,
    private val resourceProvider: ResourceProvider,
    private val view: InvitationView,
) {

    /**
     * The presenter shows results only through these methods, and none of them returns a value to
     * it.
     */
    interface InvitationView {
        fun showProgress()
        fun hideProgress()
        fun showErrorDialog(title: String, text: String)
        fun showInvitationAccepted(invitationId: String)
        fun showRecommendedSettings(title: String, body: String)
        fun showShareImage(bitmap: Bitmap?)
        fun showSuccess()
        fun showRetryPrompt()
        fun showUrgentLowAlert(enabled: Boolean, message: String)
        fun showLowAlert(enabled: Boolean, message: String)
        fun showHighAlert(enabled: Boolean, message: String)
        fun showNoDataAlert(enabled: Boolean, message: String)
    }

    /**
     * Set only by a successful handleSharerDescription, and read by showDuplicateInvitationError
     * and the Success branch of handleRequestEvent. Reading either field before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sharerName: String
    private lateinit var invitationId: String
    /**
     * Becomes true only in handleCloudError for an InvitationForDuplicatePublisher denial. No
     * method here sets it back to false, so once set it keeps steering submissions to the
     * duplicate dialog for this presenter's lifetime.
     */
    private var duplicatePublisher = false

    /**
     * With a known duplicate publisher the dialog is shown and progress never starts; otherwise
     * this only shows progress and starts no request itself.
     */
    fun onSubmit() {
        if (duplicatePublisher) {
            showDuplicateInvitationError()
            return
        }
        view.showProgress()
    }

    /**
     * Fills the title format with sharerName; the message text takes no arguments.
     */
    private fun showDuplicateInvitationError() {
        val title = String.format(
            resourceProvider.getString(R.string.invitationDuplicateTitle),
            sharerName
        )
        val message = resourceProvider.getString(R.string.invitationDuplicateError)
        view.showErrorDialog(title, message)
    }

    internal fun handleSharerDescription(sharerDescription: Either<SharerInvitationState, SharerDescription>) {
        // Progress is hidden first for every input, and the Pending branch below shows it again,
        // so a pending result ends with progress visible.
        view.hideProgress()

        if (sharerDescription is Either.Right) {
            val description = sharerDescription.value

            val title = String.format(
                resourceProvider.getString(R.string.sharer_invitation_recommended_settings_title),
                description.sharer.name
            )
            val body = String.format(
                resourceProvider.getString(R.string.sharer_invitation_recommended_settings_body),
                description.sharer.name
            )
            // Stored only here, after the title and body strings are built. invitationId names the
            // cached image file and is later passed to showInvitationAccepted.
            sharerName = description.sharer.name
            invitationId = description.sharer.id.toString()

            // The sharer's imagePath holds Base64 image bytes, not a path. When it is null, no
            // file is written and showShareImage is not called.
            description.sharer.imagePath?.let { enc ->
                val imageData = Base64.decode(enc, Base64.DEFAULT)
                // The decoded image is cached as files/Images/<invitationId>.png
                val imagesFolder = context.filesDir.absolutePath +
                    File.separator + "Images"
                val folder = File(imagesFolder)
                // mkdirs creates the Images folder and any missing parents on first use.
                if (!folder.exists()) {
                    folder.mkdirs()
                }

                val imageFile = File(
                    imagesFolder + File.separator + invitationId + ".png"
                )
                // createNewFile does nothing if the file already exists, and writeBytes then
                // replaces its whole content, so a repeat call for the same invitation overwrites
                // the cached image.
                imageFile.createNewFile()
                imageFile.writeBytes(imageData)

                // decodeByteArray returns null for bytes it cannot read as an image, so the view
                // can receive a null Bitmap.
                view.showShareImage(
                    BitmapFactory.decodeByteArray(
                        imageData,
                        0,
                        imageData.size
                    )
                )
            }

            // The four alert rows follow the summary. Each passes its enabled flag unchanged, and
            // only the message text is derived.
            view.showRecommendedSettings(title, body)

            // The threshold is first formatted with the units pattern, and that result becomes the
            // single argument of the urgent low subtext.
            view.showUrgentLowAlert(
                description.settings.isUrgentLowThresholdEnabled,
                String.format(
                    resourceProvider.getString(R.string.alert_settings_urgent_low_alert_subtext),
                    String.format(
                        resourceProvider.getString(R.string.format_egv_units_mgdl),
                        description.settings.urgentLowThreshold
                    )
                )

            )

            // The low and high subtexts take two arguments in order: the unit-formatted threshold,
            // then the delay text formatDelay builds from that alert's minutes.
            view.showLowAlert(
                description.settings.isLowThresholdEnabled,
                String.format(
                    resourceProvider.getString(R.string.alert_settings_low_alert_subtext),
                    String.format(
                        resourceProvider.getString(R.string.format_egv_units_mgdl),
                        description.settings.lowThreshold
                    ),
                    formatDelay(resourceProvider, description.settings.lowAlertDelayMinutes)
                )
            )

            view.showHighAlert(
                description.settings.isHighThresholdEnabled,
                String.format(
                    resourceProvider.getString(R.string.alert_settings_high_alert_subtext),
                    String.format(
                        resourceProvider.getString(R.string.format_egv_units_mgdl),
                        description.settings.highThreshold
                    ),
                    formatDelay(resourceProvider, description.settings.highAlertDelayMinutes)
                )
            )

            // The no-data subtext has no threshold, only the formatted delay.
            view.showNoDataAlert(
                description.settings.isNoDataEnabled,
                String.format(
                    resourceProvider.getString(R.string.alert_settings_no_data_alert_subtext),
                    formatDelay(resourceProvider, description.settings.noDataAlertDelayMinutes)
                )
            )

        } else if (sharerDescription is Either.Left) {
            // Every SharerInvitationState value is handled here. ServerError and NoInternet share
            // the no-internet dialog, so the user sees the same text for both.
            when (sharerDescription.value) {
                SharerInvitationState.Pending ->
                    view.showProgress()

                SharerInvitationState.ServerError,
                SharerInvitationState.NoInternet -> {
                    view.hideProgress()
                    view.showErrorDialog(
                        resourceProvider.getString(R.string.dialog_no_internet_title),
                        resourceProvider.getString(R.string.dialog_no_internet_text)
                    )
                }
            }
        }
    }

    /**
     * consume() is called once. A null result only hides progress, while a value selects the
     * outcome. Success leaves progress as it is and hands invitationId to the view, so a
     * successful description must have arrived first.
     */
    fun handleRequestEvent(requestEvent: ConsumableEvent<NetworkResult>) {
        val event = requestEvent.consume()
        if (event == null) {
            view.hideProgress()
        } else {
            when (event) {
                NetworkResult.Success -> view.showInvitationAccepted(invitationId)
                NetworkResult.ServerError -> {
                    view.hideProgress()
                    // This depends on handleCloudError having already run for the same failure. If
                    // the denial is handled after this event, the retry prompt is shown instead.
                    if (duplicatePublisher) {
                        showDuplicateInvitationError()
                    } else {
                        view.showRetryPrompt()
                    }
                }
                NetworkResult.NoInternet -> {
                    view.hideProgress()
                    view.showErrorDialog(
                        resourceProvider.getString(R.string.dialog_no_internet_title),
                        resourceProvider.getString(R.string.dialog_no_internet_text)
                    )
                }
            }
        }
    }

    fun handleStatus(status: LoadState) {
        when (status) {
            LoadState.Idle -> view.hideProgress()
            LoadState.Pending -> view.showProgress()
        }
    }

    /**
     * Unlike handleRequestEvent, this takes a bare result and leaves progress untouched. It also
     * shows the retry prompt on ServerError without checking duplicatePublisher.
     */
    fun handleEvent(event: NetworkResult) {
        when (event) {
            NetworkResult.Success -> view.showSuccess()
            NetworkResult.ServerError -> view.showRetryPrompt()
            NetworkResult.NoInternet -> {
                view.showErrorDialog(
                    resourceProvider.getString(R.string.dialog_no_internet_title),
                    resourceProvider.getString(R.string.dialog_no_internet_text)
                )
            }
        }
    }

    /**
     * Only a RequestDenied error whose server code is InvitationForDuplicatePublisher changes
     * state. Every other error type and code is ignored, and this method never calls the view.
     */
    fun handleCloudError(msg: CloudErrorModel) {
        when (msg.errorType) {
            is CloudErrorType.RequestDenied -> {
                when ((msg.errorType as CloudErrorType.RequestDenied).requestDeniedSubModel.serverCode) {
                    ServerError.InvitationForDuplicatePublisher -> {
                        duplicatePublisher = true
                    }
                    else -> { }
                }
            }
            else -> { }
        }
    }

}
