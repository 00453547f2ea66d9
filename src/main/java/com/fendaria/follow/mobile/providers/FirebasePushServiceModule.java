package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.mobile.Firebase.FirebasePushService;

/**
 * Keep FirebasePushService the same in the Subcomponent and the Builder.
 */
public abstract class FirebasePushServiceModule {

   public interface Subcomponent extends a.a.a_2<FirebasePushService> {

      public abstract class Builder extends a.a.a_2.a_3<FirebasePushService> {
      }
   }
}
