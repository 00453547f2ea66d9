/*
 * Drives TimeLinePresenter with a Viewport that records the position, time scale and redraws it is
 * given, and with a tick callback that records each tick's label and x position. Positions are per
 * mille of the view width, measured from the view start, so in a one-hour view one minute is
 * 1000/60 ≈ 16.67. Each test sets the default locale to US for the 12-hour labels and restores it
 * afterwards.
 */
package com.fendaria.ext.timelineswimlane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.fendaria.graphcontainer.timeline.TimeScale;
import com.fendaria.graphcontainer.timeline.Viewport;
import com.fendaria.graphcontainer.ui.TextStyle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeLinePresenterTest {
    private final List<String> labels = new ArrayList<>();
    private final List<Float> positions = new ArrayList<>();
    private final float[] viewPosition = new float[2];
    private int redraws;
    private TimeScale scale;
    private Locale locale;

    /**
     * reset does nothing, and invalidateView only counts calls, so the test can check that invoke
     * redraws exactly once.
     */
    private final Viewport view = new Viewport() {
        @Override public void reset() { }
        @Override public void invalidateView() { redraws++; }
        @Override public void setPosition(float left, float right) { viewPosition[0] = left; viewPosition[1] = right; }
        @Override public void setTimeScale(TimeScale timeScale) { scale = timeScale; }
    };

    private final TimeLinePresenter presenter = new TimeLinePresenter(view, (TimeLineTickMark tick, TextStyle style) -> {
        labels.add(tick.getLabel());
        positions.add(tick.getXPosition());
    });

    /**
     * Builds a time on one fixed day in the default time zone; GregorianCalendar's month argument
     * is zero-based.
     */
    private static Date at(int hour, int minute) {
        return new GregorianCalendar(2020, 0, 15, hour, minute).getTime();
    }

    @Before
    public void useUsLocale() {
        // The previous default is kept so that restoreLocale can put it back for other tests in
        // the same JVM.
        locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void placesHalfHourTicksAcrossTheScrollRangeRelativeToTheView() {
        presenter.setRanges(at(10, 0), at(11, 0), at(9, 0), at(11, 0));
        presenter.setCurrentTime(at(10, 40));

        presenter.invoke();

        assertSame(presenter, scale);
        // the view spans 1000 per mille, the scroll range starts one view width earlier
        assertEquals(-1000f, viewPosition[0], 0.01f);
        assertEquals(1000f, viewPosition[1], 0.01f);
        // "Now" first, then the ticks at least one interval before now; 10:30 is too close to now
        assertEquals(Arrays.asList("Now", "9:00 AM", "9:30 AM", "10:00 AM"), labels);
        // Now at 10:40 is 40 minutes past the 10:00 view start: 40 × 1000/60 = 666.67. The ticks
        // 9:00, 9:30 and 10:00 fall at -1000, -500 and 0. The rounded lists are compared as
        // strings to avoid exact float equality.
        assertEquals(Arrays.asList(666.67f, -1000f, -500f, 0f).toString(), round(positions).toString());
        // The inverse mapping: 500 per mille is half of the hour after 10:00.
        assertEquals(at(10, 30), presenter.toTime(500f));
        assertEquals(1, redraws);
    }

    @Test
    public void rejectsAScrollRangeThatDoesNotHoldTheView() {
        // Valid ranges are set first, so the failing call can be checked against them afterwards.
        presenter.setRanges(at(10, 0), at(11, 0), at(9, 0), at(11, 0));
        try {
            // Scroll start 10:30 lies after view start 10:00, so setRanges throws.
            presenter.setRanges(at(10, 0), at(11, 0), at(10, 30), at(11, 0));
            fail();
        } catch (Exception expected) {
            assertEquals("Start scroll time must be less or equal to start view time", expected.getMessage());
        }
        // the old ranges stay
        assertEquals(-1000f, presenter.toPosition(at(9, 0)), 0.01f);
    }

    /**
     * Rounds to hundredths. For example, 666.6667 × 100 = 66666.67 rounds to 66667, and dividing
     * by 100 gives 666.67.
     */
    private static List<Float> round(List<Float> values) {
        List<Float> rounded = new ArrayList<>();
        for (Float value : values) {
            rounded.add(Math.round(value * 100f) / 100f);
        }
        return rounded;
    }
}
