package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.mobile.DatabasePruningService;

/**
 * Both declarations target DatabasePruningService. The Subcomponent and Builder type arguments
 * must agree.
 */
public abstract class DatabasePruningServiceModule {

   public interface Subcomponent extends a.a.a_2<DatabasePruningService> {

      public abstract class Builder extends a.a.a_2.a_3<DatabasePruningService> {
      }
   }
}
