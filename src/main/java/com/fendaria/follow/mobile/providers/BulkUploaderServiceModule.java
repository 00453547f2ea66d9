/*
 * Declares an AndroidInjector subcomponent for BulkUploaderService, with a nested
 * AndroidInjector.Builder subclass typed to that same service.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.utils.bulkdata.BulkUploaderService;
import dagger.android.AndroidInjector;

public abstract class BulkUploaderServiceModule {

   public interface Subcomponent extends AndroidInjector<BulkUploaderService> {

      public abstract class Builder extends AndroidInjector.Builder<BulkUploaderService> {
      }
   }
}
