/*
 * Declares an AndroidInjector subcomponent for NoDataNotificationSettingActivity, with a nested
 * abstract AndroidInjector.Builder whose type argument must stay identical to the subcomponent's.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.settings.NoDataNotificationSettingActivity;
import dagger.android.AndroidInjector;

public abstract class NoDataNotificationSettingActivityModule {

   public interface Subcomponent extends AndroidInjector<NoDataNotificationSettingActivity> {

      public abstract class Builder extends AndroidInjector.Builder<NoDataNotificationSettingActivity> {
      }
   }
}
