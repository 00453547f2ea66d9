/*
 * Maps Trend constants to case numbers 1 through 9 so a switch on the trend arrow branches by
 * label, with the table built once at class initialization.
 */
package com.fendaria.follow.presentation.utils;

import com.fendaria.glucose.reading.Trend;

/** Maps enum ordinals to the case labels of switch statements. */
public final class TrendArrowSwitchMap {
    public static final int[] $SwitchMap$com$fendaria$glucose$model$TrendArrow = new int[Trend.values().length];

    static {
        // Example: Rising sits at index Rising.ordinal() with value 5, so it reaches the fifth
        // case; unlisted constants would read 0.
        $SwitchMap$com$fendaria$glucose$model$TrendArrow[Trend.None.ordinal()] = 1;
        $SwitchMap$com$fendaria$glucose$model$TrendArrow[Trend.OutOfRange.ordinal()] = 2;
        $SwitchMap$com$fendaria$glucose$model$TrendArrow[Trend.Flat.ordinal()] = 3;
        $SwitchMap$com$fendaria$glucose$model$TrendArrow[Trend.RisingSlowly.ordinal()] = 4;
        $SwitchMap$com$fendaria$glucose$model$TrendArrow[Trend.Rising.ordinal()] = 5;
        $SwitchMap$com$fendaria$glucose$model$TrendArrow[Trend.RisingRapidly.ordinal()] = 6;
        $SwitchMap$com$fendaria$glucose$model$TrendArrow[Trend.FallingSlowly.ordinal()] = 7;
        $SwitchMap$com$fendaria$glucose$model$TrendArrow[Trend.Falling.ordinal()] = 8;
        $SwitchMap$com$fendaria$glucose$model$TrendArrow[Trend.FallingRapidly.ordinal()] = 9;
    }
}
