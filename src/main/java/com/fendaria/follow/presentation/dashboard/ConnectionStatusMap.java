/*
 * Holds a SharingStatus ordinal table whose numbering puts NotSharing at 2 and Disconnected at 3,
 * the reverse of ConnectionStateSwitchMap, so case numbers from one table cannot be reused with
 * the other. Unlisted constants stay 0.
 */
package com.fendaria.follow.presentation.dashboard;

// Maps enum ordinals to switch case indices.
public final class ConnectionStatusMap {
    public static final int[] $SwitchMap$com$fendaria$follow$mapping$ConnectionStatus = new int[com.fendaria.follow.mapping.SharingStatus.values().length];

    static {
        $SwitchMap$com$fendaria$follow$mapping$ConnectionStatus[com.fendaria.follow.mapping.SharingStatus.Active.ordinal()] = 1;
        $SwitchMap$com$fendaria$follow$mapping$ConnectionStatus[com.fendaria.follow.mapping.SharingStatus.NotSharing.ordinal()] = 2;
        $SwitchMap$com$fendaria$follow$mapping$ConnectionStatus[com.fendaria.follow.mapping.SharingStatus.Disconnected.ordinal()] = 3;
        $SwitchMap$com$fendaria$follow$mapping$ConnectionStatus[com.fendaria.follow.mapping.SharingStatus.RemovedBySharer.ordinal()] = 4;
    }
}
