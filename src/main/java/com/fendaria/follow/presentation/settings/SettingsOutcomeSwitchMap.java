package com.fendaria.follow.presentation.settings;

import com.fendaria.follow.presentation.utils.RequestResult;
import com.fendaria.follow.presentation.utils.RequestState;

/** Maps enum ordinals to the case labels of switch statements. */
public final class SettingsOutcomeSwitchMap {
    /**
     * Sized from values().length, so adding a RequestState constant cannot cause an out-of-bounds
     * access. The new constant simply maps to 0.
     */
    public static final int[] $SwitchMap$com$fendaria$follow$presentation$utils$RequestState = new int[RequestState.values().length];
    /**
     * Assigned once in the static block, as a blank final must be.
     */
    public static final int[] $SwitchMap$com$fendaria$follow$presentation$utils$RequestResult;

    static {
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestState[RequestState.Idle.ordinal()] = 1;
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestState[RequestState.Pending.ordinal()] = 2;
        // Success is 1, ServerError 2, NoInternet 3. Any other result keeps 0 and reaches the
        // default branch.
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestResult = new int[RequestResult.values().length];
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestResult[RequestResult.Success.ordinal()] = 1;
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestResult[RequestResult.ServerError.ordinal()] = 2;
        $SwitchMap$com$fendaria$follow$presentation$utils$RequestResult[RequestResult.NoInternet.ordinal()] = 3;
    }
}
