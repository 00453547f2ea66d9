/*
 * Keeps a sharer description in companion state so the sharer's name and avatar path can be
 * edited, and shows it through the view. initialize must run before any other call. renameSharer
 * and setAvatarFile replace one field of the sharer, store the copy, redraw through
 * refreshSharerName and report an edit. onSaveEvent turns a save result into a view call and, on
 * Success, copies the stored description to SharerDefaults.
 */
package com.fendaria.follow.presentation.settings

import androidx.annotation.StringRes
import com.fendaria.follow.R
import com.fendaria.follow.mapping.Sharer
import com.fendaria.follow.mapping.SharerDescription
import com.fendaria.follow.presentation.utils.LoadState
import com.fendaria.follow.presentation.utils.NetworkResult

class SharerNamePresenter(private val view: SharerNameView) {

    interface SharerNameView {
        fun showSharerName(name: String?, imagePath:String?)
        fun showLoading()
        fun hideLoading()
        fun showNoInternet()
        fun showServerError()
        fun showMessage(@StringRes resId: Int)
        fun showEdited()
    }

    companion object {
        /**
         * Shared by all instances. Reading it before initialize throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var sharerDescription: SharerDescription
        fun getSharerDescription(): SharerDescription {
            return sharerDescription
        }

        fun initialize(initialSharerDescription: SharerDescription) {
            sharerDescription = initialSharerDescription
        }
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            view.showLoading()
        } else {
            view.hideLoading()
        }
    }

    /**
     * A sharer without an image path is shown with a null path.
     */
    fun refreshSharerName() {
        val description = sharerDescription

        view.showSharerName(
            description.sharer.name,
            description.sharer.imagePath
        )
    }

    private fun updateSharer(newSharer: Sharer) {
        // Only the sharer is replaced; the settings and sharing status carry over unchanged.
        sharerDescription = sharerDescription.copy(sharer = newSharer)
        refreshSharerName()
    }

    fun onStatusChanged(status: LoadState) {
        when (status) {
            LoadState.Idle -> view.hideLoading()
            LoadState.Pending -> view.showLoading()
        }
    }

    fun onSaveEvent(event: NetworkResult) {
        when (event) {
            NetworkResult.NoInternet -> view.showNoInternet()
            NetworkResult.ServerError -> view.showServerError()
            NetworkResult.Success -> {
                view.showMessage(R.string.snackbar_update_settings_success)
                // Published only on Success, so failed saves leave SharerDefaults on its previous
                // value.
                SharerDefaults.sharerDescription = sharerDescription
            }
        }
    }

    /**
     * showEdited reports a local change only; the server result arrives separately through
     * onSaveEvent.
     */
    fun renameSharer(newName: String) {
        updateSharer(sharerDescription.sharer.copy(name = newName))
        view.showEdited()
    }

    fun setAvatarFile(fileName: String) {
        // The file name is stored as imagePath as given.
        updateSharer(sharerDescription.sharer.copy(imagePath = fileName))
        view.showEdited()
    }
}
