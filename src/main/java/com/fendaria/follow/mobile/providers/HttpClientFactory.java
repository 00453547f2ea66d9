/*
 * Dagger factory that builds a fresh OkHttpClient on each get() call and hands it out as Object.
 * The factory is obtained only through create().
 */
package com.fendaria.follow.mobile.providers;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpClientFactory implements Factory {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private HttpClientFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * No client is kept between calls, so each call yields a separate client with its own connection
   * pool and dispatcher.
   */
  @Override
  public final Object get() {
    // The context is requested but not used by the client.
    contextProvider.get();
    // Three five-second timeouts on the builder.
    OkHttpClient client = new OkHttpClient.Builder()
        .connectTimeout(5L, TimeUnit.SECONDS)
        .readTimeout(5L, TimeUnit.SECONDS)
        .writeTimeout(5L, TimeUnit.SECONDS)
        .build();
    // With these limits, a connect that exceeds five seconds, or a read or write that stalls for
    // five seconds, fails with an IOException from OkHttp instead of waiting indefinitely.
    return Preconditions.checkNotNull(
        client,
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpClientFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new HttpClientFactory(module, contextProvider);
  }
}
