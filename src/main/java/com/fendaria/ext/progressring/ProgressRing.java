/*
 * Composite widget that inflates a content layout holding the ring view and three text labels,
 * then configures them all from one ProgressRingModel read from its own XML attributes. The
 * constructor fills each label's text, color and pixel size from the model and clamps the stored
 * progress. It then hands the same model to the ring view, replacing the one that view built from
 * its own attributes, and finally adds the content as the group's only child. Measuring sizes the
 * group from padding and suggested minimums and passes the group's specs unchanged to the content,
 * and layout fills the padded area with it.
 */
package com.fendaria.ext.progressring;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.fendaria.follow.R;

public final class ProgressRing extends ViewGroup {

  /**
   * Shared with the ring view after construction, so both read the same colors and progress.
   */
  private ProgressRingModel progressRingModel;
  private CircularProgressView circularProgressView;
  /**
   * Root of the inflated layout and the only child added to this group; every lookup below
   * searches inside it.
   */
  private View viewContent;
  private TextView textTop;
  private TextView textCenter;
  private TextView textBottom;

  public ProgressRing(final Context context, final AttributeSet attributeSet) {
    super(context, attributeSet);
    Intrinsics.checkParameterIsNotNull(context, "context");
    // Attributes come from this group's own tag, not from the inflated children.
    this.progressRingModel = new ProgressRingModel(context, attributeSet);
    final LayoutInflater layoutInflater = LayoutInflater.from(context);
    // Passing false for attachToRoot keeps the content detached while still building its layout
    // params from this group; the constructor adds it explicitly once all the labels are set up.
    this.viewContent = layoutInflater.inflate(
        R.layout.fendaria_progress_ring_content,
        this,
        false
    );
    final View progressView = this.viewContent.findViewById(R.id.circular_progress_view);
    // Throws if the layout has no view with this id; the cast then fails if that view is not a
    // CircularProgressView.
    Intrinsics.checkExpressionValueIsNotNull(progressView, "viewContent.findViewById…d.circular_progress_view)");
    this.circularProgressView = (CircularProgressView) progressView;
    View view = this.viewContent.findViewById(R.id.progressRing_TopText);
    Intrinsics.checkExpressionValueIsNotNull(view, "viewContent.findViewById….id.progressRing_TopText)");
    TextView textView = (TextView) view;
    this.textTop = textView;
    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("textTop");
    }
    ProgressRingModel ringModel = this.progressRingModel;
    if (ringModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("progressRingModel");
    }
    // The model turns absent text attributes into empty strings, so the text is never null right
    // after the model is built.
    CharSequence charSequence = ringModel.topText;
    if (charSequence == null) {
      Intrinsics.throwUninitializedPropertyAccessException("topText");
    }
    textView.setText(charSequence);
    textView = this.textTop;
    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("textTop");
    }
    ringModel = this.progressRingModel;
    if (ringModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("progressRingModel");
    }
    // The model holds colors as resolved ints, taken either from the attribute or from the color
    // resource default.
    textView.setTextColor(ringModel.getTopTextColor());
    textView = this.textTop;
    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("textTop");
    }
    ringModel = this.progressRingModel;
    if (ringModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("progressRingModel");
    }
    // The size is read as a pixel dimension and passed to setTextSize as raw pixels, so it is not
    // scaled again.
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) ringModel.getTopTextSize());
    // The center and bottom labels repeat the same three steps as the top one: text, then color,
    // then pixel size.
    view = this.viewContent.findViewById(R.id.progressRing_CenterText);
    Intrinsics.checkExpressionValueIsNotNull(view, "viewContent.findViewById….progressRing_CenterText)");
    textView = (TextView) view;
    this.textCenter = textView;
    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("textCenter");
    }
    ringModel = this.progressRingModel;
    if (ringModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("progressRingModel");
    }
    charSequence = ringModel.centerText;
    if (charSequence == null) {
      Intrinsics.throwUninitializedPropertyAccessException("centerText");
    }
    textView.setText(charSequence);
    textView = this.textCenter;
    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("textCenter");
    }
    ringModel = this.progressRingModel;
    if (ringModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("progressRingModel");
    }
    textView.setTextColor(ringModel.getCenterTextColor());
    textView = this.textCenter;
    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("textCenter");
    }
    ringModel = this.progressRingModel;
    if (ringModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("progressRingModel");
    }
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) ringModel.getCenterTextSize());
    view = this.viewContent.findViewById(R.id.progressRing_BottomText);
    Intrinsics.checkExpressionValueIsNotNull(view, "viewContent.findViewById….progressRing_BottomText)");
    textView = (TextView) view;
    this.textBottom = textView;
    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("textBottom");
    }
    ringModel = this.progressRingModel;
    if (ringModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("progressRingModel");
    }
    charSequence = ringModel.bottomText;
    if (charSequence == null) {
      Intrinsics.throwUninitializedPropertyAccessException("bottomText");
    }
    textView.setText(charSequence);
    textView = this.textBottom;
    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("textBottom");
    }
    ringModel = this.progressRingModel;
    if (ringModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("progressRingModel");
    }
    textView.setTextColor(ringModel.getBottomTextColor());
    textView = this.textBottom;
    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("textBottom");
    }
    ringModel = this.progressRingModel;
    if (ringModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("progressRingModel");
    }
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) ringModel.getBottomTextSize());
    ringModel = this.progressRingModel;
    if (ringModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("progressRingModel");
    }
    // Reading through getProgress and writing the result back stores the clamped value: a progress
    // attribute of 150 with a max of 100 leaves 100 in the model.
    int progress = ringModel.getProgress();
    ringModel = this.progressRingModel;
    if (ringModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("progressRingModel");
    }
    ringModel.setProgress(progress);
    CircularProgressView circularProgressView = this.circularProgressView;
    if (circularProgressView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("circularProgressView");
    }
    ringModel = this.progressRingModel;
    if (ringModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("progressRingModel");
    }
    // Without this call, the ring view keeps the model built from its own tag in the inflated
    // layout, and its colors would ignore this group's attributes.
    circularProgressView.setRingModel(ringModel);
    View content = this.viewContent;
    if (content == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewContent");
    }
    // Added last, after every child lookup and setup, so it is the sole child that onMeasure and
    // onLayout handle.
    addView(content);
  }


  @Override
  protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The wanted size is padding plus the suggested minimum, and the spec can override it: under
    // an EXACTLY spec of 400 px the width is 400 regardless.
    int width = resolveSizeAndState(
        getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth(),
        widthMeasureSpec,
        0
    );
    int height = resolveSizeAndState(
        getPaddingTop() + getPaddingBottom() + getSuggestedMinimumHeight(),
        heightMeasureSpec,
        0
    );
    // The measured size must be set before onMeasure returns. The content is then measured with
    // the same specs this group received, so padding does not shrink them.
    setMeasuredDimension(width, height);
    View view = this.viewContent;
    if (view == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewContent");
    }
    view.measure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  protected final void onLayout(boolean changed, int l, int t,
      int r, int b) {
    // The l, t, r and b arguments are not used; the content box comes from the measured size minus
    // padding, in this group's own coordinates. For example, a 400 × 400 measure with 16 px
    // padding places the content from (16, 16) to (384, 384).
    int paddingLeft = getPaddingLeft();
    int paddingTop = getPaddingTop();
    int right = getMeasuredWidth() - getPaddingRight();
    int bottom = getMeasuredHeight() - getPaddingBottom();
    View view = this.viewContent;
    if (view == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewContent");
    }
    view.layout(paddingLeft, paddingTop, right, bottom);
  }

}
