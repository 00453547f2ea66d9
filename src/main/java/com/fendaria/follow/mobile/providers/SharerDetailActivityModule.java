/*
 * Declares an AndroidInjector subcomponent for SharerDetailActivity, with a nested abstract
 * AndroidInjector.Builder bound to the same activity type.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.detail.SharerDetailActivity;
import dagger.android.AndroidInjector;

public abstract class SharerDetailActivityModule {

   public interface Subcomponent extends AndroidInjector<SharerDetailActivity> {

      public abstract class Builder extends AndroidInjector.Builder<SharerDetailActivity> {
      }
   }
}
