/*
 * Builds the presentation view models by hand from dependencies Dagger injects into this factory,
 * so screens can obtain them through ViewModelProvider. create compares the requested class
 * against four known view models. It passes each one only the managers, clock, executor, bulk data
 * logger or analytics tracker that its constructor takes.
 */
package com.fendaria.follow.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fendaria.follow.AnalyticsTracker
import com.fendaria.follow.FollowInvitationManager
import com.fendaria.follow.SharerSubscriptionManager
import com.fendaria.follow.presentation.dashboard.DashboardViewModel
import com.fendaria.follow.presentation.detail.SharerDetailsViewModel
import com.fendaria.follow.presentation.invitations.InvitationViewModel
import com.fendaria.follow.presentation.settings.SharerSettingsViewModel
import com.fendaria.follow.presentation.utils.bulkdata.BulkDataUtil
import com.fendaria.follow.provider.TimeSource
import com.fendaria.follow.util.ApiClient
import javax.inject.Inject

class ViewModelFactory @Inject constructor(
    private val invitations: FollowInvitationManager,
    private val sharers: SharerSubscriptionManager,
    private val timeSource: TimeSource,
    private val appExecutors: ApiClient,
    private val bulkDataUtil: BulkDataUtil,
    private val analyticsProvider: AnalyticsTracker
) : ViewModelProvider.Factory {

    /**
     * The when compares classes by equality, so only these exact classes match; a subclass or any
     * other class ends in an IllegalArgumentException that names it. Each unchecked cast to T
     * holds because its branch constructs the very class it matched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when (modelClass) {
            DashboardViewModel::class.java -> {
                return DashboardViewModel(timeSource = timeSource, sharers = sharers, appExecutors = appExecutors) as T
            }
            SharerDetailsViewModel::class.java ->  {
                return SharerDetailsViewModel(timeSource = timeSource, sharers = sharers, appExecutors) as T
            }
            InvitationViewModel::class.java ->  {
                return InvitationViewModel(invitations, appExecutors, sharers, bulkDataUtil) as T
            }
            SharerSettingsViewModel::class.java ->  {
                return SharerSettingsViewModel(sharers, bulkDataUtil, analyticsProvider) as T
            }
            else -> {
                throw IllegalArgumentException("Unknown ViewModel: ${modelClass.name}")
            }
        }
    }

}
