/*
 * Connects a CompassConfig to an inflated compass layout. It finds the dial and its two labels,
 * pushes the config's texts, colours and background onto them, and turns the dial to the config's
 * heading with an eased animation. Text sizes are applied later, from the dial's measure callback,
 * because the caps depend on the measured dial size.
 */
package com.fendaria.glucose.ext.compass;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fendaria.follow.R;

final class CompassBinder {
    final CircleUiCompass compass;
    private final TextView egvText;
    private final TextView unitsText;

    CompassBinder(Context context, final View rootView) {
        this.compass = rootView.findViewById(R.id.egvCompassView);
        this.egvText = rootView.findViewById(R.id.textViewEGV);
        this.unitsText = rootView.findViewById(R.id.textViewEGVUnits);
        // bind later replaces this colour with the config's EGV colour.
        egvText.setTextColor(ContextCompat.getColor(context, R.color.fendaria_glucose_dark_gray));
    }

    final void bind(final CompassConfig config) {
        compass.setConfig(config);
        // Each bind replaces any earlier listener, and the lambda captures this config, so later
        // measures keep applying its sizes.
        compass.setMeasuredListener(() -> applyTextSizes(config));
        egvText.setText(config.getEgvText());
        egvText.setTextColor(config.getEgvTextColor());
        unitsText.setText(config.getUnitsText());
        unitsText.setTextColor(config.getUnitsTextColor());
        // Converts radians to degrees and negates them, e.g. π/4 becomes -45°.
        final float rotationDeg = (float) Math.toDegrees(config.getRotation()) * -1;
        float currentRotation = this.compass.getRotation();
        float fromRotation = 0.0F;
        // The animation runs on top of the view's current rotation property, so it moves by the
        // difference: current 30° and target -45° animate from 0 to -75°, ending visually at -45°.
        float toRotation = rotationDeg - currentRotation;
        RotateAnimation rotate = new RotateAnimation(fromRotation, toRotation, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotate.setInterpolator(new AccelerateDecelerateInterpolator());
        rotate.setDuration(750L);
        rotate.setFillEnabled(true);
        // Holding the last frame avoids a snap back before onAnimationEnd sets the real rotation.
        rotate.setFillAfter(true);
        rotate.setAnimationListener(new Animation.AnimationListener() {
            private float targetRotation;
            private CompassBinder binder;

            {
                binder = CompassBinder.this;
                targetRotation = rotationDeg;
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                // The animation is cleared before the property is set; the other order would
                // briefly stack the held -75° offset on top of the new rotation.
                binder.compass.clearAnimation();
                binder.compass.setRotation(targetRotation);
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationStart(Animation animation) {
            }
        });
        compass.startAnimation(rotate);
    }

    private void applyTextSizes(CompassConfig config) {
        // The caps are dp values from the dial, converted to pixels with each label's display
        // metrics.
        float egvSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.compass.getMaxEgvTextSize(), this.egvText.getResources().getDisplayMetrics());
        float unitsSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.compass.getMaxUnitsTextSize(), this.unitsText.getResources().getDisplayMetrics());
        // Config sizes are in pixels; the dp caps are converted to pixels so both are compared and
        // applied in pixels.
        if (config.getEgvTextSize() > egvSize) {
            this.egvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, egvSize);
        } else {
            this.egvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.getEgvTextSize());
        }
        if (config.getUnitsTextSize() > unitsSize) {
            this.unitsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitsSize);
        } else {
            this.unitsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.getUnitsTextSize());
        }
    }
}
