/*
 * Supplies the bulk uploader with the server time, the account ID and patient-data posting through
 * the shared cloud service. Server time is fetched by posting a task to a response handler, then
 * blocking on a one-count latch until the callback stores its result or five seconds pass. Posting
 * data first builds a correlation ID and reports a null body as an error; otherwise it posts a
 * task whose signing source depends on useUam. Both network methods are synchronized on the same
 * instance, so they never run at the same time.
 */
package com.fendaria.bulk

import android.content.Context
import com.fendaria.WebAPI.legal.LegalAgreementPresenter
import com.fendaria.bulk.core.records.PackageSizeException
import com.fendaria.bulk.internal.GetServerTimeTask
import com.fendaria.bulk.internal.PostPatientDataTask
import com.fendaria.bulk.internal.model.PostPatientData2Body
import com.fendaria.common.service.AbstractShareService
import com.fendaria.common.service.core.api.Response
import com.fendaria.common.service.core.model.CloudErrorModel
import com.fendaria.common.service.core.model.DateTimeType
import com.fendaria.common.service.core.model.ShareConfig
import com.fendaria.common.service.core.model.SubscriberServiceConfig
import com.fendaria.common.service.internal.errors.CloudErrorFactory
import com.fendaria.common.service.internal.errors.DeviceKeyManager
import com.fendaria.common.service.internal.model.ShareServiceFactory
import com.fendaria.common.service.internal.model.SignedRequestBody
import com.fendaria.follow.R
import java.util.Date
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class BulkDataManager(shareConfig: ShareConfig, context: Context, private val useUam: Boolean) :
        AbstractShareService(shareConfig, context), BulkDataSource {

    private val repository = shareConfig.shareServiceRepository

    companion object {

        private class ServerTimeCallback(val latch: CountDownLatch) : Response<DateTimeType> {
            var result: Date? = null

            override fun onSuccess(response: DateTimeType) {
                // Takes the characters from index 6 up to the first ')' as epoch milliseconds; a
                // missing ')' or non-digit text throws here instead of reaching onError.
                val time = response.dateTime.substring(6, response.dateTime.indexOf(")")).toLong()
                result = Date(time)
                latch.countDown()
            }

            override fun onError(model: CloudErrorModel) {
                // Clearing the result and still counting down lets the waiting caller return null
                // at once rather than waiting out the timeout.
                result = null
                latch.countDown()
            }
        }
    }

    /**
     * A fresh server time is fetched on every call, not a stored date; the result is null when the
     * call fails or times out.
     */
    override fun getLastUploadDate(): Date? {
        return fetchServerTime()
    }

    override fun getPatientId(): String? {
        // When a UAM access token is present, the UAM account ID is used; otherwise the account ID
        // comes from the stored credentials.
        if (LegalAgreementPresenter.isNonEmpty(repository?.readUamAccessToken()))
            return repository?.readUamAccountId()
        else
            return repository?.readCredentials()?.accountId
    }

    @Synchronized
    override fun postPatientData(body: PostPatientData2Body?, response: Response<UUID>?) {
        // The correlation ID comes from the string form of the follower or patient endpoint call,
        // so the null-body error below also carries it.
        val correlationId =
        if (useUam) {
            ShareServiceFactory.instance(repository!!.hostName).postFollowerData(SignedRequestBody("")).toString()
        } else {
            ShareServiceFactory.instance(repository!!.hostName).postPatientData(SignedRequestBody("")).toString()
        }

        if (body == null) {
            response?.run { onError(CloudErrorFactory.preConditionNotMet(correlationId,
                    context.getString(R.string.cannot_be_null).format("PostPatientData2Body body" ))) }!!
            return
        }

        val deviceKeyManager = DeviceKeyManager(SubscriberServiceConfig(repository), context)

        if (checkAuthorized(response!!, correlationId)) {
            val handler = createResponseHandler(response)
            // With UAM, the task signs through a device key manager built from the repository;
            // otherwise it is given the inherited API client.
            if (useUam) {
                handler.post(PostPatientDataTask(handler, context, shareConfig, deviceKeyManager, body, useUam))
            }
            else {
                handler.post(PostPatientDataTask(handler, context, shareConfig, apiClient, body, useUam))
            }
        }
    }

    @Synchronized
    private fun fetchServerTime(): Date? {
        val latch = CountDownLatch(1)
        val response = ServerTimeCallback(latch)
        val correlationId = ShareServiceFactory.instance(repository!!.hostName).systemTime.toString()
        if (checkAuthorized(response, correlationId)) {
            val handler = createResponseHandler(response)
            handler.post(GetServerTimeTask(handler, context, shareConfig, apiClient))
        }

        try {
            // The result of await is ignored: if no callback arrives within five seconds, result
            // is still null and is returned as such.
            latch.await(5, TimeUnit.SECONDS)
        } catch (interruptedException: InterruptedException) {
            throw PackageSizeException("Server time call timed out. Please check the network connection")
        }
        return response.result
    }

}
