/*
 * Declares an AndroidInjector subcomponent for InvitationActivity, with a nested abstract
 * AndroidInjector.Builder bound to the same activity type.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.invitations.InvitationActivity;
import dagger.android.AndroidInjector;

public abstract class InvitationActivityModule {

   public interface Subcomponent extends AndroidInjector<InvitationActivity> {

      public abstract class Builder extends AndroidInjector.Builder<InvitationActivity> {
      }
   }
}
