/*
 * Uses the same numbering as ConnectionStatusMap: Active 1, NotSharing 2, Disconnected 3,
 * RemovedBySharer 4. Indexing uses ordinal(), so the array length follows SharingStatus.values(),
 * and adding a constant there only adds a slot that stays 0.
 */
package com.fendaria.follow.presentation.dashboard;

// Maps enum ordinals to switch case indices.
public final class ConnectionStatusSwitchMap {
    public static final int[] $SwitchMap$com$fendaria$follow$mapping$ConnectionStatus = new int[com.fendaria.follow.mapping.SharingStatus.values().length];

    static {
        $SwitchMap$com$fendaria$follow$mapping$ConnectionStatus[com.fendaria.follow.mapping.SharingStatus.Active.ordinal()] = 1;
        $SwitchMap$com$fendaria$follow$mapping$ConnectionStatus[com.fendaria.follow.mapping.SharingStatus.NotSharing.ordinal()] = 2;
        $SwitchMap$com$fendaria$follow$mapping$ConnectionStatus[com.fendaria.follow.mapping.SharingStatus.Disconnected.ordinal()] = 3;
        $SwitchMap$com$fendaria$follow$mapping$ConnectionStatus[com.fendaria.follow.mapping.SharingStatus.RemovedBySharer.ordinal()] = 4;
    }
}
