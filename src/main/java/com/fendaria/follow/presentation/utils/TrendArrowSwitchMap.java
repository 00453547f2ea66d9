package com.fendaria.follow.presentation.utils;

import com.fendaria.glucose.model.TrendArrow;

/** Maps enum ordinals to the case labels of switch statements. */
public final class TrendArrowSwitchMap {
    /**
     * Sized to every TrendArrow constant. A constant added to the enum later reads 0 here, and its
     * switch takes the default branch until a label is assigned.
     */
    public static final int[] $SwitchMap$com$fendaria$glucose$model$TrendArrow = new int[TrendArrow.values().length];

    static {
        // Labels run 1 through 9 in the order of these lines, not in the enum's declaration order.
        // None is 1 and FallingRapidly is 9.
        $SwitchMap$com$fendaria$glucose$model$TrendArrow[TrendArrow.None.ordinal()] = 1;
        $SwitchMap$com$fendaria$glucose$model$TrendArrow[TrendArrow.OutOfRange.ordinal()] = 2;
        $SwitchMap$com$fendaria$glucose$model$TrendArrow[TrendArrow.Flat.ordinal()] = 3;
        $SwitchMap$com$fendaria$glucose$model$TrendArrow[TrendArrow.RisingSlowly.ordinal()] = 4;
        $SwitchMap$com$fendaria$glucose$model$TrendArrow[TrendArrow.Rising.ordinal()] = 5;
        $SwitchMap$com$fendaria$glucose$model$TrendArrow[TrendArrow.RisingRapidly.ordinal()] = 6;
        $SwitchMap$com$fendaria$glucose$model$TrendArrow[TrendArrow.FallingSlowly.ordinal()] = 7;
        $SwitchMap$com$fendaria$glucose$model$TrendArrow[TrendArrow.Falling.ordinal()] = 8;
        $SwitchMap$com$fendaria$glucose$model$TrendArrow[TrendArrow.FallingRapidly.ordinal()] = 9;
    }
}
