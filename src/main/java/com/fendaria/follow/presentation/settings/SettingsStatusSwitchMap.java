/*
 * Offers ordinal-to-case tables for LoadState and NetworkResult in settings code, built once
 * during class initialization and read by switches afterwards.
 */
package com.fendaria.follow.presentation.settings;

import com.fendaria.follow.presentation.utils.NetworkResult;
import com.fendaria.follow.presentation.utils.LoadState;

/** Maps enum ordinals to the case labels of switch statements. */
public final class SettingsStatusSwitchMap {
    public static final int[] $SwitchMap$com$fendaria$follow$presentation$utils$RequestState = new int[LoadState.values().length];
    /**
     * Blank final that the static block must allocate before storing the NetworkResult labels into
     * it.
     */
    public static final int[] $SwitchMap$com$fendaria$follow$presentation$utils$RequestResult;

    static {
        // A lookup by Pending.ordinal() yields 2, the second case label.
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestState[LoadState.Idle.ordinal()] = 1;
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestState[LoadState.Pending.ordinal()] = 2;
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestResult = new int[NetworkResult.values().length];
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestResult[NetworkResult.Success.ordinal()] = 1;
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestResult[NetworkResult.ServerError.ordinal()] = 2;
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestResult[NetworkResult.NoInternet.ordinal()] = 3;
    }
}
