package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.detail.SharerDetailFragment;

/**
 * Targets SharerDetailFragment. The Subcomponent and Builder type arguments must agree.
 */
public abstract class DetailPresenterModule {

   public interface Subcomponent extends a.a.a_2<SharerDetailFragment> {

      public abstract class Builder extends a.a.a_2.a_3<SharerDetailFragment> {
      }
   }
}
