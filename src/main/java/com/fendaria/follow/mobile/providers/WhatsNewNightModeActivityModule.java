package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.menu.WhatsNewNightModeActivity;

/**
 * Keep WhatsNewNightModeActivity the same in both the Subcomponent and its Builder.
 */
public abstract class WhatsNewNightModeActivityModule {

   public interface Subcomponent extends a.a.a_2<WhatsNewNightModeActivity> {

      public abstract class Builder extends a.a.a_2.a_3<WhatsNewNightModeActivity> {
      }
   }
}
