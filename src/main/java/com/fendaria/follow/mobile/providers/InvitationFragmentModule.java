package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.invitations.InvitationFragment;

/**
 * Keep InvitationFragment the same in both the Subcomponent and its Builder.
 */
public abstract class InvitationFragmentModule {

   public interface Subcomponent extends a.a.a_2<InvitationFragment> {

      public abstract class Builder extends a.a.a_2.a_3<InvitationFragment> {
      }
   }
}
