/*
 * Holds a lookup table that turns a LoadState constant into a case number, so a switch on that
 * enum branches on a fixed label rather than on declaration order.
 */
package com.fendaria.follow.presentation.detail;

import com.fendaria.follow.presentation.utils.LoadState;

/** Maps enum ordinals to the case labels of switch statements. */
public final class RequestStateSwitchMap {
    public static final int[] $SwitchMap$com$fendaria$follow$presentation$utils$RequestState = new int[LoadState.values().length];

    static {
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestState[LoadState.Idle.ordinal()] = 1;
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestState[LoadState.Pending.ordinal()] = 2;
    }
}
