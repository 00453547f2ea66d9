/*
 * Declares an AndroidInjector subcomponent for InvitationFragment, with a nested abstract
 * AndroidInjector.Builder bound to the same fragment type.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.invitations.InvitationFragment;
import dagger.android.AndroidInjector;

public abstract class InvitationFragmentModule {

   public interface Subcomponent extends AndroidInjector<InvitationFragment> {

      public abstract class Builder extends AndroidInjector.Builder<InvitationFragment> {
      }
   }
}
