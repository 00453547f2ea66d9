package com.fendaria.follow.presentation.dashboard;

import com.fendaria.follow.presentation.utils.SyncResult;
import com.fendaria.follow.presentation.utils.SyncState;

// Maps enum ordinals to switch case indices.
public final class SyncStateSwitchMap {
    /**
     * Two SyncState and two SyncResult maps hold identical contents; each switch indexes its own
     * array.
     */
    public static final int[] $SwitchMap$com$fendaria$follow$presentation$utils$SyncState = new int[SyncState.values().length];
    /**
     * The SyncResult arrays are created inside the static block after the SyncState entries, so
     * they are null only while that block is still running.
     */
    public static final int[] $SwitchMap$com$fendaria$follow$presentation$utils$SyncResult;
    public static final int[] $SwitchMap$com$fendaria$follow$presentation$utils$SyncState$;
    public static final int[] $SwitchMap$com$fendaria$follow$presentation$utils$SyncResult$;

    static {
        // Only Idle and Pending are mapped; any other SyncState value is left at 0 and takes the
        // default branch.
        $SwitchMap$com$fendaria$follow$presentation$utils$SyncState[SyncState.Idle.ordinal()] = 1;
        $SwitchMap$com$fendaria$follow$presentation$utils$SyncState[SyncState.Pending.ordinal()] = 2;
        $SwitchMap$com$fendaria$follow$presentation$utils$SyncResult = new int[SyncResult.values().length];
        // Success, ServerError and NoInternet become cases 1 to 3; other results stay 0.
        $SwitchMap$com$fendaria$follow$presentation$utils$SyncResult[SyncResult.Success.ordinal()] = 1;
        $SwitchMap$com$fendaria$follow$presentation$utils$SyncResult[SyncResult.ServerError.ordinal()] = 2;
        $SwitchMap$com$fendaria$follow$presentation$utils$SyncResult[SyncResult.NoInternet.ordinal()] = 3;
        $SwitchMap$com$fendaria$follow$presentation$utils$SyncState$ = new int[SyncState.values().length];
        $SwitchMap$com$fendaria$follow$presentation$utils$SyncState$[SyncState.Idle.ordinal()] = 1;
        $SwitchMap$com$fendaria$follow$presentation$utils$SyncState$[SyncState.Pending.ordinal()] = 2;
        $SwitchMap$com$fendaria$follow$presentation$utils$SyncResult$ = new int[SyncResult.values().length];
        $SwitchMap$com$fendaria$follow$presentation$utils$SyncResult$[SyncResult.Success.ordinal()] = 1;
        $SwitchMap$com$fendaria$follow$presentation$utils$SyncResult$[SyncResult.ServerError.ordinal()] = 2;
        $SwitchMap$com$fendaria$follow$presentation$utils$SyncResult$[SyncResult.NoInternet.ordinal()] = 3;
    }
}
