package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.menu.NotificationPermissionActivity;
import dagger.android.AndroidInjector;

/**
 * Keep NotificationPermissionActivity the same in the Subcomponent and its Builder declarations.
 */
public abstract class NotificationPermissionActivityModule {

   /**
    * Member injector for NotificationPermissionActivity alone; its nested Builder is what Dagger
    * uses to create it.
    */
   public interface Subcomponent extends AndroidInjector<NotificationPermissionActivity> {

      public abstract class Builder extends AndroidInjector.Builder<NotificationPermissionActivity> {
      }
   }
}
