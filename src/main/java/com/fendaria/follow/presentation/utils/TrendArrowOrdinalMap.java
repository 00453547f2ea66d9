/*
 * Turns each Trend constant into a case number from 1 to 9 for switches over the trend arrow,
 * filling the table once when the class initializes.
 */
package com.fendaria.follow.presentation.utils;

import com.fendaria.glucose.reading.Trend;

/** Maps enum ordinals to the case labels of switch statements. */
public final class TrendArrowOrdinalMap {
    public static final int[] $SwitchMap$com$fendaria$glucose$model$TrendArrow = new int[Trend.values().length];

    static {
        // None gets 1 and FallingRapidly 9; since lookups go through ordinal(), the labels hold
        // even if Trend's constants are declared in another order.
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
