/*
 * Dagger factory that assembles the NotificationListener from six dependencies: a
 * FollowNotificationManager, the string-keyed KeyValue repository, an ApiClient, a Context, a
 * BulkDataUtil and an AnalyticsTracker. get() resolves each provider in that order and forwards
 * the values to the static providePresenter. providePresenter calls createPushMessagingProvider on
 * the AppModule singleton. A null result becomes a NullPointerException rather than being
 * injected.
 */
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
 * Provides the NotificationListener.
 */
public final class PresentationFactory implements Factory {
  private final AppModule module;

  private final Provider<FollowNotificationManager> subscriberProvider;

  private final Provider<Repository<String, KeyValue>> keyValueProvider;

  private final Provider<ApiClient> executorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BulkDataUtil> bulkDataProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * The constructor only stores the seven arguments. No provider is called until get(), so
   * creating the factory builds none of the listener's dependencies.
   */
  public PresentationFactory(AppModule module, Provider<FollowNotificationManager> subscriberProvider,
      Provider<Repository<String, KeyValue>> keyValueProvider, Provider<ApiClient> executorProvider,
      Provider<Context> contextProvider, Provider<BulkDataUtil> bulkDataProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.subscriberProvider = subscriberProvider;
    this.keyValueProvider = keyValueProvider;
    this.executorProvider = executorProvider;
    this.contextProvider = contextProvider;
    this.bulkDataProvider = bulkDataProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final Object get() {
    // Arguments are evaluated left to right, which fixes the order in which the six dependencies
    // are created. Reordering them changes that sequence, and an exception from one provider stops
    // the ones after it.
    return providePresenter(module, subscriberProvider.get(), keyValueProvider.get(), executorProvider.get(), contextProvider.get(), bulkDataProvider.get(), analyticsProvider.get());
  }

  /**
   * Being static, this lets a caller that already holds the six resolved values build the listener
   * without a factory instance.
   */
  public static NotificationListener providePresenter(
      AppModule instance, FollowNotificationManager subscriber, Repository<String, KeyValue> keyValueStore, ApiClient executor, Context context, BulkDataUtil bulkDataUtil, AnalyticsTracker analyticsProvider) {
    // checkNotNull turns a null from createPushMessagingProvider into a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        AppModule.INSTANCE.createPushMessagingProvider(subscriber, keyValueStore, executor, context, bulkDataUtil, analyticsProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
