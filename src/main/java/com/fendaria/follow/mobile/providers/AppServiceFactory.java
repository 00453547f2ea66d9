/*
 * Dagger factory that supplies an AnalyticsSink built from a Context, an ActivityProvider and a
 * BulkDataUtil. The constructor is private, so callers obtain the factory through create(). get()
 * resolves the three providers in that order and forwards them to the static provideAnalyticsSink.
 * That method delegates to createEventLogger on the AppModule singleton and rejects a null result.
 */
package com.fendaria.follow.mobile.providers;

import android.content.Context;

import com.fendaria.follow.AnalyticsSink;
import com.fendaria.follow.presentation.factory.ActivityProvider;
import com.fendaria.follow.presentation.utils.bulkdata.BulkDataUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppServiceFactory implements Factory {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ActivityProvider> presenterProvider;

  private final Provider<BulkDataUtil> bulkDataProvider;

  /**
   * Only stores the providers; nothing is resolved until get(), so building the factory triggers
   * no dependency construction.
   */
  private AppServiceFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<ActivityProvider> presenterProvider,
      Provider<BulkDataUtil> bulkDataProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
    this.bulkDataProvider = bulkDataProvider;
  }

  @Override
  public final Object get() {
    // Arguments are evaluated left to right: Context, then ActivityProvider, then BulkDataUtil. If
    // an earlier provider throws, the later ones are never asked.
    return provideAnalyticsSink(
        module, contextProvider.get(), presenterProvider.get(), bulkDataProvider.get());
  }

  public static AppServiceFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<ActivityProvider> presenterProvider,
      Provider<BulkDataUtil> bulkDataProvider) {
    return new AppServiceFactory(module, contextProvider, presenterProvider, bulkDataProvider);
  }

  /**
   * Being static, this can be called with already-resolved values and needs no factory instance.
   */
  public static AnalyticsSink provideAnalyticsSink(
      AppModule instance, Context context, ActivityProvider activityProvider, BulkDataUtil bulkDataUtil) {
    return Preconditions.checkNotNull(
        AppModule.INSTANCE.createEventLogger(context, activityProvider, bulkDataUtil),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
