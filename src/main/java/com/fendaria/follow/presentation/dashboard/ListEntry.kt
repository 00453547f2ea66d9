/*
 * One dashboard row, either a status heading or a sharer; because the class is sealed, a when over
 * these two cases needs no else.
 */
package com.fendaria.follow.presentation.dashboard

import com.fendaria.follow.mapping.SharerSummary
import com.fendaria.follow.mapping.SharingStatus

sealed class ListEntry {
    data class CategoryEntry(val category: SharingStatus) : ListEntry()
    data class SharerSummaryEntry(val sharerSummary: SharerSummary) : ListEntry()
}
