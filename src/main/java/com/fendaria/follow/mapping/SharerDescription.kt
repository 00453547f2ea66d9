/*
 * Groups a sharer with their alert settings and current sharing status.
 */
package com.fendaria.follow.mapping

data class SharerDescription(val sharer: Sharer, val settings: SharerSettings, val status: SharingStatus)
