package com.fendaria.graphcontainer.events;

import com.fendaria.bulk.core.records.RecordTyped;
import com.fendaria.follow.mobile.providers.AboutActivityBindings;
import com.fendaria.graphcontainer.timeline.TimeListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Fans time and range updates out to every registered listener in registration order.
 */
public final class TimeListenerDispatcher {
   private final List<TimeListener> listeners;
   private final RecordTyped<Date> dateListener;
   private final AboutActivityBindings.AboutActivityBuilder<Date> source;

   /**
    * Returns the live list; callers add or remove listeners through it directly.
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

   public TimeListenerDispatcher(AboutActivityBindings.AboutActivityBuilder<Date> source) {
      this.source = source;
      this.listeners = new ArrayList<>();
      // Bridges single-date callbacks to notifyTime so every listener receives the current time.
      this.dateListener = date -> this.notifyTime(date);
   }
}
