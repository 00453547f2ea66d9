/*
 * Turns sharer invitation states and follower counts into calls on a passive InvitationView. start
 * puts the view into loading, and after that each sharer state either fills in the image and body
 * or maps a failure state to loading or an error dialog. Follower counts can raise an error on
 * their own, and accept clicks go straight to the settings screen. It keeps no state besides its
 * two collaborators.
 */
package com.fendaria.follow.presentation.invitations

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.fendaria.follow.R
import com.fendaria.follow.either.Either
import com.fendaria.follow.mapping.SharerDescription
import com.fendaria.follow.presentation.utils.ResourceProvider

class InvitationPresenter(
    private val resourceProvider: ResourceProvider,
    private val view: InvitationView
) {

    interface InvitationView {
        fun showSharerImage(bitmap: Bitmap?)
        fun showBody(bodyText: String)
        fun showLoading()
        fun hideLoading()
        fun showError(title: String, error: String)
        fun showContent()
        fun hideContent()
        fun openSharerFragment()
    }

    fun start() {
        view.hideContent()
        view.showLoading()
    }

    /**
     * Right carries the loaded description and Left carries a SharerInvitationState. Loading is
     * hidden first, so Pending has to show it again. Any Left value besides the three handled ones
     * leaves both the content and the loader hidden.
     */
    internal fun onSharerDescriptionChanged(it: Either<SharerInvitationState, SharerDescription>) {
        view.hideLoading()
        when(it) {
            is Either.Right -> {
                val sharerDescription = it.value
                view.showContent()
                // Inserts the sharer's name into the body string resource, for example a "%s"
                // placeholder becomes the name.
                val bodyText = String.format(resourceProvider.getString(R.string.sharer_invitation_body), sharerDescription.sharer.name)
                // imagePath holds Base64 text. If decodeByteArray cannot read the bytes it returns
                // null, and the view then ignores it.
                sharerDescription.sharer.imagePath?.let { encodedBytes ->
                    val decodedBytes = Base64.decode(encodedBytes, android.util.Base64.DEFAULT)
                    view.showSharerImage(BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size))
                }
                view.showBody(bodyText)
            }
            is Either.Left -> {
                view.hideContent()
                if(it.value == SharerInvitationState.Pending) {
                    view.showLoading()
                }
                else if(it.value == SharerInvitationState.ServerError) {
                    view.hideLoading()
                    view.showError(
                        resourceProvider.getString(R.string.invitationError),
                        resourceProvider.getString(R.string.InvitationExpiredErrorMsg)
                    )
                }
                else if(it.value == SharerInvitationState.NoInternet) {
                    view.hideLoading()
                    view.showError(
                        resourceProvider.getString(R.string.dialog_no_internet_title),
                        resourceProvider.getString(R.string.dialog_no_internet_text)
                    )
                }
            }
        }
    }

    fun onFollowerCountChanged(followerCount: Int) {
        // The threshold is inclusive: 9 does nothing and 10 shows the error. The dialog's OK
        // button then navigates up.
        if (followerCount >= 10) {
            view.showError(
                resourceProvider.getString(R.string.invitationMaxErrorTitle),
                resourceProvider.getString(R.string.InvitationErrorMaxFollowers)
            )
        }
    }

    /**
     * No connectivity check happens here, because AcceptClickListener does it before calling.
     */
    fun onAcceptClicked() {
        view.openSharerFragment()
    }
}
