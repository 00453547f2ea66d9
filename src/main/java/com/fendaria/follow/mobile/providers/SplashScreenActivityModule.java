/*
 * Declares an AndroidInjector subcomponent for SplashScreenActivity, with a nested abstract
 * AndroidInjector.Builder bound to the same activity type.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.app_compat.SplashScreenActivity;
import dagger.android.AndroidInjector;

public abstract class SplashScreenActivityModule {

   public interface Subcomponent extends AndroidInjector<SplashScreenActivity> {

      public abstract class Builder extends AndroidInjector.Builder<SplashScreenActivity> {
      }
   }
}
