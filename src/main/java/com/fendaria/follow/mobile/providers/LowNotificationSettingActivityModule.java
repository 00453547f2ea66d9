package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.settings.LowNotificationSettingActivity;

/**
 * Keep LowNotificationSettingActivity the same in the Subcomponent and its Builder declarations.
 */
public abstract class LowNotificationSettingActivityModule {

   public interface Subcomponent extends a.a.a_2<LowNotificationSettingActivity> {

      public abstract class Builder extends a.a.a_2.a_3<LowNotificationSettingActivity> {
      }
   }
}
