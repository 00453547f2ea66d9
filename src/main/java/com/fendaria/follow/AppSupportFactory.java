/*
 * Supplies a SubscriberSupport built from a share-service repository and a key-value store, each
 * taken from its own Provider. Nothing is cached: every get() builds a new instance and asks both
 * providers again.
 */
package com.fendaria.follow;

import com.fendaria.appsupport.SubscriberSupport;
import com.fendaria.common.service.core.api.ShareServiceRepository;
import com.fendaria.follow.mapping.KeyValue;
import com.fendaria.follow.storage.Repository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AppSupportFactory implements Factory {

    private final Provider<ShareServiceRepository> repository;
    private final Provider<Repository<String, KeyValue>> store;

    private AppSupportFactory(Provider<ShareServiceRepository> repository, Provider<Repository<String, KeyValue>> store) {
        this.repository = repository;
        this.store = store;
    }

    /**
     * The only way to construct the factory, since the constructor is private; the providers are
     * stored as given, without null checks.
     */
    public static AppSupportFactory create(Provider<ShareServiceRepository> repository, Provider<Repository<String, KeyValue>> store) {
        return new AppSupportFactory(repository, store);
    }

    @Override
    public final SubscriberSupport get() {
        return new SubscriberSupport(repository.get(), store.get());
    }
}
