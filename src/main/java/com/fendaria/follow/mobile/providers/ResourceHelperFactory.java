/*
 * Dagger factory that builds a new AlertSoundPlayer around the injected Context on each get(). The
 * Context is resolved per call and passed straight to the constructor.
 */
package com.fendaria.follow.mobile.providers;

import android.content.Context;

import com.fendaria.follow.presentation.utils.AlertSoundPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourceHelperFactory implements Factory {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private ResourceHelperFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // A constructor result is never null, so this check cannot fire.
    return Preconditions.checkNotNull(
        new AlertSoundPlayer(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ResourceHelperFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new ResourceHelperFactory(module, contextProvider);
  }
}
