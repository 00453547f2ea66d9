/*
 * Supplies an AnalyticsTracker wrapping whatever AnalyticsSink its single Provider returns,
 * building a new tracker on every get().
 */
package com.fendaria.follow;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SubscriptionStoreFactory implements Factory {
    private final Provider<AnalyticsSink> source;

    private SubscriptionStoreFactory(Provider<AnalyticsSink> source) {
        this.source = source;
    }

    /**
     * Static entry point, as the constructor is private; the provider is stored without a null
     * check.
     */
    public static SubscriptionStoreFactory create(Provider<AnalyticsSink> source) {
        return new SubscriptionStoreFactory(source);
    }

    @Override
    public final AnalyticsTracker get() {
        return new AnalyticsTracker(source.get());
    }
}
