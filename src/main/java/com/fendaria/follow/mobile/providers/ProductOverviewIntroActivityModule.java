/*
 * Declares an AndroidInjector subcomponent for ProductOverviewIntroActivity, with a nested
 * abstract AndroidInjector.Builder whose type argument matches the subcomponent's.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.menu.ProductOverviewIntroActivity;
import dagger.android.AndroidInjector;

public abstract class ProductOverviewIntroActivityModule {

   public interface Subcomponent extends AndroidInjector<ProductOverviewIntroActivity> {

      public abstract class Builder extends AndroidInjector.Builder<ProductOverviewIntroActivity> {
      }
   }
}
