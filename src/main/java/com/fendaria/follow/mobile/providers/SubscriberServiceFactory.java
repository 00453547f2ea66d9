/*
 * Dagger factory that configures the share service repository and wraps a
 * FollowSubscriberServiceImpl in a FollowSubscriberDelegate. On each get() it resolves the Context
 * and the repository, and sets the repository's host name, app id and public key index. It then
 * builds the service with the notification service type read from Environment's static method. The
 * repository is changed in place, so any other holder of the same ShareServiceRepository instance
 * sees these settings.
 */
package com.fendaria.follow.mobile.providers;

import android.content.Context;

import com.fendaria.common.service.core.api.ShareServiceRepository;
import com.fendaria.common.service.core.model.PublicKeyIndex;
import com.fendaria.follow.FollowSubscriberDelegate;
import com.fendaria.follow.FollowSubscriberServiceImpl;
import com.fendaria.follow.mobile.BuildConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import env.Environment;

public final class SubscriberServiceFactory implements Factory {
  /**
   * Held as a BulkDataTasks, unlike the AppModule held by most factories in this package.
   */
  private final BulkDataTasks module;

  private final Provider<Context> contextProvider;

  private final Provider<ShareServiceRepository> repositoryProvider;

  private final Provider<Environment> environmentProvider;

  private SubscriberServiceFactory(
      BulkDataTasks module,
      Provider<Context> contextProvider,
      Provider<ShareServiceRepository> repositoryProvider,
      Provider<Environment> environmentProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public final Object get() {
    // Context and repository are resolved before any configuration, so a failing provider leaves
    // the repository untouched.
    Context context = contextProvider.get();
    ShareServiceRepository repository = repositoryProvider.get();
    // The environment provider is called only for its side effects; the service uses Environment.getNotificationServiceType()
    // instead of this result.
    environmentProvider.get();
    // Host name and app id are set before the key index and before the service is constructed, so
    // the service receives a repository that is already configured. These setters run on every
    // get(), overwriting any earlier values.
    repository.setHostName("https://share2.example/");
    repository.setAppId("00000000-0000-0000-0000-000000000000");
    // The staging flag is only unboxed; the production key index is always used.
    Boolean isStaging = BuildConfig.IS_STAGING;
    isStaging.booleanValue();
    repository.setPublicKeyIndex(PublicKeyIndex.Production);
    // The impl receives the Context, the static notification service type and the configured
    // repository. The delegate wraps it, and only the delegate is returned.
    return Preconditions.checkNotNull(
        new FollowSubscriberDelegate(
            new FollowSubscriberServiceImpl(context, Environment.getNotificationServiceType(), repository)),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Accepts Providers only, so calling this resolves nothing and sets nothing on the repository;
   * that happens in get().
   */
  public static SubscriberServiceFactory create(
      BulkDataTasks module,
      Provider<Context> contextProvider,
      Provider<ShareServiceRepository> repositoryProvider,
      Provider<Environment> environmentProvider) {
    return new SubscriberServiceFactory(module, contextProvider, repositoryProvider, environmentProvider);
  }
}
