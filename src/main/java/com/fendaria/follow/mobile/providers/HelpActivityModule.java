package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.menu.HelpActivity;

/**
 * Keep HelpActivity the same in the Subcomponent and its Builder.
 */
public abstract class HelpActivityModule {

   public interface Subcomponent extends a.a.a_2<HelpActivity> {

      public abstract class Builder extends a.a.a_2.a_3<HelpActivity> {
      }
   }
}
