package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.settings.SharerSettingsActivity;

/**
 * Keep SharerSettingsActivity the same in both the Subcomponent and its Builder.
 */
public abstract class SharerSettingsActivityModule {

   public interface Subcomponent extends a.a.a_2<SharerSettingsActivity> {

      public abstract class Builder extends a.a.a_2.a_3<SharerSettingsActivity> {
      }
   }
}
