/*
 * Sends time updates on to a list of TimeListener objects. notifyRanges passes the four range
 * bounds to each listener in list order. The date callback built in the constructor forwards each
 * date to every listener's setCurrentTime.
 */
package com.fendaria.graphcontainer.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.fendaria.graphcontainer.timeline.TimeListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class TimeListenerDispatcher {
   private final List<TimeListener> listeners;
   private final Function1<Date, Unit> dateListener;
   private final Function0<Date> source;

   /**
    * Returns the live list, so adding or removing here changes who gets notified.
    */
   public final List<TimeListener> getListeners() {
      return this.listeners;
   }

   public final void notifyRanges(Date startViewTime, Date endViewTime, Date startScrollTime, Date endScrollTime) {
      for (TimeListener listener : this.listeners) {
         listener.setRanges(startViewTime, endViewTime, startScrollTime, endScrollTime);
      }
   }

   private void notifyTime(Date date) {
      for (TimeListener listener : this.listeners) {
         listener.setCurrentTime(date);
      }
   }

   public TimeListenerDispatcher(Function0<Date> source) {
      this.source = source;
      this.listeners = new ArrayList<>();
      this.dateListener = date -> {
         this.notifyTime(date);
         return Unit.INSTANCE;
      };
   }
}
