/*
 * Declares an AndroidInjector subcomponent for FirebasePushService, with a nested abstract
 * AndroidInjector.Builder bound to the same service type.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.mobile.Firebase.FirebasePushService;
import dagger.android.AndroidInjector;

public abstract class FirebasePushServiceModule {

   public interface Subcomponent extends AndroidInjector<FirebasePushService> {

      public abstract class Builder extends AndroidInjector.Builder<FirebasePushService> {
      }
   }
}
