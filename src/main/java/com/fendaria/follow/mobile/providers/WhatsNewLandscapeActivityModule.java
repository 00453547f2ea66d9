package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.menu.WhatsNewLandscapeActivity;

/**
 * Keep WhatsNewLandscapeActivity the same in both the Subcomponent and its Builder.
 */
public abstract class WhatsNewLandscapeActivityModule {

   public interface Subcomponent extends a.a.a_2<WhatsNewLandscapeActivity> {

      public abstract class Builder extends a.a.a_2.a_3<WhatsNewLandscapeActivity> {
      }
   }
}
