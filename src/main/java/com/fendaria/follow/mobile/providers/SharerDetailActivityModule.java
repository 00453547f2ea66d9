package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.detail.SharerDetailActivity;

/**
 * Keep SharerDetailActivity the same in both the Subcomponent and its Builder.
 */
public abstract class SharerDetailActivityModule {

   public interface Subcomponent extends a.a.a_2<SharerDetailActivity> {

      public abstract class Builder extends a.a.a_2.a_3<SharerDetailActivity> {
      }
   }
}
