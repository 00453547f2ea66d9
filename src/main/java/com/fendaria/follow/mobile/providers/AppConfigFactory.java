package com.fendaria.follow.mobile.providers;

import android.content.Context;

import com.fendaria.follow.mobile.database.DatabaseMigrator;
import com.fendaria.follow.TokenCipher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the TokenCipher built from the context and the DatabaseMigrator; fields are unset here
 * and must be populated before get().
 */
public final class AppConfigFactory implements Factory {
  private  AppModule module;

  private  Provider<Context> contextProvider;

  private  Provider<DatabaseMigrator> configProvider;

  @Override
  public final Object get() {
    return provideAppConfig(module, contextProvider.get(), configProvider.get());
  }

  /**
   * The module instance is ignored because createEncryptedStore is static on AppModule.
   */
  public static TokenCipher provideAppConfig(
      AppModule instance, Context context, DatabaseMigrator config) {
    return Preconditions.checkNotNull(
        AppModule.INSTANCE.createEncryptedStore(context, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
