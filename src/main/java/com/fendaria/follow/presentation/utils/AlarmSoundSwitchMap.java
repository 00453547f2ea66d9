/*
 * Translates each AlertSound constant into a case number from 1 to 26 so a switch over alert
 * sounds can branch on a fixed label rather than on the enum's declaration order. The table is
 * filled once during class initialization.
 */
package com.fendaria.follow.presentation.utils;

import com.fendaria.follow.mapping.AlertSound;

/** Maps enum ordinals to the case labels of switch statements. */
public final class AlarmSoundSwitchMap {
    /**
     * One slot per AlertSound constant, indexed by ordinal; slots not assigned below stay 0, which
     * a switch treats as matching no case.
     */
    public static final int[] $SwitchMap$com$fendaria$follow$alarm$AlarmSound = new int[AlertSound.values().length];

    static {
        // Labels follow the order of these assignments, not the enum's own order: BabyCry gets 1
        // whatever its ordinal is, so reordering AlertSound constants does not change which case a
        // sound reaches.
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlertSound.BabyCry.ordinal()] = 1;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlertSound.AlarmClockLong.ordinal()] = 2;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlertSound.AlarmClockShort.ordinal()] = 3;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlertSound.Dings.ordinal()] = 4;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlertSound.Dinging.ordinal()] = 5;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlertSound.Doorbell.ordinal()] = 6;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlertSound.High.ordinal()] = 7;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlertSound.Low.ordinal()] = 8;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlertSound.TruckSiren.ordinal()] = 9;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlertSound.UrgentLow.ordinal()] = 10;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlertSound.Disconnected.ordinal()] = 11;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlertSound.FireAlarm.ordinal()] = 12;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlertSound.HighAtt.ordinal()] = 13;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlertSound.LongNoDataAtt.ordinal()] = 14;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlertSound.LowAtt.ordinal()] = 15;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlertSound.NoData.ordinal()] = 16;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlertSound.NoDataAtt.ordinal()] = 17;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlertSound.QuietBeeps.ordinal()] = 18;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlertSound.ShortAlarm.ordinal()] = 19;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlertSound.ShortBeeps1.ordinal()] = 20;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlertSound.ShortBeeps2.ordinal()] = 21;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlertSound.Siren1.ordinal()] = 22;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlertSound.Siren2.ordinal()] = 23;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlertSound.Tune.ordinal()] = 24;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlertSound.UrgentLowAtt.ordinal()] = 25;
        // Beep is the last entry, with label 26; a new AlertSound constant gets no line here and
        // so reads 0, taking the default branch.
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlertSound.Beep.ordinal()] = 26;
    }
}
