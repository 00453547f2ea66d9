package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.menu.WebViewActivity;

/**
 * Keep WebViewActivity the same in the Subcomponent and its Builder.
 */
public abstract class WebViewActivityModule {

   public interface Subcomponent extends a.a.a_2<WebViewActivity> {

      public abstract class Builder extends a.a.a_2.a_3<WebViewActivity> {
      }
   }
}
