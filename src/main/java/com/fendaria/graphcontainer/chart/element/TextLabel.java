/*
 * Draws one line of text on a chart canvas at a position given in per mille of the element's inner
 * bounds, shifted by a pivot, an optional anchor mirror and pixel offsets. The text's width and
 * height are measured on the first draw and kept in measureX and measureY, and setText and
 * setPaint clear them so the next draw measures again. draw converts the final position to pixels
 * and keeps it in resolvedX/Y and drawX/Y. It draws the text only when the element is visible,
 * then lets the base element draw.
 */
package com.fendaria.graphcontainer.chart.element;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.fendaria.graphcontainer.chart.ChartElement;
import com.fendaria.graphcontainer.chart.NodeLayout;
import com.fendaria.graphcontainer.chart.Range;

public final class TextLabel extends ChartElement {
   /**
    * Starts at -1, and draw acts only on -3 and -5, so any other value leaves x as it is.
    */
   private float anchor;
   private TextLabel.HorizontalPivot pivotX;
   private TextLabel.VerticalPivot pivotY;
   private float positionX;
   private float positionY;
   private String text;
   private float leftOffset;
   private float rightOffset;
   private float topOffset;
   private float bottomOffset;
   private float resolvedX;
   private float resolvedY;
   private float drawX;
   private float drawY;
   /**
    * The cached text width and height, already converted to per mille, where zero means not yet
    * measured; text that measures zero, such as the empty string, is measured again on every draw.
    */
   private float measureX;
   private float measureY;
   /**
    * Passed to getTextBounds as its output, so measuring height creates no new Rect on each draw.
    */
   private final Rect bounds;
   private static TextLabel.TextMeasurer MEASURER;

   public final void setText(String text) {
      this.resetOffsets();
      this.text = text;
   }

   public final void setLeftOffset(float leftOffset) {
      this.leftOffset = leftOffset;
   }

   public final void setRightOffset(float rightOffset) {
      this.rightOffset = rightOffset;
   }

   public final void setTopOffset(float topOffset) {
      this.topOffset = topOffset;
   }

   public final void setBottomOffset(float bottomOffset) {
      this.bottomOffset = bottomOffset;
   }

   public final void setAnchor(float anchor) {
      this.anchor = anchor;
   }

   public final void setPivotX(TextLabel.HorizontalPivot pivotX) {
      this.pivotX = pivotX;
   }

   public final void setPivotY(TextLabel.VerticalPivot pivotY) {
      this.pivotY = pivotY;
   }

   @Override
   public final void setPaint(Paint paint) {
      this.resetOffsets();
      super.setPaint(paint);
   }

   /**
    * Clears the cached measurements, not the pixel offsets, because a new text or paint changes
    * the text's size.
    */
   private final void resetOffsets() {
      this.measureX = this.measureY = (float)0;
   }

   public final void setPosition(float positionX, float positionY) {
      this.positionX = positionX;
      this.positionY = positionY;
   }

   @Override
   public final boolean isDrawable() {
      return this.isVisible();
   }

