/*
 * Receives the current time and the view and scroll ranges.
 */
package com.fendaria.graphcontainer.timeline;

import java.util.Date;

public interface TimeListener {
   void setCurrentTime(Date date);

   void setRanges(Date startView, Date endView, Date startScroll, Date endScroll);
}
