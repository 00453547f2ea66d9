/*
 * Dagger factory that opens a RealmDb for the injected Context and builds a new RealmDb on each
 * get(). Several other factories in this package take a Provider<RealmDb> as their input.
 */
package com.fendaria.follow.mobile.providers;

import android.content.Context;

import com.fendaria.follow.database.realm.RealmDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RealmDatabaseFactory implements Factory {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private RealmDatabaseFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * The Context is resolved on every call and passed straight to the RealmDb constructor.
   */
  @Override
  public final Object get() {
    // The false flag is a fixed argument to RealmDb; changing it changes every
    // database consumer.
    return Preconditions.checkNotNull(
        new RealmDb(contextProvider.get(), false),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The constructor is private, so this is the only way to obtain the factory.
   */
  public static RealmDatabaseFactory create(AppModule module, Provider<Context> contextProvider) {
    return new RealmDatabaseFactory(module, contextProvider);
  }
}
