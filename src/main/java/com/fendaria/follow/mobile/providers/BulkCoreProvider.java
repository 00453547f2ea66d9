/*
 * A Dagger factory that turns the injected RealmBulkDataStore into a RepoPackageStore by handing
 * it to AppModule.INSTANCE.createBulkDataStore. get fetches a store from its provider on each call
 * and delegates to the static provideBulkCore, which can also be called directly with a store.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.bulk.core.repo.RepoPackageStore;
import com.fendaria.follow.database.realm.bulk.RealmBulkDataStore;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BulkCoreProvider implements Factory {
    private final AppModule module;
    private final Provider<RealmBulkDataStore> realmBulkDataPersistenceProvider;

    private BulkCoreProvider(AppModule module, Provider<RealmBulkDataStore> realmBulkDataPersistenceProvider) {
        this.module = module;
        this.realmBulkDataPersistenceProvider = realmBulkDataPersistenceProvider;
    }

    public static BulkCoreProvider create(AppModule appModule, Provider<RealmBulkDataStore> realmBulkDataPersistenceProvider) {
        return new BulkCoreProvider(appModule, realmBulkDataPersistenceProvider);
    }

    public static RepoPackageStore provideBulkCore(AppModule appModule, RealmBulkDataStore realmBulkDataPersistence) {
        // Dagger's checkNotNull throws NullPointerException with this message if
        // createBulkDataStore returns null.
        return (RepoPackageStore) Preconditions.checkNotNull(AppModule.INSTANCE.createBulkDataStore(realmBulkDataPersistence), (String) "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final Object get() {
        return provideBulkCore(this.module, this.realmBulkDataPersistenceProvider.get());
    }
}
