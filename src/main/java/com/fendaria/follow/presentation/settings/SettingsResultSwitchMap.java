/*
 * Maps LoadState and NetworkResult constants to fixed case numbers for settings switches, with
 * both tables filled once as the class initializes.
 */
package com.fendaria.follow.presentation.settings;

import com.fendaria.follow.presentation.utils.NetworkResult;
import com.fendaria.follow.presentation.utils.LoadState;

/** Maps enum ordinals to the case labels of switch statements. */
public final class SettingsResultSwitchMap {
    public static final int[] $SwitchMap$com$fendaria$follow$presentation$utils$RequestState = new int[LoadState.values().length];
    /**
     * Assigned once in the static block; creating the array there comes before its three writes,
     * or they would hit a null reference.
     */
    public static final int[] $SwitchMap$com$fendaria$follow$presentation$utils$RequestResult;

    static {
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestState[LoadState.Idle.ordinal()] = 1;
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestState[LoadState.Pending.ordinal()] = 2;
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestResult = new int[NetworkResult.values().length];
        // With Success at 1, a lookup by its ordinal yields the first case.
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestResult[NetworkResult.Success.ordinal()] = 1;
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestResult[NetworkResult.ServerError.ordinal()] = 2;
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestResult[NetworkResult.NoInternet.ordinal()] = 3;
    }
}
