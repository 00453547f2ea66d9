/*
 * Supplies NotificationPresenter instances for dependency injection. create is the only public way
 * to build the factory, and it keeps nine providers without calling them. On each get, six
 * providers feed the presenter's constructor and three more fill the public fields appCompat,
 * legal and productOverview. Every call therefore returns a new presenter built from freshly
 * requested dependencies.
 */
package com.fendaria.follow.presentation.factory;

import android.content.Context;

import com.fendaria.appsupport.SubscriberSupport.AppFlags;
import com.fendaria.bulk.AppCompatValidityManager;
import com.fendaria.follow.UserAcceptanceManager;
import com.fendaria.follow.presentation.utils.AlertSoundPlayer;
import com.fendaria.follow.storage.SharerStore;
import com.fendaria.follow.util.ApiClient;
import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PresenterFactory implements Factory {
    private final Provider<ApiClient> apiClientProvider;
    private final Provider<Context> contextProvider;
    private final Provider<AlertSoundPlayer> alertSoundPlayerProvider;
    private final Provider<SharerStore> sharerStoreProvider;
    /**
     * Holds an ActivityProvider despite its name; it is the fifth constructor argument in get.
     */
    private final Provider<ActivityProvider> notificationControllerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<AppCompatValidityManager> bulkDataProvider;
    private final Provider<UserAcceptanceManager> userProvider;
    private final Provider<AppFlags> appSupportProvider;

    private PresenterFactory(Provider<ApiClient> apiClientProvider, Provider<Context> contextProvider,
            Provider<AlertSoundPlayer> alertSoundPlayerProvider, Provider<SharerStore> sharerStoreProvider,
            Provider<ActivityProvider> notificationControllerProvider, Provider<Gson> gsonProvider,
            Provider<AppCompatValidityManager> bulkDataProvider, Provider<UserAcceptanceManager> userProvider,
            Provider<AppFlags> appSupportProvider) {
        this.apiClientProvider = apiClientProvider;
        this.contextProvider = contextProvider;
        this.alertSoundPlayerProvider = alertSoundPlayerProvider;
        this.sharerStoreProvider = sharerStoreProvider;
        this.notificationControllerProvider = notificationControllerProvider;
        this.gsonProvider = gsonProvider;
        this.bulkDataProvider = bulkDataProvider;
        this.userProvider = userProvider;
        this.appSupportProvider = appSupportProvider;
    }

    /**
     * Stores the providers as given. None is asked for a value until get runs, so a provider that
     * would fail only fails when a presenter is requested.
     */
    public static PresenterFactory create(Provider<ApiClient> apiClientProvider, Provider<Context> contextProvider,
            Provider<AlertSoundPlayer> alertSoundPlayerProvider, Provider<SharerStore> sharerStoreProvider,
            Provider<ActivityProvider> notificationControllerProvider, Provider<Gson> gsonProvider,
            Provider<AppCompatValidityManager> bulkDataProvider, Provider<UserAcceptanceManager> userProvider,
            Provider<AppFlags> appSupportProvider) {
        return new PresenterFactory(apiClientProvider, contextProvider, alertSoundPlayerProvider, sharerStoreProvider,
                notificationControllerProvider, gsonProvider, bulkDataProvider, userProvider, appSupportProvider);
    }

    @Override
    public final Object get() {
        // Constructor arguments are evaluated left to right, so apiClientProvider is asked first
        // and gsonProvider sixth. The field providers are asked only once construction succeeds.
        NotificationPresenter presenter = new NotificationPresenter(this.apiClientProvider.get(), this.contextProvider.get(),
                this.alertSoundPlayerProvider.get(), this.sharerStoreProvider.get(),
                this.notificationControllerProvider.get(), this.gsonProvider.get());
        // These three are assigned as fields after construction, so the presenter's constructor
        // cannot yet see appCompat, legal or productOverview.
        presenter.appCompat = this.bulkDataProvider.get();
        presenter.legal = this.userProvider.get();
        presenter.productOverview = this.appSupportProvider.get();
        // The presenter is returned only with all three fields set. An exception from any provider
        // leaves get without returning, so no partly filled presenter escapes.
        return presenter;
    }
}
