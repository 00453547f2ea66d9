/*
 * Supplies case numbers for switches over LoadState and NetworkResult in settings code, with both
 * tables filled once when the class is initialized.
 */
package com.fendaria.follow.presentation.settings;

import com.fendaria.follow.presentation.utils.NetworkResult;
import com.fendaria.follow.presentation.utils.LoadState;

/** Maps enum ordinals to the case labels of switch statements. */
public final class SettingsOutcomeSwitchMap {
    public static final int[] $SwitchMap$com$fendaria$follow$presentation$utils$RequestState = new int[LoadState.values().length];
    /**
     * Blank final set inside the static block, so the array is allocated before its Success,
     * ServerError and NoInternet entries are written.
     */
    public static final int[] $SwitchMap$com$fendaria$follow$presentation$utils$RequestResult;

    static {
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestState[LoadState.Idle.ordinal()] = 1;
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestState[LoadState.Pending.ordinal()] = 2;
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestResult = new int[NetworkResult.values().length];
        // Success leads to case 1, ServerError to 2 and NoInternet to 3.
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestResult[NetworkResult.Success.ordinal()] = 1;
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestResult[NetworkResult.ServerError.ordinal()] = 2;
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestResult[NetworkResult.NoInternet.ordinal()] = 3;
    }
}
