/*
 * A singleton that keeps subscriber credentials in line with account status and loads follow data.
 * refreshCredentials runs only its credential step while the account status is invalid: it
 * restores credentials from the key-value store, or clears the stored ones. It then calls
 * loadFollowData, which starts the subscriber service with the device token and software number
 * through ApiClient. On success it records validity as "true" and reports Success to the listener.
 */
package com.fendaria.follow

import androidx.annotation.WorkerThread
import com.fendaria.appsupport.SubscriberSupport
import com.fendaria.common.service.core.api.ShareServiceRepository
import com.fendaria.common.service.core.model.Credentials
import com.fendaria.follow.core.api.FollowSubscriberService
import com.fendaria.follow.mapping.KeyValue
import com.fendaria.follow.mapping.isCleared
import com.fendaria.follow.storage.Repository
import com.fendaria.follow.util.ApiClient
import com.fendaria.follow.util.Result
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FollowManager @Inject constructor(
    private val appConfig: AppConfig,
    private val subscriberServiceRepository: ShareServiceRepository,
    private val subscriberService: FollowSubscriberService,
    private val keyValueRepository: Repository<String, KeyValue>,
    private val notifications: FollowNotificationManager,
    private val analyticsProvider: AnalyticsTracker,
    private val accountStatus: SubscriberSupport
    ) {

    fun isEnabled(): Boolean = accountStatus.isValid
    fun getAccountName(): String? = accountStatus.accountName

    @WorkerThread
    fun refreshCredentials(listener: (Result) -> Unit) {
        // Reading the credentials first lets the clearing branch skip the write when they are
        // already cleared.
        val credentials = subscriberServiceRepository.readCredentials()
        if (!accountStatus.isValid) {
            val accountId = keyValueRepository.get("accountId")?.value
            val accountName = keyValueRepository.get("accountName")?.value
            val password = keyValueRepository.get("password")?.value
            // Restoring requires a non-empty account name; the account id and password may still
            // be null.
            if (accountName != null && accountName != "") {
                subscriberServiceRepository.updateCredentials(Credentials(accountId, accountName, password))
            } else if (!credentials.isCleared()) {
                subscriberServiceRepository.updateCredentials(Credentials(null, null, null))
            }
        }
        loadFollowData(listener)
    }

    @WorkerThread
    fun loadFollowData(listener: (Result) -> Unit) {
        // Calls on this instance are serialized while the device token is read and the request is
        // issued.
        synchronized(this) {
            val deviceToken = notifications.getDeviceToken()
            ApiClient.request<String>(listener, analyticsProvider) { response ->
                subscriberService.start(deviceToken, appConfig.softwareNumber, response)
            }.onResult {
                // Validity is persisted before the listener hears of success. The same listener is
                // also passed to ApiClient.
                keyValueRepository.update(KeyValue("validity", "true"))
                listener(Result.Success<Any>())
            }
        }
    }
}
