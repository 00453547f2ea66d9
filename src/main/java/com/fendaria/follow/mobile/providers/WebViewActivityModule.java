/*
 * Declares an AndroidInjector subcomponent for WebViewActivity, plus an abstract
 * AndroidInjector.Builder subclass whose type argument must match it.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.menu.WebViewActivity;
import dagger.android.AndroidInjector;

public abstract class WebViewActivityModule {

   public interface Subcomponent extends AndroidInjector<WebViewActivity> {

      public abstract class Builder extends AndroidInjector.Builder<WebViewActivity> {
      }
   }
}
