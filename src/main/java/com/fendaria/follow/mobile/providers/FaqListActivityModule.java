package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.menu.faq.FaqListActivity;

/**
 * Keep FaqListActivity the same in the Subcomponent and its Builder.
 */
public abstract class FaqListActivityModule {

   public interface Subcomponent extends a.a.a_2<FaqListActivity> {

      public abstract class Builder extends a.a.a_2.a_3<FaqListActivity> {
      }
   }
}
