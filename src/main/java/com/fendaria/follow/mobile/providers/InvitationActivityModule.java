package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.invitations.InvitationActivity;

/**
 * Keep InvitationActivity the same in both the Subcomponent and its Builder.
 */
public abstract class InvitationActivityModule {

   public interface Subcomponent extends a.a.a_2<InvitationActivity> {

      public abstract class Builder extends a.a.a_2.a_3<InvitationActivity> {
      }
   }
}
