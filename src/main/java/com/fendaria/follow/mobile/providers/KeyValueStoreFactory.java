/*
 * Dagger factory that wraps the RealmDb from its provider in a new RealmKeyValueStore on each
 * get(). create() is the only way to build the factory.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.database.realm.RealmDb;
import com.fendaria.follow.database.realm.RealmKeyValueStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KeyValueStoreFactory implements Factory {
  private final AppModule module;

  private final Provider<RealmDb> realmDbProvider;

  private KeyValueStoreFactory(AppModule module, Provider<RealmDb> realmDbProvider) {
    this.module = module;
    this.realmDbProvider = realmDbProvider;
  }

  @Override
  public final Object get() {
    // The RealmDb is resolved inside the constructor call on every get(). Whether stores share one
    // database object therefore depends on how the RealmDb binding is scoped.
    return Preconditions.checkNotNull(
        new RealmKeyValueStore(realmDbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static KeyValueStoreFactory create(
      AppModule module, Provider<RealmDb> realmDbProvider) {
    return new KeyValueStoreFactory(module, realmDbProvider);
  }
}
