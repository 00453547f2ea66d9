/*
 * Converts between dates and float positions on a time axis.
 */
package com.fendaria.graphcontainer.timeline;

import java.util.Date;

public interface TimeScale {
   Date toTime(Float position);

   <T> float toPosition(T time);
}
