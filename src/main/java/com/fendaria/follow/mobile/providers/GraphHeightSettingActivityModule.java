package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.settings.GraphHeightSettingActivity;
import dagger.android.AndroidInjector;

/**
 * Keep GraphHeightSettingActivity the same in the Subcomponent and its Builder declarations.
 */
public abstract class GraphHeightSettingActivityModule {

   /**
    * Member injector for GraphHeightSettingActivity alone; its nested Builder is what Dagger uses
    * to create it.
    */
   public interface Subcomponent extends AndroidInjector<GraphHeightSettingActivity> {

      public abstract class Builder extends AndroidInjector.Builder<GraphHeightSettingActivity> {
      }
   }
}
