/*
 * Draws a ring as a full background circle plus a foreground arc whose length is the model's
 * progress as a share of its maximum. Colors come from a ProgressRingModel that is built from the
 * view's attributes or later replaced through setRingModel, which recolors both paints and
 * requests a redraw. onMeasure makes the view square and derives the stroke width, the gap left at
 * the top, the arc's start angle and its bounds. onDraw only reads those fields, so a draw before
 * the first measure would use an empty rectangle and a start angle of zero.
 */
package com.fendaria.ext.progressring;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * View that draws a progress circle
 */
public final class CircularProgressView extends View {

  private Paint backgroundPaint;
  private Paint foregroundPaint;
  /**
   * Set in onMeasure and read by onDraw, which subtracts it from 360 before scaling by progress.
   */
  private double gapAngle;
  /**
   * Canvas angle where the arc begins: -90 is the top of the circle, moved clockwise by half the
   * gap so the gap is centered on the top.
   */
  private float startAngle;
  private float sweepAngle;
  /**
   * Square inset by half the stroke width on each side, so the stroke's outer edge touches the
   * view's edges instead of being clipped.
   */
  private RectF arcBounds = new RectF();
  private ProgressRingModel progressRingModel;

  private static final Companion Companion = new Companion();

  public static final class Companion {
    private Companion() {
    }
  }

