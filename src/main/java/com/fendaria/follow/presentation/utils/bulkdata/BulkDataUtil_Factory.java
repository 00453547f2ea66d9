/*
 * Builds BulkDataUtil objects for Dagger from eight dependency providers. The factory keeps one
 * Provider per constructor argument and resolves none of them until get() runs. Each get() asks
 * every provider for its current value and passes the eight results, in a fixed order, to the
 * BulkDataUtil constructor. create() wraps a set of providers in a new factory. provideInstance()
 * does the resolve-and-construct step without a factory instance, and newBulkDataUtil() constructs
 * from objects the caller has already resolved.
 */
package com.fendaria.follow.presentation.utils.bulkdata;

import dagger.internal.Factory;

import android.content.Context;

import com.fendaria.appsupport.SubscriberSupport;
import com.fendaria.bulk.BulkDataService;
import com.fendaria.bulk.core.repo.RepoPackageStore;
import com.fendaria.follow.util.ApiClient;
import com.fendaria.follow.AppConfig;
import com.fendaria.follow.mapping.KeyValue;
import com.fendaria.follow.storage.Repository;
import com.fendaria.follow.storage.SharerStore;

import javax.inject.Provider;

public final class BulkDataUtil_Factory implements Factory<BulkDataUtil> {
  /**
   * Providers are stored rather than their values, so a dependency that cannot be produced fails
   * when get() is called, not when the factory is built.
   */
  private final Provider<BulkDataService> bulkDataServiceProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<SubscriberSupport> subscriberSupportProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AppConfig> appConfigProvider;

  /**
   * The repository is typed by String keys and KeyValue values, and the provider must yield
   * exactly that parameterization.
   */
  private final Provider<Repository<String, KeyValue>> repositoryProvider;

  private final Provider<RepoPackageStore> repoPackageStoreProvider;

  private final Provider<SharerStore> sharerStoreProvider;

  /**
   * No argument is checked here; a null provider only shows up as a NullPointerException on the
   * first get().
   */
  public BulkDataUtil_Factory(Provider<BulkDataService> bulkDataServiceProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<SubscriberSupport> subscriberSupportProvider, Provider<Context> contextProvider,
      Provider<AppConfig> appConfigProvider, Provider<Repository<String, KeyValue>> repositoryProvider,
      Provider<RepoPackageStore> repoPackageStoreProvider,
      Provider<SharerStore> sharerStoreProvider) {
    this.bulkDataServiceProvider = bulkDataServiceProvider;
    this.apiClientProvider = apiClientProvider;
    this.subscriberSupportProvider = subscriberSupportProvider;
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
    this.repositoryProvider = repositoryProvider;
    this.repoPackageStoreProvider = repoPackageStoreProvider;
    this.sharerStoreProvider = sharerStoreProvider;
  }

  @Override
  public final BulkDataUtil get() {
    // get() delegates to the static provideInstance so that both entry points share a single
    // construction path.
    return provideInstance(
        bulkDataServiceProvider,
        apiClientProvider,
        subscriberSupportProvider,
        contextProvider,
        appConfigProvider,
        repositoryProvider,
        repoPackageStoreProvider,
        sharerStoreProvider);
  }

  public static BulkDataUtil provideInstance(
      Provider<BulkDataService> bulkDataServiceProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<SubscriberSupport> subscriberSupportProvider,
      Provider<Context> contextProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<Repository<String, KeyValue>> repositoryProvider,
      Provider<RepoPackageStore> repoPackageStoreProvider,
      Provider<SharerStore> sharerStoreProvider) {
    // Each provider is queried exactly once per new instance, left to right. The argument order
    // must match BulkDataUtil's constructor parameter order, since several neighbours share no
    // type that would catch a swap. Whether two BulkDataUtil objects share a dependency depends
    // only on what that provider returns on each call.
    return new BulkDataUtil(bulkDataServiceProvider.get(), apiClientProvider.get(), subscriberSupportProvider.get(), contextProvider.get(), appConfigProvider.get(), repositoryProvider.get(), repoPackageStoreProvider.get(), sharerStoreProvider.get());
  }

  /**
   * Equivalent to calling the constructor; it exists so callers can obtain the factory through a
   * static method.
   */
  public static BulkDataUtil_Factory create(Provider<BulkDataService> bulkDataServiceProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<SubscriberSupport> subscriberSupportProvider, Provider<Context> contextProvider,
      Provider<AppConfig> appConfigProvider, Provider<Repository<String, KeyValue>> repositoryProvider,
      Provider<RepoPackageStore> repoPackageStoreProvider,
      Provider<SharerStore> sharerStoreProvider) {
    return new BulkDataUtil_Factory(bulkDataServiceProvider, apiClientProvider, subscriberSupportProvider, contextProvider, appConfigProvider, repositoryProvider, repoPackageStoreProvider, sharerStoreProvider);
  }

  /**
   * Skips providers entirely: the caller supplies already-resolved dependencies in the same order
   * the constructor expects.
   */
  public static BulkDataUtil newBulkDataUtil(BulkDataService bulkDataService,
      ApiClient apiClient, SubscriberSupport subscriberSupport, Context context,
      AppConfig appConfig, Repository<String, KeyValue> repository,
      RepoPackageStore repoPackageStore, SharerStore sharerStore) {
    return new BulkDataUtil(bulkDataService, apiClient, subscriberSupport, context, appConfig, repository, repoPackageStore, sharerStore);
  }
}
