package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.app_compat.SplashScreenActivity;

/**
 * Keep SplashScreenActivity the same in both the Subcomponent and its Builder.
 */
public abstract class SplashScreenActivityModule {

   public interface Subcomponent extends a.a.a_2<SplashScreenActivity> {

      public abstract class Builder extends a.a.a_2.a_3<SplashScreenActivity> {
      }
   }
}
