/*
 * Declares an AndroidInjector subcomponent for HighNotificationSettingActivity, with a nested
 * abstract AndroidInjector.Builder whose type argument must stay identical to the subcomponent's.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.settings.HighNotificationSettingActivity;
import dagger.android.AndroidInjector;

public abstract class HighNotificationSettingActivityModule {

   public interface Subcomponent extends AndroidInjector<HighNotificationSettingActivity> {

      public abstract class Builder extends AndroidInjector.Builder<HighNotificationSettingActivity> {
      }
   }
}
