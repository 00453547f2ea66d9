/*
 * Supplies a new AppCompatValidityManager on every get(), wiring it from six injected providers
 * through dagger's Factory contract. The providers are held unresolved, and each is queried only
 * when get() runs.
 */
package com.fendaria.follow.appcompat;

import com.fendaria.bulk.AppCompatValidityManager;
import com.fendaria.common.service.core.model.RuntimeInformation;
import com.fendaria.follow.AppConfig;
import com.fendaria.follow.internal.network.ServerClock;
import com.fendaria.follow.mapping.KeyValue;
import com.fendaria.follow.storage.Repository;
import com.fendaria.follow.util.StringPairCallback;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class BulkFactory implements Factory {
   /**
    * Go by the type parameters, not the names: dataProvider yields the AppCompatibilityService,
    * serviceProvider the AppConfig, cacheProvider the ServerClock and displayProvider the
    * StringPairCallback.
    */
   private final Provider<AppCompatibilityService> dataProvider;
   private final Provider<AppConfig> serviceProvider;
   private final Provider<RuntimeInformation> runtimeInfoProvider;
   private final Provider<Repository<String, KeyValue>> keyValueProvider;
   private final Provider<ServerClock> cacheProvider;
   private final Provider<StringPairCallback> displayProvider;

   private BulkFactory(Provider<AppCompatibilityService> dataProvider, Provider<AppConfig> serviceProvider, Provider<RuntimeInformation> runtimeInfoProvider, Provider<Repository<String, KeyValue>> keyValueProvider, Provider<ServerClock> cacheProvider, Provider<StringPairCallback> displayProvider) {
      this.dataProvider = dataProvider;
      this.serviceProvider = serviceProvider;
      this.runtimeInfoProvider = runtimeInfoProvider;
      this.keyValueProvider = keyValueProvider;
      this.cacheProvider = cacheProvider;
      this.displayProvider = displayProvider;
   }

   /**
    * Sole way to build the factory, since the constructor is private; arguments keep the same
    * order as the fields.
    */
   public static BulkFactory create(Provider<AppCompatibilityService> dataProvider, Provider<AppConfig> serviceProvider, Provider<RuntimeInformation> runtimeInfoProvider, Provider<Repository<String, KeyValue>> keyValueProvider, Provider<ServerClock> cacheProvider, Provider<StringPairCallback> displayProvider) {
      return new BulkFactory(dataProvider, serviceProvider, runtimeInfoProvider, keyValueProvider, cacheProvider, displayProvider);
   }

   @Override
   public final Object get() {
      // Arguments are passed positionally and must stay in the order of AppCompatValidityManager's
      // constructor parameters, or dependencies land in the wrong slots.
      AppCompatValidityManager manager = new AppCompatValidityManager(this.dataProvider.get(), this.serviceProvider.get(), this.runtimeInfoProvider.get(), this.keyValueProvider.get(), this.cacheProvider.get(), this.displayProvider.get());
      return manager;
   }
}
