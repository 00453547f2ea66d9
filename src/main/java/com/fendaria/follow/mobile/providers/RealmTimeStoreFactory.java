/*
 * Dagger factory for a RealmBulkDataStore that combines a RealmDb, a Gson and a TimeSource. get()
 * resolves all three providers and builds a new store each time. create() is the way to obtain the
 * factory.
 */
package com.fendaria.follow.mobile.providers;

import com.google.gson.Gson;

import com.fendaria.follow.database.realm.RealmDb;
import com.fendaria.follow.database.realm.bulk.RealmBulkDataStore;
import com.fendaria.follow.provider.TimeSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RealmTimeStoreFactory implements Factory {
  private final AppModule module;

  private final Provider<RealmDb> realmDbProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<TimeSource> timeSourceProvider;

  private RealmTimeStoreFactory(
      AppModule module,
      Provider<RealmDb> realmDbProvider,
      Provider<Gson> gsonProvider,
      Provider<TimeSource> timeSourceProvider) {
    this.module = module;
    this.realmDbProvider = realmDbProvider;
    this.gsonProvider = gsonProvider;
    this.timeSourceProvider = timeSourceProvider;
  }

  @Override
  public final Object get() {
    // Arguments resolve left to right: RealmDb, then Gson, then TimeSource. If the RealmDb
    // provider throws, Gson and TimeSource are never requested.
    return Preconditions.checkNotNull(
        new RealmBulkDataStore(
            realmDbProvider.get(), gsonProvider.get(), timeSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Parameters follow the constructor order: database, Gson, then time source. All three are
   * Providers, so nothing is resolved until get().
   */
  public static RealmTimeStoreFactory create(
      AppModule module,
      Provider<RealmDb> realmDbProvider,
      Provider<Gson> gsonProvider,
      Provider<TimeSource> timeSourceProvider) {
    return new RealmTimeStoreFactory(module, realmDbProvider, gsonProvider, timeSourceProvider);
  }
}
