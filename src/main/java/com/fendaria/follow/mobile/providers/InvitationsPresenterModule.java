/*
 * Declares an AndroidInjector subcomponent targeting InvitationSettingsFragment, with a nested
 * abstract AndroidInjector.Builder bound to that same fragment type.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.invitations.InvitationSettingsFragment;
import dagger.android.AndroidInjector;

public abstract class InvitationsPresenterModule {

   public interface Subcomponent extends AndroidInjector<InvitationSettingsFragment> {

      public abstract class Builder extends AndroidInjector.Builder<InvitationSettingsFragment> {
      }
   }
}
