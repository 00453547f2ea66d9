package com.fendaria.follow.presentation.dashboard

import java.util.Date

/**
 * Holds all the data required to present a useful overview of the followed sharers
 * @property displayedTime Date that the overview was created
 * @property summaries List to display in the dashboard
 */
data class DashboardOverview(
    val displayedTime: Date,
    val summaries: List<ListEntry>?
) {

}
