package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.NotificationDialogActivity;

/**
 * Keep NotificationDialogActivity the same in both the Subcomponent and its Builder.
 */
public abstract class NotificationDialogActivityModule {

   public interface Subcomponent extends a.a.a_2<NotificationDialogActivity> {

      public abstract class Builder extends a.a.a_2.a_3<NotificationDialogActivity> {
      }
   }
}
