/*
 * Dagger factory whose get() resolves a BulkDataUtil and passes it to getErrorReporter on the
 * AppModule singleton. It returns the result as Object after a non-null check.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.utils.bulkdata.BulkDataUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BulkDataFactory implements Factory {
  private final AppModule module;

  private final Provider<BulkDataUtil> bulkDataUtilProvider;

  private BulkDataFactory(AppModule module, Provider<BulkDataUtil> bulkDataUtilProvider) {
    this.module = module;
    this.bulkDataUtilProvider = bulkDataUtilProvider;
  }

  @Override
  public final Object get() {
    // Here the delegation and null check sit inline in get(), with no separate static provide
    // method to call directly.
    return Preconditions.checkNotNull(
        AppModule.INSTANCE.getErrorReporter(bulkDataUtilProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The constructor is private, so this is the only way to obtain the factory.
   */
  public static BulkDataFactory create(
      AppModule module, Provider<BulkDataUtil> bulkDataUtilProvider) {
    return new BulkDataFactory(module, bulkDataUtilProvider);
  }
}
