/*
 * Declares an AndroidInjector subcomponent for SharerProfileEditActivity, with a nested abstract
 * AndroidInjector.Builder whose type argument matches the subcomponent's.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.settings.SharerProfileEditActivity;
import dagger.android.AndroidInjector;

public abstract class SharerProfileEditActivityModule {

   public interface Subcomponent extends AndroidInjector<SharerProfileEditActivity> {

      public abstract class Builder extends AndroidInjector.Builder<SharerProfileEditActivity> {
      }
   }
}
