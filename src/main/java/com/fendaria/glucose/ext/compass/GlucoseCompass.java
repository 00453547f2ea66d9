/*
 * Hosts the compass as a single-child ViewGroup. Its constructor reads the config from XML,
 * inflates the dial layout, adds it as the only child and binds the config to it once. onMeasure
 * sizes the group from its specs and hands the same specs to the child. onLayout fills the padded
 * area with that child, and the group draws nothing itself.
 */
package com.fendaria.glucose.ext.compass;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendaria.follow.R;

public final class GlucoseCompass extends ViewGroup {
    private final CompassConfig config;
    private View contents;
    private CompassBinder binder;

    /**
     * Creates an instance of GlucoseCompass in the context of the given attributes.
     * @param context The Context that the Compass should be created in.
     * @param attributeSet A set of attribute definitions to make against the Compass.
     */
    public GlucoseCompass(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // The group draws nothing itself and its child does, so the group's own drawing can be
        // skipped.
        this.setWillNotDraw(true);
        config = new CompassConfig(context, attributeSet, this.isInEditMode());
        LayoutInflater layoutInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contents = layoutInflater != null
                ? layoutInflater.inflate(R.layout.fendaria_glucose_circleview_contents, null) : null;
        addView(contents);
        binder = new CompassBinder(context, contents);
        // Binding here applies the XML config; text sizes follow when the dial is first measured.
        binder.bind(config);
    }



    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // The child fills the measured size minus padding, e.g. 300 wide with 10 px padding on
        // each side spans 10 to 290.
        int right = getMeasuredWidth() - getPaddingRight();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        contents.layout(left, top, right, bottom);
    }

    /**
     * Same rule as in CircleUiCompass: EXACTLY takes the spec size, AT_MOST keeps the minimum
     * unless the limit is smaller and then flags it as too small, and UNSPECIFIED keeps the
     * minimum.
     */
    private static int resolveDimension(int defaultSize, int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.AT_MOST:
                if (specSize < defaultSize) {
                    defaultSize = specSize | View.MEASURED_STATE_TOO_SMALL;
                }
                break;
            case MeasureSpec.EXACTLY:
                defaultSize = specSize;
                break;
            default:
                break;
        }


        return defaultSize;
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minWidth = getSuggestedMinimumWidth();
        int minHeight = getSuggestedMinimumHeight();
        int left = getPaddingLeft();
        int right = getPaddingRight();
        minWidth = Math.max(left + right + 1, minWidth);
        int top = getPaddingTop();
        int bottom = getPaddingBottom();
        minHeight = Math.max(top + bottom + 1, minHeight);

        int width = resolveDimension(minWidth, widthMeasureSpec);
        int height = resolveDimension(minHeight, heightMeasureSpec);

        // Width and height are passed unmasked, so a too-small flag reaches setMeasuredDimension
        // as measured state.
        setMeasuredDimension(width, height);
        // The child receives the group's own specs, not reduced by padding.
        contents.measure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        invalidate();
    }
}
