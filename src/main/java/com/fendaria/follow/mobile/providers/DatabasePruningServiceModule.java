/*
 * Declares an AndroidInjector subcomponent for DatabasePruningService, with a nested abstract
 * AndroidInjector.Builder bound to the same service type.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.mobile.DatabasePruningService;
import dagger.android.AndroidInjector;

public abstract class DatabasePruningServiceModule {

   public interface Subcomponent extends AndroidInjector<DatabasePruningService> {

      public abstract class Builder extends AndroidInjector.Builder<DatabasePruningService> {
      }
   }
}
