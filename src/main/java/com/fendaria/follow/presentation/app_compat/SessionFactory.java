/*
 * Supplies ActivityLifecycleTracker instances for dependency injection. It holds nine providers,
 * which it can only receive through the static create method because the constructor is private.
 * Each get call asks every provider once and passes the nine results straight to a new tracker. No
 * state is kept between calls beyond the providers themselves, so two get calls yield two distinct
 * trackers.
 */
package com.fendaria.follow.presentation.app_compat;

import com.fendaria.appsupport.SubscriberSupport.AppFlags;
import com.fendaria.bulk.AppCompatValidityManager;
import com.fendaria.follow.AnalyticsTracker;
import com.fendaria.follow.UserAcceptanceManager;
import com.fendaria.follow.internal.network.ServerClock;
import com.fendaria.follow.mapping.KeyValue;
import com.fendaria.follow.presentation.utils.bulkdata.BulkDataUtil;
import com.fendaria.follow.provider.TimeSource;
import com.fendaria.follow.storage.Repository;
import com.fendaria.follow.storage.SharerStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SessionFactory implements Factory {
    private final Provider<ServerClock> internalProvider;
    private final Provider<SharerStore> dataProvider;
    private final Provider<AppFlags> appSupportProvider;
    private final Provider<UserAcceptanceManager> userProvider;
    private final Provider<AppCompatValidityManager> bulkDataProvider;
    private final Provider<TimeSource> settingsProvider;
    private final Provider<BulkDataUtil> bulkDataUtilProvider;
    /**
     * The declared Provider type, not the field name, says what each field supplies:
     * settingsProvider yields a TimeSource and clockProvider an AnalyticsTracker.
     */
    private final Provider<Repository<String, KeyValue>> cacheProvider;
    private final Provider<AnalyticsTracker> clockProvider;

    private SessionFactory(Provider<ServerClock> internalProvider, Provider<SharerStore> dataProvider,
            Provider<AppFlags> appSupportProvider, Provider<UserAcceptanceManager> userProvider,
            Provider<AppCompatValidityManager> bulkDataProvider, Provider<TimeSource> settingsProvider,
            Provider<BulkDataUtil> bulkDataUtilProvider, Provider<Repository<String, KeyValue>> cacheProvider,
            Provider<AnalyticsTracker> clockProvider) {
        this.internalProvider = internalProvider;
        this.dataProvider = dataProvider;
        this.appSupportProvider = appSupportProvider;
        this.userProvider = userProvider;
        this.bulkDataProvider = bulkDataProvider;
        this.settingsProvider = settingsProvider;
        this.bulkDataUtilProvider = bulkDataUtilProvider;
        this.cacheProvider = cacheProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * This is the only way to obtain a factory from outside the class. It stores the providers
     * without calling any of them, so no dependency is built until get runs.
     */
    public static SessionFactory create(Provider<ServerClock> internalProvider, Provider<SharerStore> dataProvider,
            Provider<AppFlags> appSupportProvider, Provider<UserAcceptanceManager> userProvider,
            Provider<AppCompatValidityManager> bulkDataProvider, Provider<TimeSource> settingsProvider,
            Provider<BulkDataUtil> bulkDataUtilProvider, Provider<Repository<String, KeyValue>> cacheProvider,
            Provider<AnalyticsTracker> clockProvider) {
        return new SessionFactory(internalProvider, dataProvider, appSupportProvider, userProvider, bulkDataProvider,
                settingsProvider, bulkDataUtilProvider, cacheProvider, clockProvider);
    }

    @Override
    public final Object get() {
        // Arguments are evaluated left to right, so providers are asked in field order,
        // ServerClock first and AnalyticsTracker last. If one throws, the tracker is not built and
        // the later providers are not called.
        return new ActivityLifecycleTracker(this.internalProvider.get(), this.dataProvider.get(), this.appSupportProvider.get(), this.userProvider.get(), this.bulkDataProvider.get(), this.settingsProvider.get(), this.bulkDataUtilProvider.get(), this.cacheProvider.get(), this.clockProvider.get());
    }
}
