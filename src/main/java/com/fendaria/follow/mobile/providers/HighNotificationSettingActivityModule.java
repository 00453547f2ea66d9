package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.settings.HighNotificationSettingActivity;

/**
 * Keep HighNotificationSettingActivity the same in the Subcomponent and its Builder declarations.
 */
public abstract class HighNotificationSettingActivityModule {

   public interface Subcomponent extends a.a.a_2<HighNotificationSettingActivity> {

      public abstract class Builder extends a.a.a_2.a_3<HighNotificationSettingActivity> {
      }
   }
}
