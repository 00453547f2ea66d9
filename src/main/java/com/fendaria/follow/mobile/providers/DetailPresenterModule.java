/*
 * Declares an AndroidInjector subcomponent targeting SharerDetailFragment, with a nested abstract
 * AndroidInjector.Builder bound to that same fragment type.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.detail.SharerDetailFragment;
import dagger.android.AndroidInjector;

public abstract class DetailPresenterModule {

   public interface Subcomponent extends AndroidInjector<SharerDetailFragment> {

      public abstract class Builder extends AndroidInjector.Builder<SharerDetailFragment> {
      }
   }
}
