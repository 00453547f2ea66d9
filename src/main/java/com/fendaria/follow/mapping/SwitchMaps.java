/*
 * Holds three lookup tables that turn enum ordinals into dense case numbers starting at 1, for
 * switches over TrendArrow, RangeLevel and ShareSubscriberState. Each array is sized by
 * values().length and filled by ordinal, so a constant left out of the static block maps to 0,
 * which no case number uses.
 */
package com.fendaria.follow.mapping;

import com.fendaria.common.service.core.model.ShareSubscriberState;
import com.fendaria.common.service.core.model.TrendArrow;
import com.fendaria.follow.util.RangeLevel;

public final class SwitchMaps {
   /**
    * Only this table is allocated at its declaration; the other two are created in the static
    * block just before they are filled.
    */
   public static final int[] $SwitchMap$com$fendaria$common$service$core$model$TrendArrow = new int[TrendArrow.values().length];
   public static final int[] $SwitchMap$com$fendaria$follow$util$GlucoseAlertType;
   public static final int[] $SwitchMap$com$fendaria$common$service$core$model$ShareSubscriberState;

   static {
      // Indexing by ordinal() at class load ties each number to its constant rather than to its
      // position; e.g. Flat maps to 5 whatever its ordinal is.
      $SwitchMap$com$fendaria$common$service$core$model$TrendArrow[TrendArrow.None.ordinal()] = 1;
      $SwitchMap$com$fendaria$common$service$core$model$TrendArrow[TrendArrow.DoubleUp.ordinal()] = 2;
      $SwitchMap$com$fendaria$common$service$core$model$TrendArrow[TrendArrow.SingleUp.ordinal()] = 3;
      $SwitchMap$com$fendaria$common$service$core$model$TrendArrow[TrendArrow.FortyFiveUp.ordinal()] = 4;
      $SwitchMap$com$fendaria$common$service$core$model$TrendArrow[TrendArrow.Flat.ordinal()] = 5;
      $SwitchMap$com$fendaria$common$service$core$model$TrendArrow[TrendArrow.FortyFiveDown.ordinal()] = 6;
      $SwitchMap$com$fendaria$common$service$core$model$TrendArrow[TrendArrow.SingleDown.ordinal()] = 7;
      $SwitchMap$com$fendaria$common$service$core$model$TrendArrow[TrendArrow.DoubleDown.ordinal()] = 8;
      $SwitchMap$com$fendaria$common$service$core$model$TrendArrow[TrendArrow.NotComputable.ordinal()] = 9;
      $SwitchMap$com$fendaria$common$service$core$model$TrendArrow[TrendArrow.RateOutOfRange.ordinal()] = 10;
      // Indexed by RangeLevel ordinals; FixedLow, Low, High and NoData get 1 to 4, and any further
      // constant stays 0.
      $SwitchMap$com$fendaria$follow$util$GlucoseAlertType = new int[RangeLevel.values().length];
      $SwitchMap$com$fendaria$follow$util$GlucoseAlertType[RangeLevel.FixedLow.ordinal()] = 1;
      $SwitchMap$com$fendaria$follow$util$GlucoseAlertType[RangeLevel.Low.ordinal()] = 2;
      $SwitchMap$com$fendaria$follow$util$GlucoseAlertType[RangeLevel.High.ordinal()] = 3;
      $SwitchMap$com$fendaria$follow$util$GlucoseAlertType[RangeLevel.NoData.ordinal()] = 4;
      // Active, PausedByPublisher and CanceledByPublisher take 1 to 3; any further
      // ShareSubscriberState stays 0.
      $SwitchMap$com$fendaria$common$service$core$model$ShareSubscriberState = new int[ShareSubscriberState.values().length];
      $SwitchMap$com$fendaria$common$service$core$model$ShareSubscriberState[ShareSubscriberState.Active.ordinal()] = 1;
      $SwitchMap$com$fendaria$common$service$core$model$ShareSubscriberState[ShareSubscriberState.PausedByPublisher.ordinal()] = 2;
      $SwitchMap$com$fendaria$common$service$core$model$ShareSubscriberState[ShareSubscriberState.CanceledByPublisher.ordinal()] = 3;
   }
}
