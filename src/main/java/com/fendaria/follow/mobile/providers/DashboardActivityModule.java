/*
 * Declares an AndroidInjector subcomponent for DashboardActivity, with a nested abstract
 * AndroidInjector.Builder bound to the same activity type.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.dashboard.DashboardActivity;
import dagger.android.AndroidInjector;

public abstract class DashboardActivityModule {

   public interface Subcomponent extends AndroidInjector<DashboardActivity> {

      public abstract class Builder extends AndroidInjector.Builder<DashboardActivity> {
      }
   }
}
