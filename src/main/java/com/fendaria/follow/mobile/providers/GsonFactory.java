/*
 * Dagger factory that builds a new Gson with default settings on every get() call. It is created
 * only through create().
 */
package com.fendaria.follow.mobile.providers;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory {
  private final AppModule module;

  private GsonFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    // A constructor result is never null, so this check cannot fire here.
    return Preconditions.checkNotNull(
        new Gson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GsonFactory create(AppModule module) {
    return new GsonFactory(module);
  }
}
