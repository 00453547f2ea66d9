/*
 * Dagger factory for a Condition. get() resolves a Context and hands it to provideContextService,
 * which calls createConnectivityChecker on the AppModule singleton on every call.
 */
package com.fendaria.follow.mobile.providers;

import android.content.Context;

import com.fendaria.follow.util.Condition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the connectivity Condition.
 */
public final class AppContextFactory implements Factory {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppContextFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return provideContextService(module, contextProvider.get());
  }

  public static Condition provideContextService(
      AppModule instance, Context context) {
    // A null from createConnectivityChecker surfaces here as a NullPointerException carrying the
    // message below, instead of being injected.
    return Preconditions.checkNotNull(
        AppModule.INSTANCE.createConnectivityChecker(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
