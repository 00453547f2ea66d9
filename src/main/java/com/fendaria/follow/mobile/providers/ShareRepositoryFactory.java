/*
 * Dagger factory that wraps the provided RealmDb in a new RealmShareRepository on every get()
 * call. The database is resolved per call, so whether repositories share one RealmDb depends on
 * how that binding is scoped.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.database.realm.RealmDb;
import com.fendaria.follow.database.realm.bulk.RealmShareRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShareRepositoryFactory implements Factory {
  private final AppModule module;

  private final Provider<RealmDb> realmDbProvider;

  private ShareRepositoryFactory(AppModule module, Provider<RealmDb> realmDbProvider) {
    this.module = module;
    this.realmDbProvider = realmDbProvider;
  }

  @Override
  public final Object get() {
    // A constructor result is never null, so this check cannot fire.
    return Preconditions.checkNotNull(
        new RealmShareRepository(realmDbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ShareRepositoryFactory create(
      AppModule module, Provider<RealmDb> realmDbProvider) {
    return new ShareRepositoryFactory(module, realmDbProvider);
  }
}
