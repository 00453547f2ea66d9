package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.settings.NoDataNotificationSettingActivity;

/**
 * Keep NoDataNotificationSettingActivity the same in both the Subcomponent and its Builder
 * declarations.
 */
public abstract class NoDataNotificationSettingActivityModule {

   public interface Subcomponent extends a.a.a_2<NoDataNotificationSettingActivity> {

      public abstract class Builder extends a.a.a_2.a_3<NoDataNotificationSettingActivity> {
      }
   }
}
