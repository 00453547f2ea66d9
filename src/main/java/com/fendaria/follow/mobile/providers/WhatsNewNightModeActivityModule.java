/*
 * Declares an AndroidInjector subcomponent for WhatsNewNightModeActivity, with a nested abstract
 * AndroidInjector.Builder whose type argument matches the subcomponent's.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.menu.WhatsNewNightModeActivity;
import dagger.android.AndroidInjector;

public abstract class WhatsNewNightModeActivityModule {

   public interface Subcomponent extends AndroidInjector<WhatsNewNightModeActivity> {

      public abstract class Builder extends AndroidInjector.Builder<WhatsNewNightModeActivity> {
      }
   }
}
