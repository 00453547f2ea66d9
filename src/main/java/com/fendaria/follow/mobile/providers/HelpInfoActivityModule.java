package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.dashboard.HelpInfoActivity;

/**
 * Keep HelpInfoActivity, from the dashboard package, in both declarations.
 */
public abstract class HelpInfoActivityModule {

   public interface Subcomponent extends a.a.a_2<HelpInfoActivity> {

      public abstract class Builder extends a.a.a_2.a_3<HelpInfoActivity> {
      }
   }
}
