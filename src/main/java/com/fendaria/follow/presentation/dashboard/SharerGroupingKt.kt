package com.fendaria.follow.presentation.dashboard

import com.fendaria.follow.mapping.SharerSummary
import com.fendaria.follow.mapping.SharingStatus

/**
 * Groups the sharers by status into a flat list: one category entry per status,
 * ordered by [SharerStateComparator], each followed by that status's sharers sorted by name.
 */
fun List<SharerSummary>.groupByCategory(): List<ListEntry> {
    val comparator = SharerStateComparator()

    // Statuses that have no sharers get no header, so an empty input gives an empty list.
    return groupBy { it.status }
            .entries
            .sortedWith(Comparator { first, second ->
                comparator.compare(first.key, second.key)
            })
            .flatMap { (category, sharerSummaries) ->
                val categoryEntry = ListEntry.CategoryEntry(category)
                // The sort is case-sensitive String ordering, and it is stable for duplicate
                // names.
                val sortedSharerSummaries = sharerSummaries.sortedBy { it.sharer.name }
                val sharerSummaryEntries = sortedSharerSummaries.map { ListEntry.SharerSummaryEntry(it) }
                return@flatMap listOf(categoryEntry) + sharerSummaryEntries
            }
}