  public CircularProgressView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    Intrinsics.checkParameterIsNotNull(context, "context");
    final Context viewContext = getContext();
    Intrinsics.checkExpressionValueIsNotNull(viewContext, "context");
    this.progressRingModel = new ProgressRingModel(viewContext, attributeSet);
    // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the curved edges; both paints stroke rather
    // than fill, so drawOval yields a ring and not a disc.
    this.backgroundPaint = (new Paint(1));
    Paint paint = this.backgroundPaint;
    // Kotlin-style guards throw if a field is still null; each field was assigned just above, so
    // they pass here, and the same pattern repeats in every method.
    if (paint == null) {
      Intrinsics.throwUninitializedPropertyAccessException("backgroundPaint");
    }
    ProgressRingModel ringModel = this.progressRingModel;
    if (ringModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("progressRingModel");
    }
    paint.setColor(ringModel.getBackgroundColor());
    paint = this.backgroundPaint;
    if (paint == null) {
      Intrinsics.throwUninitializedPropertyAccessException("backgroundPaint");
    }
    paint.setStyle(Paint.Style.STROKE);
    this.foregroundPaint = (new Paint(1));
    paint = this.foregroundPaint;
    if (paint == null) {
      Intrinsics.throwUninitializedPropertyAccessException("foregroundPaint");
    }
    ringModel = this.progressRingModel;
    if (ringModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("progressRingModel");
    }
    paint.setColor(ringModel.getForegroundColor());
    paint = this.foregroundPaint;
    if (paint == null) {
      Intrinsics.throwUninitializedPropertyAccessException("foregroundPaint");
    }
    paint.setStyle(Paint.Style.STROKE);
    paint = this.foregroundPaint;
    if (paint == null) {
      Intrinsics.throwUninitializedPropertyAccessException("foregroundPaint");
    }
    // Only the foreground gets round caps, which give the arc rounded ends and let the tiny sweep
    // used for zero progress show as a dot.
    paint.setStrokeCap(Paint.Cap.ROUND);
  }

  @Override
  protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Width is based on the suggested minimum without padding, while height adds top and bottom
    // padding; each result then follows its measure spec.
    int width = resolveSizeAndState(
        getSuggestedMinimumWidth(),
        widthMeasureSpec,
        0
    );
    int height = resolveSizeAndState(
        getSuggestedMinimumHeight() + (getPaddingTop()
            + getPaddingBottom()),
        heightMeasureSpec,
        0
    );
    // Taking the smaller side keeps the ring square: a 300 by 200 result measures 200 by 200.
    int size = Math.min(width, height);
    float sizeF = (float) size;
    if (this.progressRingModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("progressRingModel");
    }
    // The stroke scales with the view: at size 200 it is 200 × 0.0916 = 18.32 px, and it is set on
    // both paints so the arc exactly covers the background track.
    float strokeWidth = sizeF * ProgressRingModel.getStrokeRatio();
    Paint paint = this.backgroundPaint;
    if (paint == null) {
      Intrinsics.throwUninitializedPropertyAccessException("backgroundPaint");
    }
    paint.setStrokeWidth(strokeWidth);
    paint = this.foregroundPaint;
    if (paint == null) {
      Intrinsics.throwUninitializedPropertyAccessException("foregroundPaint");
    }
    paint.setStrokeWidth(strokeWidth);
    int halfSize = size / 2;
    float halfStroke = strokeWidth / 2.0F;
    // angle taken up by the rounded stroke caps, kept free at the top of the ring
    this.gapAngle = 2
        * Math.toDegrees(Math.atan2(halfStroke * 1.1, (double) halfSize));
    // With size 200, halfStroke is 9.16 and atan2(10.076, 100) is about 5.75°, so gapAngle is
    // about 11.51° and the arc starts at about -84.25°, just clockwise of the top.
    this.startAngle = ((float) this.gapAngle / 2.0F) + -90.0F;
    this.arcBounds.set(halfStroke, halfStroke, sizeF - halfStroke,
        sizeF - halfStroke);
    setMeasuredDimension(size, size);
  }

  @Override
  protected final void onDraw(Canvas canvas) {
    Intrinsics.checkParameterIsNotNull(canvas, "canvas");
    super.onDraw(canvas);
    RectF bounds = this.arcBounds;
    Paint paint = this.backgroundPaint;
    if (paint == null) {
      Intrinsics.throwUninitializedPropertyAccessException("backgroundPaint");
    }
    // The full circle is drawn first so that the foreground arc paints over it.
    canvas.drawOval(bounds, paint);
    // Sweep used when progress is zero: a 0.1° arc that the round cap renders as a small dot at
    // the start point.
    this.sweepAngle = 0.1F;
    ProgressRingModel ringModel = this.progressRingModel;
    if (ringModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("progressRingModel");
    }
    if (ringModel.getProgress() != 0) {
      double availableAngle = 360.0D - this.gapAngle;
      ringModel = this.progressRingModel;
      if (ringModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("progressRingModel");
      }
      double progress = ringModel.getProgress();
      ringModel = this.progressRingModel;
      if (ringModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("progressRingModel");
      }
      // The division is done in double, so integer progress is not truncated. For example, with
      // gapAngle 11.51°, progress 50 of 100 gives 348.49 × 0.5 ≈ 174.2°, and progress equal to the
      // maximum fills everything except the gap.
      this.sweepAngle = (float) (availableAngle * (progress / (double) ringModel.getMaxValue()));
    }
    Paint arcPaint = this.foregroundPaint;
    if (arcPaint == null) {
      Intrinsics.throwUninitializedPropertyAccessException("foregroundPaint");
    }
    // Passing false for useCenter draws only the curved stroke, with no wedge lines to the center.
    canvas.drawArc(
        this.arcBounds,
        this.startAngle,
        this.sweepAngle,
        false,
        arcPaint
    );
    return;
  }


  /**
   * Replaces the model wholesale and refreshes both paint colors. Stroke width and angles stay as
   * they are because they depend only on the measured size; invalidate just schedules a redraw.
   */
  public final void setRingModel(ProgressRingModel ringModel) {
    Intrinsics.checkParameterIsNotNull(ringModel, "ringModel");
    this.progressRingModel = ringModel;
    Paint paint = this.backgroundPaint;
    if (paint == null) {
      Intrinsics.throwUninitializedPropertyAccessException("backgroundPaint");
    }
    ProgressRingModel currentModel = this.progressRingModel;
    if (currentModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("progressRingModel");
    }
    paint.setColor(currentModel.getBackgroundColor());
    paint = this.foregroundPaint;
    if (paint == null) {
      Intrinsics.throwUninitializedPropertyAccessException("foregroundPaint");
    }
    currentModel = this.progressRingModel;
    if (currentModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("progressRingModel");
    }
    paint.setColor(currentModel.getForegroundColor());
    invalidate();
  }

}
