/*
 * Dagger factory that builds a RealmSharerDatabase from a RealmDb and an ApiClient. It resolves
 * both providers on every get() call and wraps them in a new instance each time.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.database.realm.RealmDb;
import com.fendaria.follow.database.realm.display.RealmSharerDatabase;
import com.fendaria.follow.util.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RealmDataStoreFactory implements Factory {
  private final AppModule module;

  private final Provider<RealmDb> realmDbProvider;

  private final Provider<ApiClient> executorProvider;

  /**
   * Private, so create() is the entry point; its arguments arrive in the same order as this
   * constructor's.
   */
  private RealmDataStoreFactory(
      AppModule module,
      Provider<RealmDb> realmDbProvider,
      Provider<ApiClient> executorProvider) {
    this.module = module;
    this.realmDbProvider = realmDbProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public final Object get() {
    // Java evaluates constructor arguments left to right, so the RealmDb is resolved before the
    // ApiClient. If the RealmDb provider throws, the ApiClient provider is never called.
    return Preconditions.checkNotNull(
        new RealmSharerDatabase(realmDbProvider.get(), executorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes Providers rather than values, so calling this resolves nothing; resolution happens on
   * each get().
   */
  public static RealmDataStoreFactory create(
      AppModule module,
      Provider<RealmDb> realmDbProvider,
      Provider<ApiClient> executorProvider) {
    return new RealmDataStoreFactory(module, realmDbProvider, executorProvider);
  }
}
