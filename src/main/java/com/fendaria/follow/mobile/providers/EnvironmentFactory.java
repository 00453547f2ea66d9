package com.fendaria.follow.mobile.providers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import env.Environment;

/**
 * Dagger factory for the environment object; each get() builds a fresh Environment rather than caching
 * one.
 */
public final class EnvironmentFactory implements Factory {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private EnvironmentFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // The context is requested but not needed to build the environment.
    contextProvider.get();
    // checkNotNull turns a null result into an immediate failure at injection time instead of a
    // later null dereference.
    return Preconditions.checkNotNull(
        new Environment(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EnvironmentFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new EnvironmentFactory(module, contextProvider);
  }
}
