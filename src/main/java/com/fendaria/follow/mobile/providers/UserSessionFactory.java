/*
 * Dagger factory that assembles a FollowNotificationManager from a subscriber service, the
 * string-keyed KeyValue repository, a notification presenter, a time source and an analytics
 * tracker. get() resolves each provider into a local in a fixed order. It then passes those
 * values, plus the notification service type from Environment's static method, to the manager's
 * constructor. The factory is built only through create(), which takes the same seven arguments in
 * the same order as the private constructor.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.AnalyticsTracker;
import com.fendaria.follow.FollowNotificationManager;
import com.fendaria.follow.NotificationAcknowledger;
import com.fendaria.follow.core.api.FollowSubscriberService;
import com.fendaria.follow.mapping.KeyValue;
import com.fendaria.follow.presentation.factory.NotificationPresenter;
import com.fendaria.follow.provider.TimeSource;
import com.fendaria.follow.storage.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import env.Environment;

public final class UserSessionFactory implements Factory {
  /**
   * Held as a BulkDataTasks, like the one in SubscriberServiceFactory, rather than the AppModule
   * used by most factories here.
   */
  private final BulkDataTasks module;

  private final Provider<FollowSubscriberService> subscriberServiceProvider;

  private final Provider<Repository<String, KeyValue>> keyValueProvider;

  private final Provider<NotificationPresenter> notifierProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<TimeSource> timeMediatorProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Only stores the providers. No dependency is resolved until get(), so building the factory has
   * no side effects on the graph.
   */
  private UserSessionFactory(
      BulkDataTasks module,
      Provider<FollowSubscriberService> subscriberServiceProvider,
      Provider<Repository<String, KeyValue>> keyValueProvider,
      Provider<NotificationPresenter> notifierProvider,
      Provider<Environment> environmentProvider,
      Provider<TimeSource> timeMediatorProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.subscriberServiceProvider = subscriberServiceProvider;
    this.keyValueProvider = keyValueProvider;
    this.notifierProvider = notifierProvider;
    this.environmentProvider = environmentProvider;
    this.timeMediatorProvider = timeMediatorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final Object get() {
    // Every dependency is resolved into a local before the manager constructor runs. An exception
    // from any provider therefore happens before a manager exists, and providers later in the
    // sequence are not called.
    FollowSubscriberService subscriberService = subscriberServiceProvider.get();
    Repository<String, KeyValue> keyValueRepository = keyValueProvider.get();
    NotificationPresenter notifier = notifierProvider.get();
    // Resolved but discarded; the manager receives Environment.getNotificationServiceType() rather than this provider's value.
    environmentProvider.get();
    // The time source and analytics tracker are resolved after the environment call, keeping the
    // resolution order the same as the field order.
    TimeSource timeMediator = timeMediatorProvider.get();
    AnalyticsTracker analyticsTracker = analyticsProvider.get();
    // The notifier is cast to NotificationAcknowledger, so a NotificationPresenter that does not implement
    // it throws ClassCastException here.
    return Preconditions.checkNotNull(
        new FollowNotificationManager(
            subscriberService,
            keyValueRepository,
            (NotificationAcknowledger) notifier,
            Environment.getNotificationServiceType(),
            timeMediator,
            analyticsTracker),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The argument order must match the private constructor exactly. Two parameters share the
   * Provider type with different type arguments, and swapping them would not compile, but
   * same-typed additions would need care.
   */
  public static UserSessionFactory create(
      BulkDataTasks module,
      Provider<FollowSubscriberService> subscriberServiceProvider,
      Provider<Repository<String, KeyValue>> keyValueProvider,
      Provider<NotificationPresenter> notifierProvider,
      Provider<Environment> environmentProvider,
      Provider<TimeSource> timeMediatorProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new UserSessionFactory(
        module,
        subscriberServiceProvider,
        keyValueProvider,
        notifierProvider,
        environmentProvider,
        timeMediatorProvider,
        analyticsProvider);
  }
}
