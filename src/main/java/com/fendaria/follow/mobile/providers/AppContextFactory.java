package com.fendaria.follow.mobile.providers;

import android.content.Context;

import com.fendaria.follow.util.Condition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the connectivity Condition; module and contextProvider are never assigned here, so
 * get() depends on them being set elsewhere.
 */
public final class AppContextFactory implements Factory {
  private  AppModule module;

  private  Provider<Context> contextProvider;

  @Override
  public final Object get() {
    return provideContextService(module, contextProvider.get());
  }

  /**
   * The module instance is ignored because connectivityChecker is static on AppModule.
   */
  public static Condition provideContextService(
      AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        AppModule.INSTANCE.createConnectivityChecker(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
