/*
 * Gives each LineStyle constant a case number: SOLID 1, DASHED 2, DOTTED 3. The array is sized to
 * all constants, so any other constant keeps the value 0.
 */
package com.fendaria.follow.presentation.callout;

// Maps enum ordinals to switch case indices.
public final class CalloutStyleSwitchMap {
    public static final int[] $SwitchMap$com$fendaria$follow$presentation$callout$CalloutStyle = new int[LineStyle.values().length];

    static {
        $SwitchMap$com$fendaria$follow$presentation$callout$CalloutStyle[LineStyle.SOLID.ordinal()] = 1;
        $SwitchMap$com$fendaria$follow$presentation$callout$CalloutStyle[LineStyle.DASHED.ordinal()] = 2;
        $SwitchMap$com$fendaria$follow$presentation$callout$CalloutStyle[LineStyle.DOTTED.ordinal()] = 3;
    }
}
