/*
 * Declares an AndroidInjector subcomponent for FaqListActivity, plus an abstract
 * AndroidInjector.Builder subclass whose type argument must match it.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.menu.faq.FaqListActivity;
import dagger.android.AndroidInjector;

public abstract class FaqListActivityModule {

   public interface Subcomponent extends AndroidInjector<FaqListActivity> {

      public abstract class Builder extends AndroidInjector.Builder<FaqListActivity> {
      }
   }
}
