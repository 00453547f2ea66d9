/*
 * Supplies a BulkDataService by building a BulkDataTasks.PostBulkDataTask from five injected
 * providers. The static create method captures the module and the providers once. Each later get
 * call resolves every provider and passes the results, with a fixed string label, into the task
 * constructor.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.bulk.BulkDataManager;
import com.fendaria.bulk.BulkDataService;
import com.fendaria.bulk.core.repo.RepoPackageStore;
import com.fendaria.follow.mapping.KeyValue;
import com.fendaria.follow.provider.TimeSource;
import com.fendaria.follow.storage.Repository;
import com.fendaria.follow.storage.UuidDeleter;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BulkDataServiceFactory implements Factory {
  private final BulkDataTasks module;

  private final Provider<RepoPackageStore> bulkDataRepositoryProvider;

  private final Provider<BulkDataManager> bulkDataManagerProvider;

  private final Provider<Repository<String, KeyValue>> keyValueRepositoryProvider;

  private final Provider<TimeSource> timeSourceProvider;

  private final Provider<UuidDeleter> bulkDataLoaderProvider;

  /**
   * Private, so instances are made only through create. Arguments are stored as given with no null
   * checks, so a null provider fails later, when get calls it.
   */
  private BulkDataServiceFactory(
      BulkDataTasks module,
      Provider<RepoPackageStore> bulkDataRepositoryProvider,
      Provider<BulkDataManager> bulkDataManagerProvider,
      Provider<Repository<String, KeyValue>> keyValueRepositoryProvider,
      Provider<TimeSource> timeSourceProvider,
      Provider<UuidDeleter> bulkDataLoaderProvider) {
    this.module = module;
    this.bulkDataRepositoryProvider = bulkDataRepositoryProvider;
    this.bulkDataManagerProvider = bulkDataManagerProvider;
    this.keyValueRepositoryProvider = keyValueRepositoryProvider;
    this.timeSourceProvider = timeSourceProvider;
    this.bulkDataLoaderProvider = bulkDataLoaderProvider;
  }

  /**
   * Static entry point that wraps the module and the five providers in a new factory. It does not
   * resolve any provider yet.
   */
  public static BulkDataServiceFactory create(
      BulkDataTasks module,
      Provider<RepoPackageStore> bulkDataRepositoryProvider,
      Provider<BulkDataManager> bulkDataManagerProvider,
      Provider<Repository<String, KeyValue>> keyValueRepositoryProvider,
      Provider<TimeSource> timeSourceProvider,
      Provider<UuidDeleter> bulkDataLoaderProvider) {
    return new BulkDataServiceFactory(module, bulkDataRepositoryProvider, bulkDataManagerProvider, keyValueRepositoryProvider, timeSourceProvider, bulkDataLoaderProvider);
  }

  @Override
  public final Object get() {
    BulkDataTasks module = this.module;
    Provider<RepoPackageStore> bulkDataRepositoryProvider = this.bulkDataRepositoryProvider;
    Provider<BulkDataManager> bulkDataManagerProvider = this.bulkDataManagerProvider;
    Provider<Repository<String, KeyValue>> keyValueRepositoryProvider = this.keyValueRepositoryProvider;
    Provider<TimeSource> timeSourceProvider = this.timeSourceProvider;
    Provider<UuidDeleter> bulkDataLoaderProvider = this.bulkDataLoaderProvider;
    RepoPackageStore bulkDataRepository = bulkDataRepositoryProvider.get();
    BulkDataManager bulkDataManager = bulkDataManagerProvider.get();
    Repository<String, KeyValue> keyValueRepository = keyValueRepositoryProvider.get();
    TimeSource timeSource = timeSourceProvider.get();
    UuidDeleter bulkDataLoader = bulkDataLoaderProvider.get();
    // The repository, manager and deleter are each passed twice: once in positions three to five,
    // and again in positions seven to nine after the "Phone42" label. Several parameters share
    // types, so reordering them would silently hand objects to the wrong parameters. checkNotNull
    // throws NullPointerException with the given message if its argument is null.
    BulkDataService service = (BulkDataService)Preconditions.checkNotNull((BulkDataService)new BulkDataTasks.PostBulkDataTask(keyValueRepository, timeSource, bulkDataRepository, bulkDataManager, bulkDataLoader, "Phone42", bulkDataRepository, bulkDataManager, bulkDataLoader), "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
