/*
 * Keeps two ordinal-indexed tables for settings code, mapping LoadState and NetworkResult
 * constants to case numbers once at class initialization.
 */
package com.fendaria.follow.presentation.settings;

import com.fendaria.follow.presentation.utils.NetworkResult;
import com.fendaria.follow.presentation.utils.LoadState;

/** Maps enum ordinals to the case labels of switch statements. */
public final class SettingsRequestStateSwitchMap {
    public static final int[] $SwitchMap$com$fendaria$follow$presentation$utils$RequestState = new int[LoadState.values().length];
    /**
     * Allocated in the static block rather than at its declaration, so it must be created there
     * before any entry is stored.
     */
    public static final int[] $SwitchMap$com$fendaria$follow$presentation$utils$RequestResult;

    static {
        // Idle becomes label 1 and Pending label 2; other ordinals stay 0.
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestState[LoadState.Idle.ordinal()] = 1;
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestState[LoadState.Pending.ordinal()] = 2;
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestResult = new int[NetworkResult.values().length];
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestResult[NetworkResult.Success.ordinal()] = 1;
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestResult[NetworkResult.ServerError.ordinal()] = 2;
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestResult[NetworkResult.NoInternet.ordinal()] = 3;
    }
}
