/*
 * Declares the storage contract for followed sharers. It covers listing, observing and deleting
 * sharers; changing their settings, status, name, code and sync time; and saving or querying their
 * readings. Observed reads return a ListenerRegistry rather than a plain value. getCgmReadings
 * takes a SortOrder and a limit.
 */
package com.fendaria.follow.storage

import com.fendaria.follow.mapping.CgmReadingFollow
import com.fendaria.follow.mapping.SharerDescription
import com.fendaria.follow.mapping.SharerDetails
import com.fendaria.follow.mapping.SharerSettings
import com.fendaria.follow.mapping.SharerSummary
import com.fendaria.follow.mapping.SharingStatus
import com.fendaria.follow.util.ListenerRegistry
import java.util.Date
import java.util.UUID

interface SharerStore {

    /**
     * This empty companion lets other code attach extension functions to SharerStore itself.
     */
    companion object

    fun getAllSharers(): List<SharerDescription>
    fun getSharer(id: UUID): ListenerRegistry<SharerDescription?>
    fun getSharerIds(): List<UUID>
    fun getSharerDetails(id: UUID): ListenerRegistry<SharerDetails?>
    fun getAllSharerDetails(): ListenerRegistry<List<SharerSummary>>
    fun getCgmReadings(id: UUID, order: SortOrder, limit: Int): List<CgmReadingFollow>
    fun deleteSharer(id: UUID)
    fun saveSharer(sharer: SharerDescription)
    fun updateSettings(sharerId: UUID, settings: SharerSettings)
    /**
     * Permission is passed as a raw Int.
     */
    fun updateSharerStatus(sharerId: UUID, status: SharingStatus, permission: Int)
    fun setSharerName(id: UUID, name: String)
    fun setSharerCode(id: UUID, code: String)
    fun setLastSyncTime(followedId: UUID, syncedTime: Date)
    fun saveCgmReadings(id: UUID, readings: List<CgmReadingFollow>)
    enum class SortOrder {
        Ascending, Descending
    }
}
