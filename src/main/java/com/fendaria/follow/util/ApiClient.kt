/*
 * Runs work on one of three injected executors: network, disk or UI. request also turns a
 * callback-style Response into a Deferred plus a Result listener. A success goes to the function
 * most recently registered through the returned Deferred's onResult, or to requestListener as
 * Result.Success if nothing is registered yet. Errors are logged with the request's start time and
 * reach only requestListener, never the Deferred.
 */
package com.fendaria.follow.util

import com.fendaria.common.service.core.api.Response
import com.fendaria.common.service.core.model.CloudErrorModel
import com.fendaria.common.service.core.model.CloudErrorType
import com.fendaria.follow.AnalyticsTracker
import java.util.Date
import java.util.concurrent.Executor

/**
 * These methods are used to execute different types of Executors depending on which thread you want the code to execute on
 *
 * Example Usage
 * executeOnNetworkIo {
 *     fetch()
 *     executeOnDiskIo {
 *         saveResult()
 *         executeOnUi {
 *             updateUI()
 *         }
 *     }
 * }
 */
open class ApiClient(
    private val networkIoExecutor: Executor,
    private val diskIoExecutor: Executor,
    private val uiExecutor: UiExecutor
) {

    open fun executeOnNetworkIo(runnable: () -> Unit) {
        networkIoExecutor.execute(runnable)
    }

    open fun executeOnDiskIo(runnable: () -> Unit) {
        diskIoExecutor.execute(runnable)
    }

    open fun executeOnUi(runnable: () -> Unit) {
        uiExecutor.execute(runnable)
    }

    companion object {
        @JvmStatic
        fun <T> request(
            requestListener: (Result) -> Unit,
            analyticsProvider: AnalyticsTracker,
            block: (Response<T>) -> Unit
        ): Deferred<T> {
            val startTime = Date()
            var callback: ((T) -> Unit)? = null
            // Calling onResult only stores the function. A later call replaces an earlier one, and
            // a value delivered before registration is not replayed.
            val deferred = Deferred<T> { callback = it }
            // block runs synchronously here, so a success reported before it returns finds no
            // callback and goes to requestListener.
            block.invoke(object : Response<T> {
                override fun onSuccess(value: T) {
                    callback.let {
                        if (it == null) {
                            requestListener(Result.Success(value))
                        } else {
                            it.invoke(value)
                        }
                    }
                }

                override fun onError(error: CloudErrorModel) {
                    analyticsProvider.logError(error, startTime)
                    if (error.errorType is CloudErrorType.Connectivity) {
                        requestListener(Result.Offline())
                    } else {
                        requestListener(Result.ServerError(error))
                    }
                }
            })
            return deferred
        }

        /**
         * Inverts a key -> value map to a value -> key map
         */
        @JvmStatic
        fun <K, V> invertMap(map: Map<K, V>): Map<V, K> {
            // When values repeat, the last key wins, but the entry keeps the position where the
            // value first appeared. For example, {a=1, b=2, c=1} gives {1=c, 2=b}.
            val invertedMap: MutableMap<V, K> = LinkedHashMap()
            for ((key, value) in map) {
                invertedMap[value] = key
            }
            return invertedMap
        }
    }
}
