/*
 * Declares an AndroidInjector subcomponent for NotificationDialogActivity, with a nested abstract
 * AndroidInjector.Builder whose type argument matches the subcomponent's.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.NotificationDialogActivity;
import dagger.android.AndroidInjector;

public abstract class NotificationDialogActivityModule {

   public interface Subcomponent extends AndroidInjector<NotificationDialogActivity> {

      public abstract class Builder extends AndroidInjector.Builder<NotificationDialogActivity> {
      }
   }
}
