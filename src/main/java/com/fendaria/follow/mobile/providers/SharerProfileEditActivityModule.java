package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.settings.SharerProfileEditActivity;

/**
 * Keep SharerProfileEditActivity the same in both the Subcomponent and its Builder.
 */
public abstract class SharerProfileEditActivityModule {

   public interface Subcomponent extends a.a.a_2<SharerProfileEditActivity> {

      public abstract class Builder extends a.a.a_2.a_3<SharerProfileEditActivity> {
      }
   }
}
