/*
 * Declares an AndroidInjector subcomponent for SharerSettingsFragment, with a nested abstract
 * AndroidInjector.Builder bound to the same fragment type.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.settings.SharerSettingsFragment;
import dagger.android.AndroidInjector;

public abstract class SharerSettingsFragmentModule {

   public interface Subcomponent extends AndroidInjector<SharerSettingsFragment> {

      public abstract class Builder extends AndroidInjector.Builder<SharerSettingsFragment> {
      }
   }
}
