/*
 * Declares an AndroidInjector subcomponent for WhatsNewInfoActivity, with a nested abstract
 * AndroidInjector.Builder bound to the same activity type.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.menu.WhatsNewInfoActivity;
import dagger.android.AndroidInjector;

public abstract class WhatsNewInfoActivityModule {

   public interface Subcomponent extends AndroidInjector<WhatsNewInfoActivity> {

      public abstract class Builder extends AndroidInjector.Builder<WhatsNewInfoActivity> {
      }
   }
}
