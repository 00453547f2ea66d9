/*
 * Lists the four states a sharer's sharing relationship can be in.
 */
package com.fendaria.follow.mapping

enum class SharingStatus {
    Active,
    NotSharing,
    Disconnected,
    RemovedBySharer
}
