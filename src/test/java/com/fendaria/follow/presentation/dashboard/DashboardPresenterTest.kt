/*
 * Tests the dashboard presenter on the plain JVM with a recording view and analytics sink. View
 * calls that matter are appended to calls as short labels, and each logged event is stored as its
 * name followed by its key=value pairs. The list tests clear calls first and compare the whole
 * sequence, while the removal test compares only the last two entries.
 */
package com.fendaria.follow.presentation.dashboard

import com.fendaria.common.service.core.model.CloudErrorModel
import com.fendaria.follow.AnalyticsSink
import com.fendaria.follow.AnalyticsTracker
import com.fendaria.follow.R
import com.fendaria.follow.mapping.SharingStatus
import com.fendaria.follow.presentation.utils.NetworkResult
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

/** What the dashboard shows for an empty list, a filled list and a removal. */
class DashboardPresenterTest {
    /**
     * Shared by the view and the assertions; the visibility setters record only when asked to
     * show, so hiding leaves no entry.
     */
    private val calls = mutableListOf<String>()
    private val events = mutableListOf<String>()
    private val view = object : DashboardPresenter.DashboardView {
        override fun hideRefreshing() {}
        override fun showRefreshing() {}
        override fun showServerError() { calls += "server error" }
        override fun showNoInternet() { calls += "no internet" }
        override fun showSharerList(time: Date, sharers: List<ListEntry>) { calls += "list ${sharers.size}" }
        override fun showSuccess() {}
        override fun clearSharers() {}
        override fun setLoadingVisible(isVisible: Boolean) { if (isVisible) calls += "loading" }
        override fun setContentVisible(isVisible: Boolean) { if (isVisible) calls += "content" }
        override fun setEmptyStateVisible(isVisible: Boolean) { if (isVisible) calls += "empty" }
        override fun showSnackbar(messageId: Int) { calls += "snackbar $messageId" }
    }
    private val presenter = DashboardPresenter(view, {}, {}, AnalyticsTracker(object : AnalyticsSink {
        // An event named sharer_count with data [["count", "1"]] is stored as
        // "sharer_countcount=1", because the pairs are joined straight after the name.
        override fun logEvent(name: String, data: Array<Array<String>>) { events += name + data.joinToString { it.joinToString("=") } }
        override fun logError(e: CloudErrorModel, requestTimeStamp: Date) {}
    }))

    @Test
    fun anEmptyListShowsTheEmptyStateAndLogsNoCount() {
        calls.clear()
        presenter.showSharers(Date(), emptyList())

        // The visibility call comes before the list is handed over, and an empty list logs no
        // event.
        assertEquals(listOf("empty", "list 0"), calls)
        assertEquals(emptyList<String>(), events)
    }

    @Test
    fun aListShowsItsRowsAndLogsTheirCount() {
        calls.clear()
        presenter.showSharers(Date(), listOf(ListEntry.CategoryEntry(SharingStatus.Active)))

        assertEquals(listOf("content", "list 1"), calls)
        assertEquals(listOf("sharer_countcount=1"), events)
    }

    @Test
    fun aRemovalReportsSuccessWithASnackbarAndFailuresAsARefreshDoes() {
        // Success shows a snackbar, while NoInternet goes through the same showNoInternet that a
        // failed refresh uses.
        presenter.showDeleteEvent(NetworkResult.Success)
        presenter.showDeleteEvent(NetworkResult.NoInternet)

        assertEquals(listOf("snackbar ${R.string.snackbar_delete_sharer_success}", "no internet"), calls.takeLast(2))
    }
}
