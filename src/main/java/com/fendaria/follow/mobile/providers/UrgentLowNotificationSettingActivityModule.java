package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.settings.UrgentLowNotificationSettingActivity;

/**
 * Keep UrgentLowNotificationSettingActivity the same in both the Subcomponent and its Builder
 * declarations.
 */
public abstract class UrgentLowNotificationSettingActivityModule {

   public interface Subcomponent extends a.a.a_2<UrgentLowNotificationSettingActivity> {

      public abstract class Builder extends a.a.a_2.a_3<UrgentLowNotificationSettingActivity> {
      }
   }
}
