/*
 * Declares an AndroidInjector subcomponent for HelpActivity, plus an abstract
 * AndroidInjector.Builder subclass typed to the same activity.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.menu.HelpActivity;
import dagger.android.AndroidInjector;

public abstract class HelpActivityModule {

   public interface Subcomponent extends AndroidInjector<HelpActivity> {

      public abstract class Builder extends AndroidInjector.Builder<HelpActivity> {
      }
   }
}
