package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.menu.ContactActivity;

/**
 * Keep ContactActivity the same in the Subcomponent and its Builder.
 */
public abstract class ContactActivityModule {

   public interface Subcomponent extends a.a.a_2<ContactActivity> {

      public abstract class Builder extends a.a.a_2.a_3<ContactActivity> {
      }
   }
}
