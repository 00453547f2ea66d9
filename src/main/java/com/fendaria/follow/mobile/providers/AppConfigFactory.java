/*
 * Dagger factory that supplies a TokenCipher. get() resolves a Context and a DatabaseMigrator from
 * their providers, then passes both to the static provideAppConfig. That method calls
 * createEncryptedStore on the AppModule singleton and refuses a null result. This class keeps no
 * instance between calls, so every get() reaches createEncryptedStore again.
 */
package com.fendaria.follow.mobile.providers;

import android.content.Context;

import com.fendaria.follow.mobile.database.DatabaseMigrator;
import com.fendaria.follow.TokenCipher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the TokenCipher built from the context and the DatabaseMigrator.
 */
public final class AppConfigFactory implements Factory {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DatabaseMigrator> configProvider;

  public AppConfigFactory(AppModule module, Provider<Context> contextProvider,
      Provider<DatabaseMigrator> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public final Object get() {
    return provideAppConfig(module, contextProvider.get(), configProvider.get());
  }

  public static TokenCipher provideAppConfig(
      AppModule instance, Context context, DatabaseMigrator config) {
    // checkNotNull throws NullPointerException with this message if createEncryptedStore returns
    // null, so an injection site never receives a null cipher.
    return Preconditions.checkNotNull(
        AppModule.INSTANCE.createEncryptedStore(context, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
