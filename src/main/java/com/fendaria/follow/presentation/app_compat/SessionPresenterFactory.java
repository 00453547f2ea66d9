/*
 * Produces AccountLifecycleCallbacks objects for dependency injection along two paths. get draws
 * one value from each of its ten providers, passes nine of them to the constructor and then writes
 * the AppFlags value into the public productOverview field. newInstance takes dependencies that
 * are already built and calls the same constructor, but it has no AppFlags parameter and does not
 * assign productOverview. Unlike the other factories here, the constructor is public and there is
 * no create method.
 */
package com.fendaria.follow.presentation.app_compat;

import android.content.Context;

import com.fendaria.appsupport.SubscriberSupport.AppFlags;
import com.fendaria.bulk.AppCompatValidityManager;
import com.fendaria.follow.AnalyticsTracker;
import com.fendaria.follow.FollowManager;
import com.fendaria.follow.FollowNotificationManager;
import com.fendaria.follow.core.api.FollowSubscriberService;
import com.fendaria.follow.mapping.KeyValue;
import com.fendaria.follow.presentation.factory.NotificationListener;
import com.fendaria.follow.storage.Repository;
import com.fendaria.follow.util.ApiClient;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds AccountLifecycleCallbacks.
 */
public final class SessionPresenterFactory implements Factory {
    private final Provider<AppCompatValidityManager> bulkDataProvider;
    private final Provider<ApiClient> apiClientProvider;
    private final Provider<FollowSubscriberService> subscriberServiceProvider;
    private final Provider<FollowNotificationManager> notificationManagerProvider;
    private final Provider<FollowManager> followManagerProvider;
    private final Provider<NotificationListener> notificationListenerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Repository<String, KeyValue>> cacheProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    /**
     * This is the only provider not passed to the constructor; its value goes into productOverview
     * after construction.
     */
    private final Provider<AppFlags> appSupportProvider;

    public SessionPresenterFactory(Provider<AppCompatValidityManager> bulkDataProvider,
            Provider<ApiClient> apiClientProvider, Provider<FollowSubscriberService> subscriberServiceProvider,
            Provider<FollowNotificationManager> notificationManagerProvider, Provider<FollowManager> followManagerProvider,
            Provider<NotificationListener> notificationListenerProvider, Provider<Context> contextProvider,
            Provider<Repository<String, KeyValue>> cacheProvider, Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<AppFlags> appSupportProvider) {
        this.bulkDataProvider = bulkDataProvider;
        this.apiClientProvider = apiClientProvider;
        this.subscriberServiceProvider = subscriberServiceProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.followManagerProvider = followManagerProvider;
        this.notificationListenerProvider = notificationListenerProvider;
        this.contextProvider = contextProvider;
        this.cacheProvider = cacheProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.appSupportProvider = appSupportProvider;
    }

    /**
     * Passes its nine arguments through unchanged and in the same order. Nothing is drawn from
     * this factory's providers, so it can be called without an instance.
     */
    public static AccountLifecycleCallbacks newInstance(AppCompatValidityManager appCompat, ApiClient apiClient,
            FollowSubscriberService service, FollowNotificationManager notificationManager, FollowManager followManager,
            NotificationListener notificationListener, Context context, Repository<String, KeyValue> cache,
            AnalyticsTracker analyticsTracker) {
        return new AccountLifecycleCallbacks(appCompat, apiClient, service, notificationManager, followManager,
                notificationListener, context, cache, analyticsTracker);
    }

    @Override
    public final Object get() {
        // Providers are asked left to right in declaration order. appSupportProvider is asked only
        // after the constructor returns, so its get never runs if construction throws.
        AccountLifecycleCallbacks callbacks = new AccountLifecycleCallbacks(this.bulkDataProvider.get(),
                this.apiClientProvider.get(), this.subscriberServiceProvider.get(),
                this.notificationManagerProvider.get(), this.followManagerProvider.get(),
                this.notificationListenerProvider.get(), this.contextProvider.get(), this.cacheProvider.get(),
                this.analyticsTrackerProvider.get());
        // Assigned after construction, so code in the AccountLifecycleCallbacks constructor cannot
        // see this value.
        callbacks.productOverview = this.appSupportProvider.get();
        return callbacks;
    }
}
