package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.detail.SharerDetailFragment2;
import dagger.android.AndroidInjector;

/**
 * Targets SharerDetailFragment2, not SharerDetailFragment. Keep both type arguments in step.
 */
public abstract class DetailViewModelModule {

   public interface Subcomponent extends AndroidInjector<SharerDetailFragment2> {

      public abstract class Builder extends AndroidInjector.Builder<SharerDetailFragment2> {
      }
   }
}
