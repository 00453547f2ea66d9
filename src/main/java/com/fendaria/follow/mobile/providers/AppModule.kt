/*
 * Supplies app-wide singleton bindings to the Dagger graph: push messaging, analytics logging, a
 * token reader over the encrypted database, the bulk-data store, a connectivity check, error
 * reporting, REST logging, a main-thread executor and a credentials listener. Most bindings are
 * anonymous objects or private adapters that close over the injected Context, BulkDataUtil or
 * DatabaseMigrator and forward each call to them. Analytics errors and reported error bodies both
 * go through the injected BulkDataUtil into bulk-data records. Because each provider is
 * @Singleton, the component calls it once and reuses the object it returns.
 */
package com.fendaria.follow.mobile.providers

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import com.fendaria.bulk.core.repo.RepoPackageStore
import com.fendaria.common.service.core.api.UserCredentialsListener
import com.fendaria.common.service.core.model.CloudErrorModel
import com.fendaria.follow.AnalyticsTracker
import com.fendaria.follow.AnalyticsSink
import com.fendaria.follow.FollowNotificationManager
import com.fendaria.follow.TokenCipher
import com.fendaria.follow.database.realm.bulk.RealmBulkDataStore
import com.fendaria.follow.mapping.KeyValue
import com.fendaria.follow.mobile.Firebase.FirebaseTokenManager
import com.fendaria.follow.mobile.database.DatabaseKeyStore
import com.fendaria.follow.mobile.database.DatabaseMigrator
import com.fendaria.follow.presentation.factory.ActivityProvider
import com.fendaria.follow.presentation.factory.NotificationListener
import com.fendaria.follow.presentation.utils.ConnectivityHelper
import com.fendaria.follow.presentation.utils.bulkdata.BulkDataUtil
import com.fendaria.follow.storage.Repository
import com.fendaria.follow.util.ApiClient
import com.fendaria.follow.util.Condition
import com.fendaria.follow.util.StringPairCallback
import com.fendaria.follow.util.UiExecutor
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Module
import dagger.Provides
import java.util.Date
import javax.inject.Singleton
import retrofit.RestAdapter

@Module
object AppModule {

    @Provides
    @Singleton
    fun createPushMessagingProvider(
        notifications: FollowNotificationManager,
        keyValueRepository: Repository<String, KeyValue>,
        appExecutors: ApiClient,
        context: Context,
        bulkDataUtil: BulkDataUtil,
        analyticsProvider: AnalyticsTracker
    ): NotificationListener {
        // Exposes FirebaseTokenManager as the NotificationListener, handing it all six injected
        // dependencies in the order they are declared.
        return FirebaseTokenManager(notifications, keyValueRepository, appExecutors, context, bulkDataUtil, analyticsProvider)
    }

    @Provides
    @Singleton
    fun createEventLogger(
        context: Context,
        activityProvider: ActivityProvider,
        bulkDataUtil: BulkDataUtil
    ): AnalyticsSink {
        return object : AnalyticsSink {
            override fun logEvent(log_type: String, paramArray: Array<Array<String>>) {
                val bundle = Bundle()
                if (paramArray.size != 0)
                {
                    // Each inner array is read as a key/value pair, with it[0] as the key and
                    // it[1] as the value; e.g. [["screen","Home"]] puts screen=Home in the bundle.
                    // An inner array shorter than two throws ArrayIndexOutOfBoundsException, and
                    // any elements past the second are ignored.
                    paramArray.forEach { bundle.putString(it[0], it[1]) }
                }
                // The Firebase instance is looked up on every event rather than held, and the
                // event is logged even when the bundle is empty.
                FirebaseAnalytics.getInstance(context).logEvent(log_type, bundle)
            }

            override fun logError(cloudErrorModel: CloudErrorModel, requestTimeStamp: Date) {
                // The record built from the error model has its request time set to when the
                // request was made, while its recorded time is the moment the error is recorded.
                bulkDataUtil.add(
                    bulkDataUtil.addNetworkErrorCommunicationsRecord(cloudErrorModel).copy(
                        RequestTimestamp = requestTimeStamp,
                        RecordedTime = Date()
                    )
                )
            }
        }
    }

    @Provides
    @Singleton
    fun createEncryptedStore(context: Context, databaseMigrator: DatabaseMigrator): TokenCipher {
        return object : TokenCipher {
            override fun toBytes(data: String): ByteArray {
                // Decodes standard Base64 text into raw bytes; text that is not valid Base64 makes
                // Base64.decode throw IllegalArgumentException.
                return Base64.decode(data, Base64.DEFAULT)
            }

            // Reads the value stored for the subscription from the encrypted database; empty on any failure
            override fun encrypt(subscriptionID: String): String {
                return try {
                    // The key is fetched on every call and used to open a readable database; an
                    // exception from the key lookup, the open or the query lands in the catch
                    // below, and a null query result also becomes an empty string.
                    val key = DatabaseKeyStore.getDatabaseKey(context)
                    val db = databaseMigrator.getReadableDatabase(key)
                    databaseMigrator.getBase64Avatar(subscriptionID, db).orEmpty()
                } catch (e: Exception) {
                    ""
                }
            }
        }
    }

    @Provides
    @Singleton
    fun createBulkDataStore(realmBulkDataPersistence: RealmBulkDataStore): RepoPackageStore {
        // Binds the Realm-backed store to the RepoPackageStore interface without wrapping it.
        return realmBulkDataPersistence
    }

    @Provides
    @Singleton
    fun createConnectivityChecker(context: Context) : Condition {
        return  object : Condition {
            override fun isEnabled(): Boolean {
                // Connectivity is checked at each isEnabled call rather than cached, so the
                // condition follows the device as it goes on and offline.
                return !ConnectivityHelper.isOffline(context)
            }

        }
    }

    @Provides
    @Singleton
    fun getErrorReporter(bulkDataUtil: BulkDataUtil?): StringPairCallback {
        // A null BulkDataUtil makes !! throw NullPointerException while the graph creates this
        // binding.
        return ErrorReportingAdapter(bulkDataUtil!!)
    }

    private class ErrorReportingAdapter(private val bulkDataUtil : BulkDataUtil) : StringPairCallback {
        override fun onEntry(url: String, errorBody: String) {
            // Each reported url and error body becomes one communication record in the bulk data.
            bulkDataUtil.addAppCompatCommunicationRecord(url, errorBody)
        }
    }

    @Provides
    @Singleton
    fun getLog(): RestAdapter.Log {
        return ConsoleRestLog
    }

    private object ConsoleRestLog: RestAdapter.Log {
        override fun log(message: String?) {
            // println writes to standard output; a null message prints as the text null.
            println(message)
        }
    }

    @Provides
    @Singleton
    fun getUiExecutor(): UiExecutor {
        return MainThreadExecutor()
    }

    private class MainThreadExecutor : UiExecutor {
        /**
         * The handler is bound to the main looper when the executor is made, so execute may be
         * called from any thread.
         */
        private val handler = Handler(Looper.getMainLooper())

        override fun execute(runnable: Runnable) {
            // post only queues the runnable, so execute returns at once and the runnable runs
            // later on the main thread, even when the caller is already on it.
            handler.post(runnable)
        }
    }

    @Provides
    @Singleton
    fun getCredentialsListener(): UserCredentialsListener {
        return NoOpCredentialsListener
    }

    private object NoOpCredentialsListener : UserCredentialsListener {

        /**
         * Credential updates are ignored, whatever the arguments.
         */
        override fun onCredentialsUpdate(i: Int, newCredentials: String?){

        }

    }
}
