/*
 * Declares an AndroidInjector subcomponent for LowNotificationSettingActivity, with a nested
 * abstract AndroidInjector.Builder whose type argument must stay identical to the subcomponent's.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.settings.LowNotificationSettingActivity;
import dagger.android.AndroidInjector;

public abstract class LowNotificationSettingActivityModule {

   public interface Subcomponent extends AndroidInjector<LowNotificationSettingActivity> {

      public abstract class Builder extends AndroidInjector.Builder<LowNotificationSettingActivity> {
      }
   }
}
