/*
 * Assigns SharingStatus constants case numbers in this order: Active 1, Disconnected 2, NotSharing
 * 3, RemovedBySharer 4. The table is sized by SharingStatus.values(), so a constant not listed
 * here keeps 0, which matches none of those numbers.
 */
package com.fendaria.follow.presentation.dashboard;

// Maps enum ordinals to switch case indices.
public final class ConnectionStateSwitchMap {
    public static final int[] $SwitchMap$com$fendaria$follow$mapping$ConnectionStatus = new int[com.fendaria.follow.mapping.SharingStatus.values().length];

    static {
        $SwitchMap$com$fendaria$follow$mapping$ConnectionStatus[com.fendaria.follow.mapping.SharingStatus.Active.ordinal()] = 1;
        $SwitchMap$com$fendaria$follow$mapping$ConnectionStatus[com.fendaria.follow.mapping.SharingStatus.Disconnected.ordinal()] = 2;
        $SwitchMap$com$fendaria$follow$mapping$ConnectionStatus[com.fendaria.follow.mapping.SharingStatus.NotSharing.ordinal()] = 3;
        $SwitchMap$com$fendaria$follow$mapping$ConnectionStatus[com.fendaria.follow.mapping.SharingStatus.RemovedBySharer.ordinal()] = 4;
    }
}
