package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.detail.SharerDetailFragment2;

/**
 * Targets SharerDetailFragment2, not SharerDetailFragment. Keep both type arguments in step.
 */
public abstract class DetailViewModelModule {

   public interface Subcomponent extends a.a.a_2<SharerDetailFragment2> {

      public abstract class Builder extends a.a.a_2.a_3<SharerDetailFragment2> {
      }
   }
}
