/*
 * Keeps one table that turns a SharerInvitationState constant into a small case number for
 * switches over invitation state, filled once when the class initializes.
 */
package com.fendaria.follow.presentation.invitations;

/** Maps enum ordinals to the case labels of switch statements. */
public final class InvitationStateSwitchMap {
    /**
     * Sized by values().length, so every ordinal of the enum is a valid index.
     */
    public static final int[] $SwitchMap$com$fendaria$follow$presentation$invitations$InvitationState = new int[SharerInvitationState.values().length];

    static {
        $SwitchMap$com$fendaria$follow$presentation$invitations$InvitationState[SharerInvitationState.Pending.ordinal()] = 1;
        $SwitchMap$com$fendaria$follow$presentation$invitations$InvitationState[SharerInvitationState.ServerError.ordinal()] = 2;
        $SwitchMap$com$fendaria$follow$presentation$invitations$InvitationState[SharerInvitationState.NoInternet.ordinal()] = 3;
    }
}
