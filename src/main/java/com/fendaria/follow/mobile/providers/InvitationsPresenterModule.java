package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.invitations.InvitationSettingsFragment;

/**
 * The Subcomponent and Builder both target InvitationSettingsFragment, whatever the module name
 * says.
 */
public abstract class InvitationsPresenterModule {

   public interface Subcomponent extends a.a.a_2<InvitationSettingsFragment> {

      public abstract class Builder extends a.a.a_2.a_3<InvitationSettingsFragment> {
      }
   }
}
