package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.dashboard.DashboardFragment;

/**
 * The fragment type must match in the Subcomponent and its Builder.
 */
public abstract class DashboardFragmentModule {

   public interface Subcomponent extends a.a.a_2<DashboardFragment> {

      public abstract class Builder extends a.a.a_2.a_3<DashboardFragment> {
      }
   }
}
