package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.menu.ProductOverviewIntroActivity;

/**
 * Separate from ProductOverviewActivityModule. Keep ProductOverviewIntroActivity in both
 * declarations here.
 */
public abstract class ProductOverviewIntroActivityModule {

   public interface Subcomponent extends a.a.a_2<ProductOverviewIntroActivity> {

      public abstract class Builder extends a.a.a_2.a_3<ProductOverviewIntroActivity> {
      }
   }
}
