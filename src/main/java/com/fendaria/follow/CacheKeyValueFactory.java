/*
 * Builds a new SubscriberSupport.AppFlags around the key-value repository on every get(), through
 * dagger's Factory contract.
 */
package com.fendaria.follow;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class CacheKeyValueFactory implements Factory {
   private final Provider<com.fendaria.follow.storage.Repository<String, com.fendaria.follow.mapping.KeyValue>> repositoryProvider;

   /**
    * Private, so instances come only from create(); the provider is stored as-is rather than
    * resolved here.
    */
   private CacheKeyValueFactory(Provider<com.fendaria.follow.storage.Repository<String, com.fendaria.follow.mapping.KeyValue>> repositoryProvider) {
      this.repositoryProvider = repositoryProvider;
   }

   public static CacheKeyValueFactory create(Provider<com.fendaria.follow.storage.Repository<String, com.fendaria.follow.mapping.KeyValue>> provider) {
      return new CacheKeyValueFactory(provider);
   }

   @Override
   public final Object get() {
      // The repository is requested from the provider on each call, not once at construction.
      com.fendaria.appsupport.SubscriberSupport.AppFlags appFlags = new com.fendaria.appsupport.SubscriberSupport.AppFlags(this.repositoryProvider.get());
      return appFlags;
   }
}
