/*
 * Declares an AndroidInjector subcomponent for UrgentLowNotificationSettingActivity, with a nested
 * abstract AndroidInjector.Builder whose type argument must stay identical to the subcomponent's
 * own.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.settings.UrgentLowNotificationSettingActivity;
import dagger.android.AndroidInjector;

public abstract class UrgentLowNotificationSettingActivityModule {

   public interface Subcomponent extends AndroidInjector<UrgentLowNotificationSettingActivity> {

      public abstract class Builder extends AndroidInjector.Builder<UrgentLowNotificationSettingActivity> {
      }
   }
}
