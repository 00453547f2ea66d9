/*
 * Holds a visible view range that sits inside a wider scroll range, plus the current time. It maps
 * times linearly onto positions 0 to 1000 across the view range. The setters reject inverted or
 * non-nesting ranges by throwing a checked Exception without declaring it.
 */
package com.fendaria.graphcontainer.timeline;

import java.util.Date;

public abstract class TimeWindow implements TimeScale, TimeListener {
   private Date startViewTime;
   private Date endViewTime;
   private Date startScrollTime;
   private Date endScrollTime;
   private Date currentTime;

   public final Date getCurrentTime() {
      return this.currentTime;
   }

   public final Date getStartScrollTime() {
      return this.startScrollTime;
   }

   public final Date getEndScrollTime() {
      return this.endScrollTime;
   }

   @Override
   public final void setCurrentTime(Date date) {
      this.currentTime = date;
   }

   /**
    * Sets the scroll range to match the view range; the start must come strictly before the end.
    */
   public final void setViewRange(Date start, Date end) {
      if(start.getTime() >= end.getTime()) {
         throw sneakyThrow(new Exception("Start time must be less than end time"));
      } else {
         this.startViewTime = start;
         this.endViewTime = end;
         this.startScrollTime = start;
         this.endScrollTime = end;
      }
   }

   @Override
   public final void setRanges(Date startView, Date endView, Date startScroll, Date endScroll) {
      // The checks run in this order and the first to fail throws; equal start and end are
      // rejected, but scroll bounds may equal the view bounds.
      if(startView.getTime() >= endView.getTime()) {
         throw sneakyThrow(new Exception("Start view time must be less than end view time"));
      } else if(startScroll.getTime() >= endScroll.getTime()) {
         throw sneakyThrow(new Exception("Start scroll time must be less than scroll end time"));
      } else if(startScroll.getTime() > startView.getTime()) {
         throw sneakyThrow(new Exception("Start scroll time must be less or equal to start view time"));
      } else if(endScroll.getTime() < endView.getTime()) {
         throw sneakyThrow(new Exception("End scroll time must be more or equal to end view time"));
      } else {
         this.startViewTime = startView;
         this.endViewTime = endView;
         this.startScrollTime = startScroll;
         this.endScrollTime = endScroll;
      }
   }

   @Override
   public final Date toTime(Float position) {
      if(position == null) {
         return null;
      } else {
         // A linear map over the view range: with a view of 0..10000 ms, position 250 is 0.25 of
         // the span, which gives 2500 ms; positions outside 0..1000 give times outside the view.
         double fraction = (position - 0.0F) / 1000.0F;
         long endTime = this.endViewTime.getTime();
         double offset = fraction * (double)(endTime - this.startViewTime.getTime());
         long time = (long)(offset + (double)this.startViewTime.getTime());
         return new Date(time);
      }
   }

   public final float toPosition(Date time) {
      long endTime = this.endViewTime.getTime();
      double span = (double)(endTime - this.startViewTime.getTime());
      long endViewMillis = this.endViewTime.getTime();
      // The inverse of toTime: 2500 ms in the same view gives 1000 - 7500 / 10000 * 1000 = 250.
      return (float)(1000.0D - (double)(endViewMillis - time.getTime()) / span * 1000.0D);
   }

   // Throws a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Callers write throw sneakyThrow(...) so the compiler sees the statement end; the method
      // itself never returns.
      throw (T) thrown;
   }
}
