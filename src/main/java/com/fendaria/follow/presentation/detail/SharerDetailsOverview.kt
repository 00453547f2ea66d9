/*
 * Pairs a sharer's details, possibly null, with the time they were displayed.
 */
package com.fendaria.follow.presentation.detail

import com.fendaria.follow.mapping.SharerDetails
import java.util.Date

data class SharerDetailsOverview(val displayedTime: Date, val sharerDetails: SharerDetails?)
