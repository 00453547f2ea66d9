/*
 * Declares an AndroidInjector subcomponent for DashboardFragment, with a nested abstract
 * AndroidInjector.Builder bound to the same fragment type.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.dashboard.DashboardFragment;
import dagger.android.AndroidInjector;

public abstract class DashboardFragmentModule {

   public interface Subcomponent extends AndroidInjector<DashboardFragment> {

      public abstract class Builder extends AndroidInjector.Builder<DashboardFragment> {
      }
   }
}
