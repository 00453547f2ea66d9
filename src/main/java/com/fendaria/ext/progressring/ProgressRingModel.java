/*
 * Reads the ring's styleable attributes once, at construction, into plain fields: the maximum, the
 * ring and label colors, the label texts and pixel sizes, three visibility flags and the starting
 * progress. Absent attributes fall back to color resources, empty strings, 20 px sizes, a maximum
 * of 100 and a progress of 1. Apart from the public text fields, only progress can change later,
 * through setProgress, and getProgress clamps it to the maximum when read. The stroke ratio is a
 * constant shared by every ring.
 */
package com.fendaria.ext.progressring;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import com.fendaria.follow.R;
import com.fendaria.graphcontainer.Attrs;

/**
 * Model to keep all data specific to the progress ring
 */
public final class ProgressRingModel {

  private int maxValue;
  private int foregroundColor;
  private int backgroundColor;
  public CharSequence topText;
  public CharSequence centerText;
  public CharSequence bottomText;
  private int topTextColor;
  private int centerTextColor;
  private int bottomTextColor;
  private int topTextSize;
  private int centerTextSize;
  private int bottomTextSize;
  private int progress;


  public ProgressRingModel(Context context, AttributeSet attributeSet) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    // No default style attribute or resource is passed, so values come from the tag's attributes
    // and the theme. The array is recycled in the finally block even if a read throws.
    final TypedArray attr = context.getTheme().obtainStyledAttributes(
        attributeSet,
        Attrs.ProgressRingStyleable.ProgressRing, 0, 0
    );

    try {
      // With the default maximum of 100, progress reads as a percentage unless the tag sets
      // another maximum.
      this.maxValue = attr.getInt(Attrs.ProgressRingStyleable.progressMax, 100);
      // Default colors are resource ids resolved against the context at this moment and stored as
      // ints, so later changes to the context are not picked up.
      this.foregroundColor = attr.getColor(
          Attrs.ProgressRingStyleable.foregroundColor,
          ContextCompat.getColor(context, defaultForegroundColor)
      );
      this.backgroundColor = attr.getColor(
          Attrs.ProgressRingStyleable.backgroundColor,
          ContextCompat.getColor(context, defaultBackgroundColor)
      );
      // getString returns null for an absent attribute; that null becomes an empty string so the
      // labels always receive text.
      if (attr.getString(Attrs.ProgressRingStyleable.topText) == null) {
        this.topText = "";
      } else {
        this.topText = attr.getString(Attrs.ProgressRingStyleable.topText);
      }
      if (attr.getString(Attrs.ProgressRingStyleable.centerText) == null) {
        this.centerText = "";
      } else {
        this.centerText = attr.getString(Attrs.ProgressRingStyleable.centerText);
      }
      if (attr.getString(Attrs.ProgressRingStyleable.bottomText) == null) {
        this.bottomText = "";
      } else {
        this.bottomText = attr.getString(Attrs.ProgressRingStyleable.bottomText);
      }
      this.topTextColor = attr.getColor(
          Attrs.ProgressRingStyleable.topTextColor,
          ContextCompat.getColor(context, defaultTopTextColor));
      this.centerTextColor = attr.getColor(
          Attrs.ProgressRingStyleable.centerTextColor,
          ContextCompat.getColor(context, defaultCenterTextColor)
      );
      this.bottomTextColor = attr.getColor(
          Attrs.ProgressRingStyleable.bottomTextColor,
          ContextCompat.getColor(context, defaultBottomTextColor)
      );
      // getDimensionPixelSize converts units such as sp or dp to whole pixels, which the labels
      // then apply as raw pixels; the fallback of 20 is already in pixels.
      this.topTextSize = attr.getDimensionPixelSize(
          Attrs.ProgressRingStyleable.topTextSize,
          20
      );
      this.centerTextSize = attr.getDimensionPixelSize(
          Attrs.ProgressRingStyleable.centerTextSize,
          20
      );
      this.bottomTextSize = attr.getDimensionPixelSize(
          Attrs.ProgressRingStyleable.bottomTextSize,
          20
      );
      this.topTextVisible = attr.getBoolean(
          Attrs.ProgressRingStyleable.topTextVisible,
          false
      );
      this.centerTextVisible = attr.getBoolean(
          Attrs.ProgressRingStyleable.centerTextVisible,
          false
      );
      this.bottomTextVisible = attr.getBoolean(
          Attrs.ProgressRingStyleable.bottomTextVisible,
          false
      );
      // A default progress of 1 out of 100 draws a short arc rather than the zero-progress dot.
      this.progress = attr.getInt(Attrs.ProgressRingStyleable.progress, 1);
    } finally {
      attr.recycle();
    }
  }

  public final int getMaxValue() {
    return this.maxValue;
  }

  public final int getForegroundColor() {
    return this.foregroundColor;
  }

  public final int getBackgroundColor() {
    return this.backgroundColor;
  }

  public final int getTopTextColor() {
    return this.topTextColor;
  }

  public final int getCenterTextColor() {
    return this.centerTextColor;
  }

  public final int getBottomTextColor() {
    return this.bottomTextColor;
  }


  public final int getTopTextSize() {
    return this.topTextSize;
  }

  public final int getCenterTextSize() {
    return this.centerTextSize;
  }

  public final int getBottomTextSize() {
    return this.bottomTextSize;
  }

  private boolean topTextVisible;
  private boolean centerTextVisible;
  private boolean bottomTextVisible;

  /**
   * Stores the value unclamped and triggers no redraw; clamping happens only when the value is
   * read.
   */
  public final void setProgress(int progress) {
    this.progress = progress;
  }

  public final int getProgress() {
    int prog = 0;
    // Only the upper bound is enforced: 150 with a max of 100 reads as 100, while 0 or a negative
    // value is returned as is.
    if (this.progress > this.maxValue) {
      prog = this.maxValue;
    } else {
      prog = this.progress;
    }
    return prog;
  }

  /**
   * Stroke width as a fraction of the ring's diameter, read by the ring view in onMeasure: a 200
   * px ring gets a stroke of 18.32 px.
   */
  public static float getStrokeRatio() {
    return 0.0916F;
  }

  private static final Companion Companion = new Companion();

  public final static class Companion {
    private Companion() {
    }
  }
/**
 * default color when no color set
 */
  private static final int defaultForegroundColor
      = R.color.fendaria_progress_ring_foreground_color;
  private static final int defaultBackgroundColor
      = R.color.fendaria_progress_ring_background_color;
  private static final int defaultTopTextColor
      = R.color.fendaria_progress_ring_top_text_color;
  private static final int defaultCenterTextColor
      = R.color.fendaria_progress_ring_center_text_color;
  private static final int defaultBottomTextColor
      = R.color.fendaria_progress_ring_bottom_text_color;

}
