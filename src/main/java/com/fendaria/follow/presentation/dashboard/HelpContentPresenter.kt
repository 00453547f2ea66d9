/*
 * Maps a sharer's SharingStatus to a category title string and a help layout, and passes them to
 * the view. Both public methods read from detailFor, so a given status always produces the same
 * title whether the view asks for the title alone or the title with its layout.
 */
package com.fendaria.follow.presentation.dashboard

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.fendaria.follow.R
import com.fendaria.follow.mapping.SharingStatus

class HelpContentPresenter(private val view: HelpContentView) {

    interface HelpContentView {
        fun setCategoryRes(@StringRes categoryRes: Int)
        fun setCategoryAndLayout(@StringRes categoryRes: Int, @LayoutRes helpLayoutRes: Int)
    }

    fun showCategoryText(sharerStatus: SharingStatus) {
        view.setCategoryRes(detailFor(sharerStatus).categoryRes)
    }

    fun showCategoryHelp(sharerStatus: SharingStatus) {
        val detail = detailFor(sharerStatus)
        view.setCategoryAndLayout(detail.categoryRes, detail.helpLayoutRes)
    }

    companion object {
        /**
         * There is no else branch, so these four cases cover every SharingStatus, and a new status
         * must be mapped here before the code compiles.
         */
        private fun detailFor(sharerStatus: SharingStatus) = when (sharerStatus) {
            SharingStatus.Active ->
                Detail(R.string.category_active, R.layout.help_content_active)
            SharingStatus.NotSharing ->
                Detail(R.string.category_not_sharing, R.layout.help_content_not_sharing)
            SharingStatus.Disconnected ->
                Detail(R.string.category_disconnected, R.layout.help_content_disconnected)
            SharingStatus.RemovedBySharer ->
                Detail(R.string.category_removed_by_sharer, R.layout.help_content_removed_by_sharer)
        }
    }

    /**
     * Holds the title string id and the help layout id for one status.
     */
    private data class Detail(
        @param:StringRes val categoryRes: Int,
        @param:LayoutRes val helpLayoutRes: Int
    )
}
