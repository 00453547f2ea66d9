/*
 * Dagger factory that wraps the provided RealmDb in a new RealmUnitOfWorkFactoryProvider on every
 * get() call. The database is resolved per call, so whether instances share it depends on how
 * RealmDb is bound.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.database.realm.RealmDb;
import com.fendaria.follow.database.realm.RealmUnitOfWorkFactoryProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RealmGatewayFactory implements Factory {
  private final AppModule module;

  private final Provider<RealmDb> realmDbProvider;

  private RealmGatewayFactory(AppModule module, Provider<RealmDb> realmDbProvider) {
    this.module = module;
    this.realmDbProvider = realmDbProvider;
  }

  @Override
  public final Object get() {
    // A constructor result is never null, so this check cannot fire.
    return Preconditions.checkNotNull(
        new RealmUnitOfWorkFactoryProvider(realmDbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RealmGatewayFactory create(
      AppModule module, Provider<RealmDb> realmDbProvider) {
    return new RealmGatewayFactory(module, realmDbProvider);
  }
}
