package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.settings.SharerSettingsFragment;

/**
 * Keep SharerSettingsFragment the same in both the Subcomponent and Builder declarations.
 */
public abstract class SharerSettingsFragmentModule {

   public interface Subcomponent extends a.a.a_2<SharerSettingsFragment> {

      public abstract class Builder extends a.a.a_2.a_3<SharerSettingsFragment> {
      }
   }
}
