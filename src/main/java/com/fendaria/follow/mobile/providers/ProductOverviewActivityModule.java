package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.menu.ProductOverviewActivity;

/**
 * Keep ProductOverviewActivity the same in both the Subcomponent and its Builder.
 */
public abstract class ProductOverviewActivityModule {

   public interface Subcomponent extends a.a.a_2<ProductOverviewActivity> {

      public abstract class Builder extends a.a.a_2.a_3<ProductOverviewActivity> {
      }
   }
}
