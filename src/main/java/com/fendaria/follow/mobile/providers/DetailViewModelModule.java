package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.detail.SharerDetailLandscapeFragment;
import dagger.android.AndroidInjector;

/**
 * Targets SharerDetailLandscapeFragment, not SharerDetailFragment. Keep both type arguments in step.
 */
public abstract class DetailViewModelModule {

   public interface Subcomponent extends AndroidInjector<SharerDetailLandscapeFragment> {

      public abstract class Builder extends AndroidInjector.Builder<SharerDetailLandscapeFragment> {
      }
   }
}
