/*
 * Supplies FollowInvitationManager instances from three Providers: the follow subscriber service,
 * a key-value store and an analytics tracker. Each get() resolves all three, left to right, and
 * builds a new manager, so any sharing of instances comes from the providers.
 */
package com.fendaria.follow;

import com.fendaria.follow.mapping.KeyValue;
import com.fendaria.follow.core.api.FollowSubscriberService;
import com.fendaria.follow.storage.Repository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SubscriberCoordinatorFactory implements Factory {
    private final Provider<FollowSubscriberService> subscriberService;
    private final Provider<Repository<String, KeyValue>> store;
    /**
     * Holds the AnalyticsTracker provider, passed last to FollowInvitationManager.
     */
    private final Provider<AnalyticsTracker> subscriptionStore;

    private SubscriberCoordinatorFactory(Provider<FollowSubscriberService> subscriberService, Provider<Repository<String, KeyValue>> store, Provider<AnalyticsTracker> subscriptionStore) {
        this.subscriberService = subscriberService;
        this.store = store;
        this.subscriptionStore = subscriptionStore;
    }

    /**
     * Static entry point, as the constructor is private; the arguments are kept without null
     * checks.
     */
    public static SubscriberCoordinatorFactory create(Provider<FollowSubscriberService> subscriberService, Provider<Repository<String, KeyValue>> store, Provider<AnalyticsTracker> subscriptionStore) {
        return new SubscriberCoordinatorFactory(subscriberService, store, subscriptionStore);
    }

    @Override
    public final FollowInvitationManager get() {
        return new FollowInvitationManager(subscriberService.get(), store.get(), subscriptionStore.get());
    }
}
