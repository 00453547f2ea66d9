/*
 * Declares an AndroidInjector subcomponent for ContactActivity, plus an abstract
 * AndroidInjector.Builder subclass whose type argument must match it.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.menu.ContactActivity;
import dagger.android.AndroidInjector;

public abstract class ContactActivityModule {

   public interface Subcomponent extends AndroidInjector<ContactActivity> {

      public abstract class Builder extends AndroidInjector.Builder<ContactActivity> {
      }
   }
}
