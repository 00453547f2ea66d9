/*
 * Declares an AndroidInjector subcomponent for HelpInfoActivity, plus an abstract
 * AndroidInjector.Builder subclass whose type argument must match it.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.dashboard.HelpInfoActivity;
import dagger.android.AndroidInjector;

public abstract class HelpInfoActivityModule {

   public interface Subcomponent extends AndroidInjector<HelpInfoActivity> {

      public abstract class Builder extends AndroidInjector.Builder<HelpInfoActivity> {
      }
   }
}
