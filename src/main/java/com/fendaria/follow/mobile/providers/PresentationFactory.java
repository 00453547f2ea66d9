package com.fendaria.follow.mobile.providers;

import android.content.Context;

import com.fendaria.follow.AnalyticsTracker;
import com.fendaria.follow.FollowNotificationManager;
import com.fendaria.follow.mapping.KeyValue;
import com.fendaria.follow.presentation.factory.NotificationListener;
import com.fendaria.follow.presentation.utils.bulkdata.BulkDataUtil;
import com.fendaria.follow.storage.Repository;
import com.fendaria.follow.util.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the NotificationListener; all dependency fields are package-default and unset here, so
 * they must be populated before get().
 */
public final class PresentationFactory implements Factory {
  private  AppModule module;

  private  Provider<FollowNotificationManager> subscriberProvider;

  private  Provider<Repository<String, KeyValue>> keyValueProvider;

  private  Provider<ApiClient> executorProvider;

  private  Provider<Context> contextProvider;

  private  Provider<BulkDataUtil> bulkDataProvider;

  private  Provider<AnalyticsTracker> analyticsProvider;

  @Override
  public final Object get() {
    // All six providers are resolved in argument order before the handler is built, so any
    // provider failure stops creation.
    return providePresenter(module, subscriberProvider.get(), keyValueProvider.get(), executorProvider.get(), contextProvider.get(), bulkDataProvider.get(), analyticsProvider.get());
  }

  /**
   * Static so it can be called without a factory; the module argument is unused since
   * createNotificationHandler is static.
   */
  public static NotificationListener providePresenter(
      AppModule instance, FollowNotificationManager subscriber, Repository<String, KeyValue> keyValueStore, ApiClient executor, Context context, BulkDataUtil bulkDataUtil, AnalyticsTracker analyticsProvider) {
    return Preconditions.checkNotNull(
        AppModule.INSTANCE.createPushMessagingProvider(subscriber, keyValueStore, executor, context, bulkDataUtil, analyticsProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
