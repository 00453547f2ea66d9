/*
 * Declares an AndroidInjector subcomponent for ProductOverviewActivity, with a nested abstract
 * AndroidInjector.Builder bound to the same activity type.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.menu.ProductOverviewActivity;
import dagger.android.AndroidInjector;

public abstract class ProductOverviewActivityModule {

   public interface Subcomponent extends AndroidInjector<ProductOverviewActivity> {

      public abstract class Builder extends AndroidInjector.Builder<ProductOverviewActivity> {
      }
   }
}
