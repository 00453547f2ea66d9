/*
 * Declares an AndroidInjector subcomponent for FirebaseTokenJobService, with a nested abstract
 * AndroidInjector.Builder bound to the same service type.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.mobile.Firebase.FirebaseTokenJobService;
import dagger.android.AndroidInjector;

public abstract class FirebaseTokenJobServiceModule {

   public interface Subcomponent extends AndroidInjector<FirebaseTokenJobService> {

      public abstract class Builder extends AndroidInjector.Builder<FirebaseTokenJobService> {
      }
   }
}
