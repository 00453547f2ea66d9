/*
 * Fills the two injectable fields of an existing BulkUploaderService. injectMembers asks each
 * provider for a value and assigns the results directly, first to appExecutors and then to
 * bulkDataUtil. The static inject methods let each field be set on its own, so both fields must be
 * visible from this package.
 */
package com.fendaria.follow.presentation.utils.bulkdata;

import dagger.MembersInjector;

import com.fendaria.follow.util.ApiClient;

import javax.inject.Provider;

public final class BulkUploaderService_MembersInjector implements MembersInjector<BulkUploaderService> {
  private final Provider<ApiClient> appExecutorsProvider;

  private final Provider<BulkDataUtil> bulkDataUtilProvider;

  public BulkUploaderService_MembersInjector(Provider<ApiClient> appExecutorsProvider,
      Provider<BulkDataUtil> bulkDataUtilProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.bulkDataUtilProvider = bulkDataUtilProvider;
  }

  public static MembersInjector<BulkUploaderService> create(Provider<ApiClient> appExecutorsProvider,
      Provider<BulkDataUtil> bulkDataUtilProvider) {
    return new BulkUploaderService_MembersInjector(appExecutorsProvider, bulkDataUtilProvider);
  }

  @Override
  public final void injectMembers(BulkUploaderService instance) {
    // Each call to injectMembers fetches fresh values from the providers and overwrites whatever
    // the fields held before.
    injectAppExecutors(instance, appExecutorsProvider.get());
    injectBulkDataUtil(instance, bulkDataUtilProvider.get());
  }

  public static void injectAppExecutors(BulkUploaderService instance,
      ApiClient appExecutors) {
    instance.appExecutors = appExecutors;
  }

  public static void injectBulkDataUtil(BulkUploaderService instance,
      BulkDataUtil bulkDataUtil) {
    instance.bulkDataUtil = bulkDataUtil;
  }
}
