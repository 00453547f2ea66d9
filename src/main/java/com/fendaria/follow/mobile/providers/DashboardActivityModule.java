package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.dashboard.DashboardActivity;

/**
 * Keep DashboardActivity the same in the Subcomponent and its Builder.
 */
public abstract class DashboardActivityModule {

   public interface Subcomponent extends a.a.a_2<DashboardActivity> {

      public abstract class Builder extends a.a.a_2.a_3<DashboardActivity> {
      }
   }
}
