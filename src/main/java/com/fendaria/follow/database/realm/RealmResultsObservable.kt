/*
 * Runs a Realm query on the handler's thread and pushes the transformed results to each
 * subscriber, once on subscribe and again on every change. addListener and removeListener post
 * their work to the handler and block the caller until it runs. As a result, the subscriptions map
 * and every Realm instance here are touched only on that thread. Each subscription owns its own
 * Realm instance and change listener, which cancel releases.
 */
package com.fendaria.follow.database.realm

import android.os.Handler
import com.fendaria.follow.util.ApiClient
import com.fendaria.follow.util.ListenerRegistry
import com.fendaria.follow.util.ValueCallback
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults
import io.realm.RealmModel
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 *
 * Exposes the transformed results of a Realm query to subscribers.
 *
 *
 * Subscriptions are created and cancelled on the handler's thread, and results are delivered
 * through the result executor.
 *
 */
class RealmResultsObservable<T, R : RealmModel>(private val realmDb: RealmDb,
                                        private val handler: Handler,
                                        private val resultExecutor: ApiClient,
                                        private val query: (Realm) -> RealmResults<R>,
                                        private val transform: (RealmResults<R>) -> T) : ListenerRegistry<T> {

    private class RealmResultsSubscription<T, R : RealmModel>(private val resultExecutor: ApiClient,
                                                      realmDb: RealmDb,
                                                      private val subscriber: ValueCallback<T>,
                                                      query: (Realm) -> RealmResults<R>,
                                                      private val transform: (RealmResults<R>) -> T) : RealmChangeListener<RealmResults<R>> {
        /**
         * Opened on the handler thread when the subscription is built, and closed either on a
         * failed start or in cancel.
         */
        private val realm: Realm = realmDb.getRealm()
        private val results: RealmResults<R>

        init {
            try {
                results = query(realm)
                results.addChangeListener(this)

                // The transform runs here on the handler thread, and only its result is handed to
                // resultExecutor.
                val value = transform(results)

                resultExecutor.executeOnDiskIo { subscriber.onValue(value) }
            } catch (ex: Throwable) {
                // Closing before rethrowing releases the instance. The exception escapes the
                // posted task, so addListener's latch is never counted down and the caller fails
                // after 3 seconds.
                realm.close()
                throw ex
            }
        }

        override fun onChange(value: RealmResults<R>) {
            val result = transform(value)

            resultExecutor.executeOnDiskIo { subscriber.onValue(result) }
        }

        fun cancel() {
            results.removeChangeListener(this)
            realm.close()
        }
    }

    private val subscriptions = HashMap<ValueCallback<T>, RealmResultsSubscription<T, R>>()

    override fun addListener(subscriber: ValueCallback<T>) {
        val latch = CountDownLatch(1)

        handler.post {
            subscriptions[subscriber] = RealmResultsSubscription(resultExecutor, realmDb, subscriber, query, transform)

            latch.countDown()
        }

        // await returns false on timeout, and that is turned into an IllegalStateException for the
        // caller.
        if (!latch.await(3, TimeUnit.SECONDS)) {
            throw IllegalStateException("Failed to subscribe to RealmResults")
        }
    }

    override fun removeListener(subscriber: ValueCallback<T>) {
        val latch = CountDownLatch(1)

        handler.post {
            // An unknown subscriber removes nothing, but the caller still waits for the posted
            // task.
            val removed = subscriptions.remove(subscriber)
            removed?.cancel()
            latch.countDown()
        }

        if (!latch.await(3, TimeUnit.SECONDS)) {
            throw IllegalStateException("Failed to unsubscribe to RealmResults")
        }
    }
}
