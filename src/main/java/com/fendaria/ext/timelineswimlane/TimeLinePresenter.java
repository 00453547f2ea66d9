package com.fendaria.ext.timelineswimlane;

import kotlin.jvm.internal.Intrinsics;

import com.fendaria.common.IntervalException;
import com.fendaria.graphcontainer.callbacks.Action;
import com.fendaria.graphcontainer.callbacks.KeyValueConsumer;
import com.fendaria.graphcontainer.timeline.TimeScale;
import com.fendaria.graphcontainer.timeline.TimeWindow;
import com.fendaria.graphcontainer.timeline.Viewport;
import com.fendaria.graphcontainer.ui.TextStyle;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Turns the scroll window into tick marks and hands each one, with its label style, to the tick
 * mark presenter.
 */
public final class TimeLinePresenter extends TimeWindow implements Action {
    /**
     * The view property stores the view driven by this presenter.
     */
    private Viewport view;
    /**
     * The tickMarkPresenter property stores the KeyValueConsumer that receives each tick mark.
     */
    private KeyValueConsumer<TimeLineTickMark, TextStyle> tickMarkPresenter;
    /**
     * The tickInterval property stores the time interval in milliseconds between the tick labels on the time line swim lane view.
     */
    private long tickInterval;
    private TextStyle tickLabelStyle;
    /**
     * The timeFormat property stores the time format string of the tick labels on the time line swim lane.
     */
    private String timeFormat;
    /**
     * The nowLabel property stores the text of the "Now" tick label.
     */
    private String nowLabel;

    /**
     * Sets the time interval of the tick labels.
     * @param tickInterval The time interval between the tick labels in milliseconds.
     */
    public final void setTickInterval(long tickInterval) {
        // An interval of zero or less would make the tick loop below run forever, so it is
        // rejected with an IntervalException.
        if (tickInterval <= 0L) {
            throw sneakyThrow(new IntervalException());
        } else {
            this.tickInterval = tickInterval;
        }
    }

    /**
     * Sets the timeFormat of the tick labels.
     * @param timeFormat The time format of the tick labels.
     */
    public final void setTimeFormat(String timeFormat) {
        Intrinsics.checkParameterIsNotNull(timeFormat, "<set-?>");
        this.timeFormat = timeFormat;
    }

    @Override
    public final void invoke() {
        // The view's position is set from the scroll window before any ticks are emitted.
        this.view.setPosition(this.toPosition(this.getStartScrollTime()), this.toPosition(this.getEndScrollTime()));
        byte id = 0;
        int ordinal = 0;
        Date nowTickTime;
        // When a current time exists, a "Now" tick with id 0 is sent first, and the numbered ticks
        // then start at 1 instead of 0.
        if (this.getCurrentTime() != null) {
            Date currentTime = this.getCurrentTime();
            if (currentTime == null) {
                Intrinsics.throwNpe();
            }

            nowTickTime = currentTime;
            String labelText = this.nowLabel;
            currentTime = this.getCurrentTime();
            if (currentTime == null) {
                Intrinsics.throwNpe();
            }

            float position = this.toPosition(currentTime);
            ordinal = 1;
            TimeLineTickMark tickMark = new TimeLineTickMark(id, nowTickTime, labelText, position, null);
            KeyValueConsumer<TimeLineTickMark, TextStyle> pTimeLineTickMark = this.tickMarkPresenter;
            TextStyle tickLabelStyle = this.tickLabelStyle;
            pTimeLineTickMark.accept(tickMark, tickLabelStyle);
        }

        Date startTime = this.getStartScrollTime();
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(startTime);

        // Align the first tick to the start of the hour
        if (calendar.get(Calendar.MINUTE) >= 30) {
            // Adding zero hours changes nothing, so every start time is floored to the hour. For
            // example, 10:45 becomes 10:00.
            calendar.add(Calendar.HOUR, 0);
        }
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        Date currentTickTime = calendar.getTime();
        Intrinsics.checkExpressionValueIsNotNull(currentTickTime, "calendar.time");
        String timeFormat = this.timeFormat;
        Locale defaultLocale = Locale.getDefault();
        // The formatter uses the default locale, so the text of "h:mm aa" labels depends on the
        // device.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(timeFormat, defaultLocale);
        while (currentTickTime.getTime() < this.getEndScrollTime()
                .getTime()) {
            boolean skipTick;
            if (this.getCurrentTime() != null) {
                Date currentTime = this.getCurrentTime();
                if (currentTime == null) {
                    Intrinsics.throwNpe();
                }

                // A regular tick closer than one interval before now is skipped, so it does not
                // crowd the "Now" label. For example, with 30 minute ticks and now at 10:40, the
                // 10:00 tick is shown and the 10:30 tick is skipped. Ticks after now give a
                // negative difference and are drawn.
                long sinceTick = currentTime.getTime() - currentTickTime.getTime();
                if (sinceTick >= 0L && sinceTick < this.tickInterval) {
                    skipTick = true;

                } else {
                    skipTick = false;
                }
            } else {
                skipTick = false;
            }

            if (skipTick) {
                // The same Date object is advanced in place, so each tick mark shares that one
                // mutable Date.
                currentTickTime.setTime(currentTickTime.getTime() + this.tickInterval);
            } else {
                //Draw Tick

                String tickText = simpleDateFormat.format(currentTickTime);
                Intrinsics.checkExpressionValueIsNotNull(tickText, "simpleDateFormat.format(currentTickTime)");
                float position = this.toPosition(currentTickTime);
                TimeLineTickMark tickMark = new TimeLineTickMark(ordinal++, currentTickTime, tickText, position, null);
                KeyValueConsumer<TimeLineTickMark, TextStyle> pTimeLineTickMark = this.tickMarkPresenter;
                TextStyle tickLabelStyle = this.tickLabelStyle;
                pTimeLineTickMark.accept(tickMark, tickLabelStyle);

                currentTickTime.setTime(currentTickTime.getTime() + this.tickInterval);

            }

        }

        // A single redraw happens after all the tick marks have been sent.
        this.view.invalidateView();
    }

    public final void clearView() {
        this.view.reset();
    }

    @Override
    public final <T> float toPosition(T value) {
        return 0.0F;
    }

    /**
     * TimeLinePresenter class constructor. Sets the default values of the properties.
     * @param view The view associated with the presenter.
     * @param axisTickMarkPresenter Receives each tick mark together with the tick label style.
     */
    public TimeLinePresenter(Viewport view, KeyValueConsumer<TimeLineTickMark, TextStyle> axisTickMarkPresenter) {
        super();
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(axisTickMarkPresenter, "axisTickMarkPresenter");
        this.view = view;
        this.tickMarkPresenter = axisTickMarkPresenter;

        this.view.setTimeScale((TimeScale)this);
        // The defaults are 30 minute ticks, a "h:mm aa" time format and a "Now" label.
        this.tickInterval = TimeUnit.MINUTES.toMillis(30);
        this.tickLabelStyle = new TextStyle();
        this.timeFormat = "h:mm aa";
        this.nowLabel = "Now";
    }

    // Throws the given exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
