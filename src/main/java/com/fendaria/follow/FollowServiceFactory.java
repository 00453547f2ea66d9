/*
 * Supplies FollowManager instances from seven Providers covering app settings, the share-service
 * repository, the subscriber service, a key-value store, a notification manager, an analytics
 * tracker and subscriber support. Each get() resolves every provider once and builds a new
 * FollowManager, so any scoping or reuse of instances depends on what the providers themselves
 * return.
 */
package com.fendaria.follow;

import com.fendaria.appsupport.SubscriberSupport;
import com.fendaria.common.service.core.api.ShareServiceRepository;
import com.fendaria.follow.mapping.KeyValue;
import com.fendaria.follow.core.api.FollowSubscriberService;
import com.fendaria.follow.storage.Repository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FollowServiceFactory implements Factory {

    private final Provider<AppConfig> settings;
    private final Provider<ShareServiceRepository> repository;
    private final Provider<FollowSubscriberService> subscriberService;
    private final Provider<Repository<String, KeyValue>> store;
    private final Provider<FollowNotificationManager> notifier;
    /**
     * Provides the AnalyticsTracker, which is passed sixth to FollowManager.
     */
    private final Provider<AnalyticsTracker> subscriptionStore;
    private final Provider<SubscriberSupport> appSupportService;


    private FollowServiceFactory(Provider<AppConfig> settings, Provider<ShareServiceRepository> repository, Provider<FollowSubscriberService> subscriberService, Provider<Repository<String, KeyValue>> store, Provider<FollowNotificationManager> notifier, Provider<AnalyticsTracker> subscriptionStore, Provider<SubscriberSupport> appSupportService) {
        this.settings = settings;
        this.repository = repository;
        this.subscriberService = subscriberService;
        this.store = store;
        this.notifier = notifier;
        this.subscriptionStore = subscriptionStore;
        this.appSupportService = appSupportService;
    }

    /**
     * Arguments are stored in the order received, and get() passes them to FollowManager in that
     * same order, so any reordering here must match the FollowManager constructor.
     */
    public static FollowServiceFactory create(Provider<AppConfig> settings, Provider<ShareServiceRepository> repository, Provider<FollowSubscriberService> subscriberService, Provider<Repository<String, KeyValue>> store, Provider<FollowNotificationManager> notifier, Provider<AnalyticsTracker> subscriptionStore, Provider<SubscriberSupport> appSupportService) {
        return new FollowServiceFactory(settings, repository, subscriberService, store, notifier, subscriptionStore, appSupportService);
    }

    @Override
    public final FollowManager get() {
        // Java evaluates the arguments left to right, so settings.get() runs first and
        // appSupportService.get() last.
        return new FollowManager(settings.get(), repository.get(), subscriberService.get(), store.get(), notifier.get(), subscriptionStore.get(), appSupportService.get());
    }
}
