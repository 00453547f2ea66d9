package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.menu.WhatsNewInfoActivity;

/**
 * Keep WhatsNewInfoActivity the same in both the Subcomponent and its Builder.
 */
public abstract class WhatsNewInfoActivityModule {

   public interface Subcomponent extends a.a.a_2<WhatsNewInfoActivity> {

      public abstract class Builder extends a.a.a_2.a_3<WhatsNewInfoActivity> {
      }
   }
}
