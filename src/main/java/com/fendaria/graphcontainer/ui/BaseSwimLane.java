/*
 * A custom View for one swim lane that passes its layout values and its drawing to a presenter the
 * subclass supplies. The constructor reads the styled properties. onFinishInflate copies the mask
 * and data paddings and the mask color from them, then pushes the resolved borders and plot margin
 * to the presenter. onMeasure settles the size and hands it on, and onDraw draws the presenter's
 * root node. The border and size setters each store a value and apply it at once.
 */
package com.fendaria.graphcontainer.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.fendaria.graphcontainer.timeline.PixelValueConverter;
import com.fendaria.graphcontainer.timeline.TimeScale;

public abstract class BaseSwimLane extends View implements PixelValueConverter, GraphEventListener, SwimLane {
   private BaseSwimLaneProperties properties;
   private int fixedSize;
   private int maskColor;
   private SquareBorder maskBorder;
   private SquareBorder dataBorder;
   private SquareBorder maskPadding;
   private SquareBorder dataPadding;
   private TimeScale timeScale;
   private static final SquareBorder EMPTY_BORDER = new SquareBorder(0, 0, 0, 0, 15);
   private static SwimLaneSizeHelper SIZE_HELPER = new SwimLaneSizeHelper((byte)0);

   /**
    * Called from the setters, onFinishInflate, onMeasure and onDraw, so it must return a working
    * presenter by the time inflation finishes.
    */
   public abstract GraphCanvas getPresenter();

   @Override
   public final void reset() {
      this.getPresenter().reset();
   }

   @Override
   public final void invalidateView() {
      this.invalidate();
   }

   @Override
   public final void setPosition(float left, float right) {
      this.getPresenter().getGestureNode().setLimits(left, right);
   }

   @Override
   public final void onPositionChanged(int fixedSize) {
      // Kept so applyFixedSize can fall back to it later, for example when the mask color changes.
      this.fixedSize = fixedSize;
      this.applyFixedSize();
   }

   @Override
   public final void setMaskBorder(SquareBorder squareBorder) {
      this.maskBorder = squareBorder;
      this.applyMaskBorder();
   }

   @Override
   public final void setDataBorder(SquareBorder squareBorder) {
      this.dataBorder = squareBorder;
      this.applyDataBorder();
   }

   @Override
   public final void setMaskColor(int maskColor) {
      this.maskColor = maskColor;
      this.applyFixedSize();
   }

   @Override
   public final void setTimeScale(TimeScale presenterConverter) {
      this.timeScale = presenterConverter;
   }

   @Override
   public final TimeScale getTimeScale() {
      return this.timeScale;
   }

   /**
    * Passes the view's current width, so the result depends on the last layout.
    */
   @Override
   public final Float toValue(float pixel) {
      return this.getPresenter().pixelToValue(this.getWidth(), pixel);
   }

   @Override
   protected void onDraw(Canvas canvas) {
      this.getPresenter().getRootNode().draw(canvas);
   }

   @Override
   protected void onFinishInflate() {
      super.onFinishInflate();
      this.dataPadding = this.properties.dataPadding;
      this.applyDataBorder();
      this.maskPadding = this.properties.maskPadding;
      this.applyMaskBorder();
      this.maskColor = this.properties.getMaskColor();
      this.applyFixedSize();
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // The +1 keeps each minimum at least one pixel larger than the padding, even with no
      // suggested minimum.
      int minWidth = Math.max(this.getPaddingLeft() + this.getPaddingRight() + 1, this.getSuggestedMinimumWidth());
      int minHeight = Math.max(this.getPaddingBottom() + this.getPaddingTop() + 1, this.getSuggestedMinimumHeight());
      int w = BaseSwimLane.SwimLaneSizeHelper.resolveSize(minWidth, widthMeasureSpec);
      int h = BaseSwimLane.SwimLaneSizeHelper.resolveSize(minHeight, heightMeasureSpec);
      this.setMeasuredDimension(w, h);
      // getMeasuredWidth and getMeasuredHeight strip the state bits, so the presenter gets plain
      // sizes even when resolveSize flagged a result as too small.
      this.getPresenter().setOffset(this.getMeasuredWidth(), this.getMeasuredHeight());
   }

   /**
    * Picks one value in priority order: a non-zero maskColor, else a non-zero fixedSize, else 0.
    */
   private final void applyFixedSize() {
      if(this.maskColor != 0) {
         this.getPresenter().setPlotMargin(this.maskColor);
      } else if(this.fixedSize != 0) {
         this.getPresenter().setPlotMargin(this.fixedSize);
      } else {
         this.getPresenter().setPlotMargin(0);
      }

   }

   private final void applyMaskBorder() {
      // Padding from the styled properties wins over a border set through setMaskBorder, unless
      // that padding is null or equal to the empty border.
      this.getPresenter().setPadding(BaseSwimLane.SwimLaneSizeHelper.resolveBorder(SIZE_HELPER, this.maskPadding, this.maskBorder));
   }

   private final void applyDataBorder() {
      this.getPresenter().setOuterPadding(BaseSwimLane.SwimLaneSizeHelper.resolveBorder(SIZE_HELPER, this.dataPadding, this.dataBorder));
   }

   public static final SquareBorder getEmptyBorder() {
      return EMPTY_BORDER;
   }

   public BaseSwimLane(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.maskBorder = new SquareBorder(0, 0, 0, 0, 15);
      this.dataBorder = new SquareBorder(0, 0, 0, 0, 15);
      this.maskPadding = new SquareBorder(0, 0, 0, 0, 15);
      this.dataPadding = new SquareBorder(0, 0, 0, 0, 15);
      this.properties = new BaseSwimLaneProperties(context, attrs);
   }

   public static final class SwimLaneSizeHelper {
      /**
       * Returns the first of primary and secondary that is not null and not equal to the empty
       * border; otherwise it returns a new all-zero border each time.
       */
      public static final SquareBorder resolveBorder(BaseSwimLane.SwimLaneSizeHelper helper, SquareBorder primary, SquareBorder secondary) {
         if(primary != null && !primary.equals(BaseSwimLane.getEmptyBorder())) {
            return primary;
         } else {
            return secondary != null && !secondary.equals(BaseSwimLane.getEmptyBorder())?secondary:new SquareBorder(0, 0, 0, 0, 15);
         }
      }

      public static int resolveSize(int desiredSize, int measureSpec) {
         int mode = MeasureSpec.getMode(measureSpec);
         int size = MeasureSpec.getSize(measureSpec);
         switch(mode) {
         // A desired size of 101 under AT_MOST 80 gives 80 with MEASURED_STATE_TOO_SMALL set, and
         // under AT_MOST 200 it stays 101; EXACTLY always uses the given size and UNSPECIFIED uses
         // the desired one.
         case MeasureSpec.AT_MOST:
            if(size < desiredSize) {
               desiredSize = size | View.MEASURED_STATE_TOO_SMALL;
            }

            return desiredSize;
         case MeasureSpec.EXACTLY:
            return size;
         default:
            return desiredSize;
         }
      }

      private SwimLaneSizeHelper() {
      }

      public SwimLaneSizeHelper(byte marker) {
         this();
      }
   }
}
