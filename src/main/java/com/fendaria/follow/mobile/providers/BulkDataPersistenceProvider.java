/*
 * A Dagger factory that exposes the injected RealmBulkDataStore as a UuidDeleter, returning the
 * very same object rather than wrapping it, so both injected types share one instance and its
 * state.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.storage.UuidDeleter;
import com.fendaria.follow.database.realm.bulk.RealmBulkDataStore;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;

public final class BulkDataPersistenceProvider implements Factory {
    private final AppModule module;
    private final Provider<RealmBulkDataStore> realmBulkDataPersistenceProvider;

    private BulkDataPersistenceProvider(AppModule module, Provider<RealmBulkDataStore> realmBulkDataPersistenceProvider) {
        this.module = module;
        this.realmBulkDataPersistenceProvider = realmBulkDataPersistenceProvider;
    }

    public static BulkDataPersistenceProvider create(AppModule appModule, Provider<RealmBulkDataStore> realmBulkDataPersistenceProvider) {
        return new BulkDataPersistenceProvider(appModule, realmBulkDataPersistenceProvider);
    }

    @Override
    public final Object get() {
        AppModule appModule = this.module;
        RealmBulkDataStore realmBulkDataPersistence = this.realmBulkDataPersistenceProvider.get();
        // Throws if the provider yields null, before the cast below runs.
        Intrinsics.checkParameterIsNotNull(realmBulkDataPersistence, "realmBulkDataPersistence");
        // The cast throws ClassCastException unless the store object implements UuidDeleter.
        return (UuidDeleter) Preconditions.checkNotNull((UuidDeleter) realmBulkDataPersistence, (String) "Cannot return null from a non-@Nullable @Provides method");
    }
}
