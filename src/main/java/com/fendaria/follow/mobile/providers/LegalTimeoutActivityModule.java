/*
 * Declares an AndroidInjector subcomponent for LegalTimeoutActivity, with a nested abstract
 * AndroidInjector.Builder bound to the same activity type.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.legal.LegalTimeoutActivity;
import dagger.android.AndroidInjector;

public abstract class LegalTimeoutActivityModule {

   public interface Subcomponent extends AndroidInjector<LegalTimeoutActivity> {

      public abstract class Builder extends AndroidInjector.Builder<LegalTimeoutActivity> {
      }
   }
}
