/*
 * Declares an AndroidInjector subcomponent for WhatsNewLandscapeActivity, with a nested abstract
 * AndroidInjector.Builder whose type argument matches the subcomponent's.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.menu.WhatsNewLandscapeActivity;
import dagger.android.AndroidInjector;

public abstract class WhatsNewLandscapeActivityModule {

   public interface Subcomponent extends AndroidInjector<WhatsNewLandscapeActivity> {

      public abstract class Builder extends AndroidInjector.Builder<WhatsNewLandscapeActivity> {
      }
   }
}
