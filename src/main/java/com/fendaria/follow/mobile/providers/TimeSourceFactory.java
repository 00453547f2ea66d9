/*
 * Dagger factory that returns a new ServerClock, built with no arguments, on each get(). create()
 * needs only the AppModule.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.internal.network.ServerClock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimeSourceFactory implements Factory {
  private final AppModule module;

  private TimeSourceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    // A constructor result is never null, so this check cannot fire.
    return Preconditions.checkNotNull(
        new ServerClock(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TimeSourceFactory create(AppModule module) {
    return new TimeSourceFactory(module);
  }
}