   // Positions are expressed in per mille (0..1000) of the parent bounds.
   @Override
   public final void draw(Canvas canvas) {
      int width = canvas.getWidth();
      int height = canvas.getHeight();
      float x = this.positionX;
      float y = this.positionY;
      if(this.measureX == (float)0) {
         this.measureX = NodeLayout.pixelsToPerMille(width, TextMeasurer.measureWidth(MEASURER, this.getPaint(), this.text));
      }

      if(this.measureY == (float)0) {
         this.measureY = NodeLayout.offsetToPerMille(height, TextMeasurer.measureHeight(MEASURER, this.bounds, this.getPaint(), this.text));
      }

      // With anchor -3, x is mirrored across the full range, so a position of 200 becomes 800.
      if(this.anchor == -3.0F) {
         x = 1000.0F - x;
      }

      // With anchor -5, x becomes 500 - x, so 200 becomes 300.
      if(this.anchor == -5.0F) {
         x = 500.0F - x;
      }

      TextLabel.HorizontalPivot horizontalPivot = this.pivotX;
      float labelWidth = this.measureX;
      Range boundX = this.getInnerBoundX();
      // LEFT keeps x, while CENTER and RIGHT move it left by half or all of the cached width
      // scaled by 1000 over the inner span; a width of 40 over bounds 0..800 gives 50, so RIGHT
      // subtracts 50 and CENTER subtracts 25.
      switch(horizontalPivot) {
      case CENTER:
         x -= labelWidth / 2.0F / (boundX.getMax() - boundX.getMin()) * 1000.0F;
         break;
      case RIGHT:
         x -= labelWidth / (boundX.getMax() - boundX.getMin()) * 1000.0F;
      }

      TextLabel.VerticalPivot verticalPivot = this.pivotY;
      float labelHeight = this.measureY;
      Range boundY = this.getInnerBoundY();
      // Height works the same way: BOTTOM keeps y, CENTER subtracts half the scaled height and TOP
      // subtracts all of it.
      switch(verticalPivot) {
      case CENTER:
         y -= labelHeight / 2.0F / (boundY.getMax() - boundY.getMin()) * 1000.0F;
         break;
      case TOP:
         y -= labelHeight / (boundY.getMax() - boundY.getMin()) * 1000.0F;
      }

      // The offsets are in pixels and are converted against the canvas size first; left and top
      // raise the coordinate, right and bottom lower it.
      x += NodeLayout.pixelsToPerMille((float)width, this.leftOffset);
      x -= NodeLayout.pixelsToPerMille((float)width, this.rightOffset);
      y += NodeLayout.offsetToPerMille((float)height, this.topOffset);
      y -= NodeLayout.offsetToPerMille((float)height, this.bottomOffset);
      this.resolvedX = NodeLayout.resolveX(this.getInnerBoundX(), x);
      this.resolvedY = NodeLayout.resolveY(this.getInnerBoundY(), y);
      // resolvedX and resolvedY are updated even when the label is hidden; only the pixel
      // conversion and drawText depend on visibility.
      if(this.isVisible()) {
         this.drawX = NodeLayout.perMilleToPixels(canvas.getWidth(), this.resolvedX);
         this.drawY = NodeLayout.ratioToPixels(canvas.getHeight(), this.resolvedY, true);
         canvas.drawText(this.text, this.drawX, this.drawY, this.getPaint());
      }

      // The base element draws after the text, whether or not the text was drawn.
      super.draw(canvas);
   }

   public TextLabel() {
      super();
      this.anchor = -1.0F;
      this.pivotX = TextLabel.HorizontalPivot.LEFT;
      this.pivotY = TextLabel.VerticalPivot.BOTTOM;
      this.text = "";
      this.bounds = new Rect();
   }

   public TextLabel(Paint paint) {
      super();
      this.anchor = -1.0F;
      this.pivotX = TextLabel.HorizontalPivot.LEFT;
      this.pivotY = TextLabel.VerticalPivot.BOTTOM;
      this.text = "";
      this.bounds = new Rect();
      // The paint goes through setPaint, not a direct assignment, so the cached measurements are
      // cleared too.
      this.setPaint(paint);
   }

   static {
      MEASURER = new TextLabel.TextMeasurer((byte) 0);
   }

   public static enum HorizontalPivot {
      LEFT,
      CENTER,
      RIGHT;
   }

   public static enum VerticalPivot {
      BOTTOM,
      CENTER,
      TOP;
   }

   public static final class TextMeasurer {
      private TextMeasurer() {
      }

      public TextMeasurer(byte marker) {
         this();
      }

      /**
       * The width is the advance Paint.measureText reports for the whole string.
       */
      public static final float measureWidth(TextLabel.TextMeasurer measurer, Paint paint, String text) {
         return paint.measureText(text);
      }

      /**
       * The height is the tight glyph box from getTextBounds, written into the caller's Rect, so
       * it changes with the characters, for example with descenders.
       */
      public static final float measureHeight(TextLabel.TextMeasurer measurer, Rect bounds, Paint paint, String text) {
         paint.getTextBounds(text, 0, text.length(), bounds);
         return (float)bounds.height();
      }
   }
}
