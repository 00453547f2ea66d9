/*
 * Declares an AndroidInjector subcomponent for SharerSettingsActivity, with a nested abstract
 * AndroidInjector.Builder bound to the same activity type.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.settings.SharerSettingsActivity;
import dagger.android.AndroidInjector;

public abstract class SharerSettingsActivityModule {

   public interface Subcomponent extends AndroidInjector<SharerSettingsActivity> {

      public abstract class Builder extends AndroidInjector.Builder<SharerSettingsActivity> {
      }
   }
}
