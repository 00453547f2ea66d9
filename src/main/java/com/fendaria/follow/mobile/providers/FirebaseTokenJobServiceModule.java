package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.mobile.Firebase.FirebaseTokenJobService;

/**
 * Both declarations target FirebaseTokenJobService. Keep the two type arguments identical when
 * renaming.
 */
public abstract class FirebaseTokenJobServiceModule {

   public interface Subcomponent extends a.a.a_2<FirebaseTokenJobService> {

      public abstract class Builder extends a.a.a_2.a_3<FirebaseTokenJobService> {
      }
   }
}
