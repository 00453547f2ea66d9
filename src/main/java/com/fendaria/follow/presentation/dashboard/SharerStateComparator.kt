/*
 * Orders SharingStatus values by a fixed rank, with Active lowest and RemovedBySharer highest.
 */
package com.fendaria.follow.presentation.dashboard

import com.fendaria.follow.mapping.SharingStatus

class SharerStateComparator : Comparator<SharingStatus> {
    override fun compare(o1: SharingStatus, o2: SharingStatus): Int {
        val s1ival = getInt(o1)
        val s2ival = getInt(o2)
        return when {
            s1ival > s2ival -> 1
            s1ival < s2ival -> -1
            else -> 0
        }
    }

    /**
     * Rank from 1 to 4. For example, comparing Active (1) with NotSharing (3) returns -1.
     */
    private fun getInt(status: SharingStatus): Int {
        return when (status) {
            SharingStatus.Active -> 1
            SharingStatus.Disconnected -> 2
            SharingStatus.NotSharing -> 3
            SharingStatus.RemovedBySharer -> 4
        }
    }
}
