/*
 * Dagger factory that returns a new ActivityProvider, built with no arguments, on each get(). The
 * factory is obtained through create() and needs only the AppModule.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.factory.ActivityProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentationNotifierFactory implements Factory {
  private final AppModule module;

  private PresentationNotifierFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    // A constructor result is never null, so this check cannot fire.
    return Preconditions.checkNotNull(
        new ActivityProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresentationNotifierFactory create(AppModule module) {
    return new PresentationNotifierFactory(module);
  }
}
