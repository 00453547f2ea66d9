package com.fendaria.follow.presentation.utils;

import com.fendaria.follow.alarm.AlarmSound;

/** Maps enum ordinals to the case labels of switch statements. */
public final class AlarmSoundSwitchMap {
    /**
     * One slot per AlarmSound constant, filled when the class loads. Any sound not listed below
     * reads 0, which matches no case, so its switch falls to the default branch.
     */
    public static final int[] $SwitchMap$com$fendaria$follow$alarm$AlarmSound = new int[AlarmSound.values().length];

    static {
        // Labels 1 through 26 follow the order of these lines. The matching switch relies on each
        // sound having exactly one distinct label. Giving two sounds the same number would route
        // both to the same case.
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlarmSound.BabyCry.ordinal()] = 1;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlarmSound.AlarmClockLong.ordinal()] = 2;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlarmSound.AlarmClockShort.ordinal()] = 3;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlarmSound.Dings.ordinal()] = 4;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlarmSound.Dinging.ordinal()] = 5;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlarmSound.Doorbell.ordinal()] = 6;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlarmSound.High.ordinal()] = 7;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlarmSound.Low.ordinal()] = 8;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlarmSound.TruckSiren.ordinal()] = 9;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlarmSound.UrgentLow.ordinal()] = 10;
        // Entries are looked up through ordinal(), so inserting or reordering constants in
        // AlarmSound does not shift any label. A removed constant, however, would stop this
        // initializer from compiling.
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlarmSound.Disconnected.ordinal()] = 11;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlarmSound.FireAlarm.ordinal()] = 12;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlarmSound.HighAtt.ordinal()] = 13;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlarmSound.LongNoDataAtt.ordinal()] = 14;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlarmSound.LowAtt.ordinal()] = 15;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlarmSound.NoData.ordinal()] = 16;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlarmSound.NoDataAtt.ordinal()] = 17;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlarmSound.QuietBeeps.ordinal()] = 18;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlarmSound.ShortAlarm.ordinal()] = 19;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlarmSound.ShortBeeps1.ordinal()] = 20;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlarmSound.ShortBeeps2.ordinal()] = 21;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlarmSound.Siren1.ordinal()] = 22;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlarmSound.Siren2.ordinal()] = 23;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlarmSound.Tune.ordinal()] = 24;
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlarmSound.UrgentLowAtt.ordinal()] = 25;
        // Beep takes the last label, 26. A sound added after it needs its own new label here, or
        // it will reach the default branch.
        $SwitchMap$com$fendaria$follow$alarm$AlarmSound[AlarmSound.Beep.ordinal()] = 26;
    }
}
