/*
 * Draws the glucose graph on a real GlucoseSwimLane and records what reaches the canvas:
 * CgmGraphPresenter places readings through a GlucoseSwimLanePresenter, and GlucoseAxisPresenter
 * sends its ticks through a wrapper that records them. Each role (high, low, normal and now dots,
 * their borders, and the three bands) gets its own colour, so a recorded colour tells which role
 * drew it. The lane is laid out at 1000 by 360 px, and the 40..400 mg/dL plot spans 360 units, so
 * at full size one pixel is one mg/dL and 250 pixels are one hour of a 4 h window.
 */
package com.fendaria.glucose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fendaria.follow.R;
import com.fendaria.glucose.presenter.CgmGraphPresenter;
import com.fendaria.glucose.presenter.axis.GlucoseAxisPresenter;
import com.fendaria.glucose.reading.CgmReading;
import com.fendaria.glucose.reading.CgmReadingState;
import com.fendaria.glucose.reading.Glucose;
import com.fendaria.glucose.reading.GlucoseDisplayConfig;
import com.fendaria.glucose.reading.GlucoseUnits;
import com.fendaria.glucose.reading.Trend;
import com.fendaria.glucose.swimlane.GlucoseSwimLanePresenter;
import com.fendaria.glucose.ui.GlucoseSwimLane;
import com.fendaria.graphcontainer.ui.SquareBorder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlucoseGraphTest {
    /**
     * A fixed instant, so reading times and the pixels derived from them are exact.
     */
    private static final long NOW = 1_600_000_000_000L;
    private static final long HOUR = 3_600_000L;
    private static final long MINUTE = 60_000L;

    private static CgmReading reading(long millisBeforeNow, int egv) {
        return CgmReading.builder().setTimestamp(new Date(NOW - millisBeforeNow))
                .setCgmReadingState(CgmReadingState.NoReading)
                .setGlucose(Glucose.builder().setEgv(egv).setPredictedEgv(egv).setTrend(Trend.Flat).setRate(0).build())
                .build();
    }

    /**
     * Keeps dots and shapes in the order they are drawn. Dots are only recorded, not painted;
     * paths are recorded and also painted.
     */
    static final class Recorder extends Canvas {
        final List<String> dots = new ArrayList<>();
        final List<String> shapes = new ArrayList<>();

        Recorder() {
            // The backing bitmap has the same 1000 by 360 size the lane is laid out at in draw.
            super(Bitmap.createBitmap(1000, 360, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawPoints(float[] pts, Paint paint) {
            // Colours are full ARGB, so opaque ones give eight hex digits, e.g. ff0000ff, followed
            // by each point's x and y rounded to whole pixels.
            StringBuilder text = new StringBuilder(Integer.toHexString(paint.getColor()));
            for (int i = 0; i < pts.length; i += 2) {
                text.append(' ').append(Math.round(pts[i])).append(',').append(Math.round(pts[i + 1]));
            }
            dots.add(text.toString());
        }

        @Override
        public void drawPath(Path path, Paint paint) {
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            // A path is recorded by its colour and the top and bottom of its bounds, which for a
            // band are the pixel rows it covers.
            shapes.add(Integer.toHexString(paint.getColor()) + " " + Math.round(bounds.top) + ".." + Math.round(bounds.bottom));
            super.drawPath(path, paint);
        }
    }

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> ticks = new ArrayList<>();
    private GlucoseSwimLane lane;

    private CgmGraphPresenter graph(GlucoseUnits units) {
        // Colours that differ from one another, so each recorded colour names one role.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.highDotColor, "#ffff0000")
                .addAttribute(R.attr.lowDotColor, "#ff0000ff")
                .addAttribute(R.attr.normalDotColor, "#ff00ff00")
                .addAttribute(R.attr.nowDotColor, "#ff000000")
                .addAttribute(R.attr.highDotBorderColor, "#ff110000")
                .addAttribute(R.attr.lowDotBorderColor, "#ff000011")
                .addAttribute(R.attr.normalDotBorderColor, "#ff001100")
                .addAttribute(R.attr.nowDotBorderColor, "#ff111111")
                .addAttribute(R.attr.highBackgroundColor, "#ffaa0000")
                .addAttribute(R.attr.normalBackgroundColor, "#ff00aa00")
                .addAttribute(R.attr.lowBackgroundColor, "#ff0000aa")
                .build();
        lane = new GlucoseSwimLane(activity, attrs);
        GlucoseSwimLanePresenter view = new GlucoseSwimLanePresenter(lane);
        // Thresholds of 76 and 220 give three bands over the 40..400 plot.
        GlucoseDisplayConfig config = GlucoseDisplayConfig.builder().setMinValue(40).setMaxValue(400)
                .setLowThreshold(76).setHighThreshold(220).setLowThresholdEnabled(true).setHighThresholdEnabled(true)
                .setLowThresholdInclusive(false).setHighThresholdInclusive(false)
                .setDisplayGlucoseUnits(units).setGraphPlotMin(40).setGraphPlotMax(400).build();
        // Records each tick as its name and its end value rounded, then hands it on to the lane as
        // usual.
        GlucoseAxisPresenter axis = new GlucoseAxisPresenter(config, (tick, holder) -> {
            ticks.add(tick.getName() + "@" + Math.round(tick.getEndValue()));
            view.accept(tick, holder);
        }, view);
        return new CgmGraphPresenter(view, config, axis);
    }

    /**
     * Measures and lays out the lane at exactly 1000 by 360 and draws it onto a fresh Recorder.
     */
    private Recorder draw() {
        lane.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY));
        lane.layout(0, 0, 1000, 360);
        Recorder canvas = new Recorder();
        lane.draw(canvas);
        return canvas;
    }

    @Test
    public void presenterPlacesReadingsByTimeAndValueOverTheBands() {
        CgmGraphPresenter presenter = graph(GlucoseUnits.MilligramsPerDeciliter);

        presenter.setRanges(new Date(NOW - 4 * HOUR), new Date(NOW), new Date(NOW - 4 * HOUR), new Date(NOW));
        presenter.setCurrentTime(new Date(NOW));
        // The readings are given out of time order; the dots come out ordered by time.
        presenter.setReadings(Arrays.asList(reading(0, 130), reading(3 * HOUR, 58), reading(2 * HOUR, 310),
                reading(HOUR, 130)));

        // Worked y values: 58 is below 76, so a low dot at 400 - 58 = 342; 310 is above 220, so a
        // high dot at 90; 130 gives 270 for both the normal and the now dot.
        Recorder canvas = draw();

        // x: 250 px per hour of the 4 h window; y: 1 px per mg/dL down from the plot maximum 400.
        // Each dot is drawn as border then fill; the newest reading is the "now" dot.
        assertEquals(Arrays.asList("ff000011 250,342", "ff0000ff 250,342", "ff110000 500,90", "ffff0000 500,90",
                "ff001100 750,270", "ff00ff00 750,270", "ff111111 1000,270", "ff000000 1000,270"), canvas.dots);
        // high band above 220 mg/dL, normal band down to 76 mg/dL, low band below it
        assertEquals(Arrays.asList("ffaa0000 0..180", "ff00aa00 180..324", "ff0000aa 324..360"), canvas.shapes);
        // 500 px is half of the 4 h window, so two hours before NOW.
        assertEquals(new Date(NOW - 2 * HOUR), presenter.toTime(500f));
    }

    @Test
    public void paddedLaneClampsValuesToItsPlotAreaAndMapsPixelsBackToTimes() {
        CgmGraphPresenter presenter = graph(GlucoseUnits.MilligramsPerDeciliter);
        // Padding of 100 px on the left and 40 px at the top for the data, and a 50 px mask on the
        // left.
        lane.setDataBorder(new SquareBorder(100, 40, 0, 0));
        lane.setMaskBorder(new SquareBorder(50, 0, 0, 0));
        presenter.setViewRange(new Date(NOW - 4 * HOUR), new Date(NOW));
        presenter.setCurrentTime(new Date(NOW));
        // 20 lies below the plot minimum of 40 and 500 above the maximum of 400, so both are
        // clamped to the plot's edges.
        presenter.setReadings(Arrays.asList(reading(3 * HOUR, 20), reading(HOUR, 500)));

        // x: 900 px for the 4 h right of the 100 px padding; y: 20 and 500 mg/dL drawn at the plot
        // minimum 40 (bottom edge) and maximum 400 (40 px padding below the top)
        assertEquals(Arrays.asList("ff000011 325,360", "ff0000ff 325,360", "ff110000 775,40", "ffff0000 775,40"),
                draw().dots);
        // a touch is mapped back to the time drawn there (to the second); none left of the 50 px mask
        assertEquals(NOW - 3 * HOUR, presenter.toTime(lane.toValue(325f)).getTime(), 1000);
        // 40 px lies left of the 50 px mask, so no value is returned.
        assertNull(lane.toValue(40f));
    }

    @Test
    public void axisTicksSitAtTheirValuesWithMmolLabelsOfOneDecimal() {
        // Only building the presenters makes the axis emit its ticks; nothing is drawn.
        graph(GlucoseUnits.MilliMolPerLiter);

        // plot maximum, plot minimum, low threshold 76, high threshold 220 (mg/dL / 18)
        assertEquals(Arrays.asList("22.2@1000", "2.2@0", "4.2@100", "12.2@500"), ticks);
    }

    @Test
    public void viewRangeEndsNowAndTheNowDotNeedsAReadingWithinTheLastReadingWindow() throws Exception {
        CgmGraphPresenter presenter = graph(GlucoseUnits.MilligramsPerDeciliter);
        presenter.setViewRange(new Date(NOW - 3 * HOUR), new Date(NOW));
        presenter.setCurrentTime(new Date(NOW));
        // The newest reading is 6 minutes old, more than this 5 minute window, so no now dot is
        // drawn.
        presenter.setLastReadingWindowMillis(5 * MINUTE);
        presenter.setReadings(Arrays.asList(reading(90 * MINUTE, 130), reading(6 * MINUTE, 130)));
        try {
            // An empty range is refused with an exception, and the 3 h view set before stays in
            // place for the drawing below.
            presenter.setViewRange(new Date(NOW), new Date(NOW));
            fail();
        } catch (Exception expected) {
            assertEquals("Start time must be less than end time", expected.getMessage());
        }

        // 90 and 6 minutes before the end of the 3 h view; the 6 minute old reading is a plain dot
        assertEquals(Arrays.asList("ff001100 500,270 967,270", "ff00ff00 500,270 967,270"), draw().dots);
        // 500 px is halfway through the 3 h view, 90 minutes before NOW.
        assertEquals(new Date(NOW - 90 * MINUTE), presenter.toTime(500f));
    }
}
