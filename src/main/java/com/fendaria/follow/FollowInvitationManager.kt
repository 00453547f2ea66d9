/*
 * Fetches follow-invitation details from the subscriber service and joins them with the
 * invitation's image name into one invitation model. It also accepts invitations and keeps the
 * current invitation ID in the key-value store. Each remote call goes through ApiClient.request.
 * That call gets the caller's listener and a lambda, and the lambda invokes the service with the
 * response handle that ApiClient supplies.
 */
package com.fendaria.follow

import com.fendaria.follow.core.api.FollowSubscriberService
import com.fendaria.follow.core.model.SubscriptionInvitationInfo
import com.fendaria.follow.mapping.KeyValue
import com.fendaria.follow.mapping.toInvitation
import com.fendaria.follow.storage.Repository
import com.fendaria.follow.util.ApiClient
import com.fendaria.follow.util.Deferred
import com.fendaria.follow.util.Result
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FollowInvitationManager @Inject constructor(
    private val subscriberService: FollowSubscriberService,
    private val keyValueRepository: Repository<String, KeyValue>,
    private val analyticsProvider: AnalyticsTracker,
) {
    private val invitationIdKey: String = "invitationId"

    /**
     * The image request starts only inside the info handler, and the listener gets its Success
     * only inside the image handler. The two calls therefore run in sequence, and both of their
     * values feed toInvitation.
     */
    fun readInvitationInfo(invitationId: UUID, listener: (Result) -> Unit) {
        val result = ApiClient.request<SubscriptionInvitationInfo>(listener, analyticsProvider) {
            subscriberService.readSubscriptionInvitationInfo(invitationId, it)
        }

        result.onResult { info ->
            readInvitationImage(invitationId, listener)
                .onResult { imageName ->
                    listener(Result.Success(info.toInvitation(invitationId, imageName)))
                }
        }
    }

    fun acceptInvitationWithCallback(invitationId: UUID, listener: (Result) -> Unit) {
        ApiClient.request<UUID>(listener, analyticsProvider) {
            subscriberService.acceptInvitation(invitationId, it)
        }
    }

    fun storeInvitationId(id: String) {
        keyValueRepository.update(KeyValue(invitationIdKey, id))
    }

    fun clearInvitationId() {
        // Clearing overwrites the same key through update rather than removing the entry.
        keyValueRepository.update(KeyValue(invitationIdKey, ""))
    }

    private fun readInvitationImage(invitationId: UUID, listener: (Result) -> Unit): Deferred<String> {
        return ApiClient.request<String>(listener, analyticsProvider) {
            subscriberService.readSubscriptionInvitationImageInfo(invitationId, it)
        }
    }
}
