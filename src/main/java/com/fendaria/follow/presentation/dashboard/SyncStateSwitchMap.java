/*
 * Builds four lookup tables in one static block. Two are for LoadState, numbering Idle 1 and
 * Pending 2, and two are for NetworkResult, numbering Success 1, ServerError 2 and NoInternet 3.
 * Each pair holds identical contents in separate arrays, so changing one table leaves its twin as
 * it was.
 */
package com.fendaria.follow.presentation.dashboard;

import com.fendaria.follow.presentation.utils.LoadState;
import com.fendaria.follow.presentation.utils.NetworkResult;

// Maps enum ordinals to switch case indices.
public final class SyncStateSwitchMap {
    public static final int[] $SwitchMap$com$fendaria$follow$presentation$utils$SyncState = new int[LoadState.values().length];
    /**
     * Declared final without an initializer, so each of these three must be assigned exactly once
     * in the static block below before any element is written.
     */
    public static final int[] $SwitchMap$com$fendaria$follow$presentation$utils$SyncResult;
    public static final int[] $SwitchMap$com$fendaria$follow$presentation$utils$SyncState$;
    public static final int[] $SwitchMap$com$fendaria$follow$presentation$utils$SyncResult$;

    static {
        $SwitchMap$com$fendaria$follow$presentation$utils$SyncState[LoadState.Idle.ordinal()] = 1;
        $SwitchMap$com$fendaria$follow$presentation$utils$SyncState[LoadState.Pending.ordinal()] = 2;
        // Must come before the writes that follow, because indexing the still null array would
        // throw NullPointerException during class initialization.
        $SwitchMap$com$fendaria$follow$presentation$utils$SyncResult = new int[NetworkResult.values().length];
        $SwitchMap$com$fendaria$follow$presentation$utils$SyncResult[NetworkResult.Success.ordinal()] = 1;
        $SwitchMap$com$fendaria$follow$presentation$utils$SyncResult[NetworkResult.ServerError.ordinal()] = 2;
        $SwitchMap$com$fendaria$follow$presentation$utils$SyncResult[NetworkResult.NoInternet.ordinal()] = 3;
        $SwitchMap$com$fendaria$follow$presentation$utils$SyncState$ = new int[LoadState.values().length];
        $SwitchMap$com$fendaria$follow$presentation$utils$SyncState$[LoadState.Idle.ordinal()] = 1;
        $SwitchMap$com$fendaria$follow$presentation$utils$SyncState$[LoadState.Pending.ordinal()] = 2;
        $SwitchMap$com$fendaria$follow$presentation$utils$SyncResult$ = new int[NetworkResult.values().length];
        $SwitchMap$com$fendaria$follow$presentation$utils$SyncResult$[NetworkResult.Success.ordinal()] = 1;
        $SwitchMap$com$fendaria$follow$presentation$utils$SyncResult$[NetworkResult.ServerError.ordinal()] = 2;
        $SwitchMap$com$fendaria$follow$presentation$utils$SyncResult$[NetworkResult.NoInternet.ordinal()] = 3;
    }
}
