/*
 * Gathers four ordinal-to-case tables for invitation code: two for NetworkResult, one for
 * LoadState and one for SharerInvitationState. Each table is built in the static block below, so
 * all are ready before any switch reads them.
 */
package com.fendaria.follow.presentation.invitations;

import com.fendaria.follow.presentation.utils.NetworkResult;
import com.fendaria.follow.presentation.utils.LoadState;

/** Maps enum ordinals to the case labels of switch statements. */
public final class InvitationsSwitchMaps {
    /**
     * Created by its own initializer, which runs before the static block, so the writes at the top
     * of that block find an array already allocated.
     */
    public static final int[] $SwitchMap$com$fendaria$follow$presentation$utils$RequestResult = new int[NetworkResult.values().length];
    /**
     * Blank final, assigned exactly once in the static block, which must allocate it before
     * writing any entry into it.
     */
    public static final int[] $SwitchMap$com$fendaria$follow$presentation$utils$RequestState;
    public static final int[] $SwitchMap$com$fendaria$follow$presentation$utils$RequestResult$;
    public static final int[] $SwitchMap$com$fendaria$follow$presentation$invitations$InvitationState;

    static {
        // A switch on NetworkResult.ServerError reads index ServerError.ordinal(), gets 2, and
        // runs the second case; any constant left unassigned reads 0 and takes the default branch.
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestResult[NetworkResult.Success.ordinal()] = 1;
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestResult[NetworkResult.ServerError.ordinal()] = 2;
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestResult[NetworkResult.NoInternet.ordinal()] = 3;
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestState = new int[LoadState.values().length];
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestState[LoadState.Idle.ordinal()] = 1;
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestState[LoadState.Pending.ordinal()] = 2;
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestResult$ = new int[NetworkResult.values().length];
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestResult$[NetworkResult.Success.ordinal()] = 1;
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestResult$[NetworkResult.ServerError.ordinal()] = 2;
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestResult$[NetworkResult.NoInternet.ordinal()] = 3;
        $SwitchMap$com$fendaria$follow$presentation$invitations$InvitationState = new int[SharerInvitationState.values().length];
        $SwitchMap$com$fendaria$follow$presentation$invitations$InvitationState[SharerInvitationState.Pending.ordinal()] = 1;
        $SwitchMap$com$fendaria$follow$presentation$invitations$InvitationState[SharerInvitationState.ServerError.ordinal()] = 2;
        $SwitchMap$com$fendaria$follow$presentation$invitations$InvitationState[SharerInvitationState.NoInternet.ordinal()] = 3;
    }
}
