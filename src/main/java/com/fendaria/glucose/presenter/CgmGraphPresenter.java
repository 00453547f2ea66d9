package com.fendaria.glucose.presenter;

import androidx.core.util.Pair;

import com.fendaria.WebAPI.legal.LegalAgreementPresenter;
import com.fendaria.glucose.exception.NegativeValueException;
import com.fendaria.glucose.presenter.axis.AxisPresenter;
import com.fendaria.glucose.reading.CgmReading;
import com.fendaria.glucose.smoothing.FunctionComparator;
import com.fendaria.glucose.reading.Glucose;
import com.fendaria.glucose.reading.GlucoseDisplayConfig;
import com.fendaria.graphcontainer.timeline.TimeScale;
import com.fendaria.graphcontainer.timeline.TimeWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class CgmGraphPresenter extends TimeWindow {

    /** Creates a [CgmGraphPresenter] */
    public CgmGraphPresenter(GlucoseGraphView view, GlucoseDisplayConfig glucoseDisplayConfig,
        AxisPresenter axisPresenter) {
        this.view = view;
        this.displayConfig = glucoseDisplayConfig;
        this.axisPresenter = axisPresenter;
        // The window is 10 minutes 30 seconds, i.e. 630 seconds. It is passed to
        // RangeSegmentBuilder as the maximum gap between readings in one segment.
        this.windowSeconds = TimeUnit.MINUTES.toSeconds(10L) + TimeUnit.SECONDS.toSeconds(30L);
        this.lastReadingWindowMillis = defaultWindowMillis;

        // The view and the axis must receive this TimeScale before applyDisplayConfig runs,
        // because that call draws through both of them.
        view.setTimeScale((TimeScale) this);
        axisPresenter.setConverter((TimeScale) this);
        // At this point cgmReadings is still null, so this only shows the limits, draws the axis
        // and invalidates the view; no points are drawn.
        applyDisplayConfig(displayConfig);
    }

    /**
     * Defaults to [CgmGraphPresenter.defaultWindowMillis], but any custom amount of time in milliseconds can be set to
     * make the last point that is shown disappear after some time has passed. A value of zero never draws the last
     * point marker.
     *
     * @throws NegativeValueException when value is less than zero.
     */
    public final void setLastReadingWindowMillis(long value) throws NegativeValueException {
        if (value < 0) {
            throw new NegativeValueException();
        }
        lastReadingWindowMillis = value;
    }

    public final void updateDisplayConfig(GlucoseDisplayConfig config) {
        // Readings are redrawn with the new config because setReadings is passed the stored
        // cgmReadings list.
        applyDisplayConfig(config); // this internally calls setReadings()
    }

    //region View Pagination

    public final void resetView() {
        view.reset();
        view.invalidateView();
    }

    //endregion

    //region CGM Data Drawing

    /**
     * Sets the readings to display on the graph and essentially kicks off the drawing process. After the readings are
     * drawn the view will be invalidated to trigger a re-draw.
     */
    public final void setReadings(List<? extends CgmReading> value) {
        // The limits are shown even when value is null, so a config change with no readings still
        // updates them.
        view.showLimits(!displayConfig.isLowThresholdEnabled() ? null : LegalAgreementPresenter.getLowRangeScale(
                displayConfig), !displayConfig.isHighThresholdEnabled()
                ? null
                : LegalAgreementPresenter.getHighRangeScale(displayConfig), null);
        // The axis is drawn again on every call, also when value is null.
        axisPresenter.invoke();
        if (value != null) {
            view.setPosition(toPosition(getStartScrollTime()), toPosition(getEndScrollTime()));
            // The input is copied before sorting, so the caller's list is never reordered.
            cgmReadings = new ArrayList<>(value);
            // The readings are sorted by ascending timestamp. drawReadings relies on this order to
            // treat the final element as the most recent reading.
            Collections.sort(cgmReadings, new FunctionComparator(timeComparator));
            drawReadings(cgmReadings);
        }
        view.invalidateView();
    }

    public final List<CgmReading> getReadings() {
        return (List<CgmReading>) cgmReadings;
    }

    private final void applyDisplayConfig(GlucoseDisplayConfig config) {
        // The config must be assigned before setReadings, which reads displayConfig for limits,
        // scaling and classification.
        displayConfig = config;
        setReadings(cgmReadings);
    }

    private final void drawReadings(List<? extends CgmReading> avgReadings) {

        // With enabled set to false, every builder call below returns at once and finish shows no
        // segments. Only the dots are drawn.
        RangeSegmentBuilder segmentBuilder = new RangeSegmentBuilder(displayConfig, view, LegalAgreementPresenter
                .getLowRangeScale(displayConfig), LegalAgreementPresenter.getHighRangeScale(displayConfig),
                windowSeconds, false, getStartScrollTime(), getEndScrollTime());

        // An empty list draws nothing but still reaches finish.
        for (CgmReading temp : avgReadings) {
            if (temp
                    .getGlucose() == null) continue; // readings without a glucose value are skipped
            float x = toPosition(temp.getTimestamp());
            float y = scaleValue(temp.getGlucose().getEgv());

            // The identity check against the last element matches only the newest reading after
            // sorting. For example, with the current time at 12:00:00 and a window of 630000 ms, a
            // reading at 11:49:30 or later is drawn as the last point. A window of 0 never
            // matches.
            if ((temp == avgReadings.get(avgReadings.size() - 1)) &&
                (lastReadingWindowMillis > 0) &&
                (getCurrentTime() != null) &&
                temp.getTimestamp().getTime() >= getCurrentTime().getTime() - lastReadingWindowMillis) {
                // Draw the most recent reading as the last point while it is within the last-reading window
                view.showLastPoint(x, y, null);
                segmentBuilder.addPoint(x, y);
            } else if ((y < LegalAgreementPresenter.getLowRangeScale(displayConfig)) &&
                displayConfig.isLowThresholdEnabled()) {
                view.showLowPoint(x, y, null);
                segmentBuilder.addLowReading(x, y, temp.getTimestamp());
            } else if ((y == LegalAgreementPresenter.getLowRangeScale(displayConfig)) &&
                displayConfig.isLowThresholdEnabled() && displayConfig.isLowThresholdInclusive()) {
                view.showLowPoint(x, y, null);
                segmentBuilder.addLowReading(x, y, temp.getTimestamp());
            } else if ((y > LegalAgreementPresenter.getHighRangeScale(displayConfig)) &&
                displayConfig.isHighThresholdEnabled()) {
                view.showHighPoint(x, y, null);
                segmentBuilder.addHighReading(x, y, temp.getTimestamp());
            } else if ((y == LegalAgreementPresenter.getHighRangeScale(displayConfig)) &&
                displayConfig.isHighThresholdEnabled() && displayConfig.isHighThresholdInclusive()) {
                view.showHighPoint(x, y, null);
                segmentBuilder.addHighReading(x, y, temp.getTimestamp());
            } else {
                view.showInRangePoint(x, y, null);
                segmentBuilder.flushSegments();
            }
        }
        segmentBuilder.finish();
    }

    //endregion

    //region External access Methods

    @Override
    public final <T> float toPosition(T value) {
        // Readings with no glucose value fall through and map to position 0.
        if ((value instanceof CgmReading)) {
            Glucose glucose = ((CgmReading) value).getGlucose();
            if (glucose != null) {
                return scaleValue(glucose.getEgv());
            }
        }

        if ((value instanceof Integer)) {
            return scaleValue(((Number) value).intValue());
        }

        return 0.0F;
    }

    public final <T> List<T> getReadingsBetween(Date startTime, Date endTime, Class<?> clazz) {
        // Returns null rather than an empty list when there are no readings, when clazz is not a
        // supertype of CgmReading, or when nothing falls in the range.
        if ((cgmReadings == null) || (!clazz.isAssignableFrom(CgmReading.class))) {
            return null;
        }


        List<T> readingsBetween = new ArrayList();
        int i = 0;
        List<? extends CgmReading> list = cgmReadings;
        int size = list.size();
        // Both bounds are inclusive, in milliseconds. The whole list is scanned even though it is
        // sorted.
        while (i < size) {
            if (cgmReadings.get(i).getTimestamp().getTime() >= startTime.getTime()) {
                if (cgmReadings.get(i).getTimestamp().getTime() <= endTime.getTime()) {
                    readingsBetween.add((T) cgmReadings.get(i));
                }
            }
            i++;
        }
        return readingsBetween.size() != 0 ? readingsBetween : null;
    }

    //endregion

    //region Helper methods

    private float scaleValue(int value) {
        // This maps the plot range linearly onto 0..1000. For example, with a minimum of 40 and a
        // maximum of 400, the ratio is 1000/360, so a value of 130 gives 250 and any value of 400
        // or more gives 1000.
        float ratio = 1000.0F / (displayConfig.getGraphPlotMax() - displayConfig.getGraphPlotMin());
        return (clampToRange(value) - displayConfig.getGraphPlotMin()) * ratio;
    }

    /**
     * Clamping keeps every plotted y inside 0..1000, even for readings outside the plot range.
     */
    private final int clampToRange(int value) {
        if (value > displayConfig.getGraphPlotMax()) {
            return displayConfig.getGraphPlotMax();
        }
        if (value < displayConfig.getGraphPlotMin()) {
            return displayConfig.getGraphPlotMin();
        }
        return value;
    }

    //endregion

    //region Inner Classes

    public static final class RangeSegmentBuilder {
        private final long maxGapSeconds;
        private final GlucoseDisplayConfig displayConfig;
        private final GlucoseGraphView view;
        private final boolean enabled;
        private final Date rangeStart;
        private final Date rangeEnd;
        private Date lastTimestamp;
        private final LinkedList<Pair<Float, Float>> lowPoints;
        /**
         * Segments are kept in a HashSet, so two segments with equal point lists are shown only
         * once.
         */
        private final HashSet<List<Pair<Float, Float>>> lowSegments;
        private final LinkedList<Pair<Float, Float>> highPoints;
        private final HashSet<List<Pair<Float, Float>>> highSegments;
        private final float lowLimit;
        private final float highLimit;

        /**
         * Creates a [RangeSegmentBuilder].
         *
         * @param lowLimit define the lowThreshold value used to consider the traces build by calling
         * [RangeSegmentBuilder.addLowReading] and [RangeSegmentBuilder.addPoint]
         * @param highLimit define the highThreshold value used to consider the traces build by calling
         * [RangeSegmentBuilder.addHighReading] and [RangeSegmentBuilder.addPoint].
         * @param maxGapSeconds max time in seconds of a gap between timestamps in the list of traces. When the time
         * between the timestamp of a new reading and the previous timestamp is greater than this parameter value,
         * the pending segments are flushed and a new segment is started. Otherwise the same segment will be
         * continued with the new data point.
         * @param enabled enables the addition of the segments.
         * @param rangeStart the [RangeSegmentBuilder] only takes into account the
         * [RangeSegmentBuilder.addLowReading] and [RangeSegmentBuilder.addHighReading] calls whose time satisfies
         * [rangeStart] <= currentTime <= [rangeEnd].
         * @param rangeEnd the [RangeSegmentBuilder] only takes into account the
         * [RangeSegmentBuilder.addLowReading] and [RangeSegmentBuilder.addHighReading] calls whose time satisfies
         * [rangeStart] <= currentTime <= [rangeEnd].
         */
        public RangeSegmentBuilder(GlucoseDisplayConfig displayConfig, GlucoseGraphView view, float lowLimit,
            float highLimit, long maxGapSeconds, boolean enabled, Date rangeStart, Date rangeEnd) {

            this.displayConfig = displayConfig;
            this.view = view;
            this.lowLimit = lowLimit;
            this.highLimit = highLimit;
            this.maxGapSeconds = maxGapSeconds;
            this.enabled = enabled;
            this.rangeStart = rangeStart;
            this.rangeEnd = rangeEnd;
            this.highSegments = new HashSet(0);
            this.lowSegments = new HashSet(0);
            this.highPoints = new LinkedList();
            this.lowPoints = new LinkedList();
        }

        public void addPoint(float x, float y) {
            if (!this.enabled) {
                return;
            }

            // A point can join both lists if it meets both limits. Both lists are then flushed at
            // once, which closes any segment that was pending before it.
            if ((y <= this.lowLimit) && this.displayConfig.isLowThresholdEnabled()) {
                this.lowPoints.add(new Pair(Float.valueOf(x), Float.valueOf(y)));
            }

            if ((y >= this.highLimit) && this.displayConfig.isHighThresholdEnabled()) {
                this.highPoints.add(new Pair(Float.valueOf(x), Float.valueOf(y)));
            }

            flushLowSegment();
            flushHighSegment();
        }

        public void addLowReading(float x, float y, Date currentTime) {
            if (isInvalidTime(currentTime)) {
                return;
            }

            if (isOutsideRange(currentTime)) {
                return;
            }
            // A low reading ends any pending high segment, so a segment never mixes sides.
            flushHighSegment();
            if (this.lastTimestamp != null) {
                // The gap is truncated to whole seconds before the comparison, so a gap of 630.9 s
                // with a limit of 630 does not split.
                if (TimeUnit.MILLISECONDS.toSeconds(currentTime.getTime() - this.lastTimestamp.getTime()) >
                    this.maxGapSeconds) {
                    // fill the gap
                    if (y <= this.lowLimit &&
                        this.displayConfig.isLowThresholdEnabled() &&
                        (y != this.lowLimit) &&
                        (this.lowPoints.size() > 1)) {
                        // Before closing a segment across a gap, a point on the limit is added at
                        // the last x, so the segment ends vertically at the threshold.
                        this.lowPoints.add(
                            new Pair(((Pair) this.lowPoints.get(this.lowPoints.size() - 1)).first, this.lowLimit));
                    }
                    flushSegments();
                }
            }
            // lastTimestamp is updated only by readings that are accepted, so skipped or
            // out-of-range calls do not reset the gap measurement.
            this.lastTimestamp = currentTime;
            this.lowPoints.add(new Pair(Float.valueOf(x), Float.valueOf(y)));
        }

        public void addHighReading(float x, float y, Date currentTime) {
            if (isInvalidTime(currentTime)) {
                return;
            }

            if (isOutsideRange(currentTime)) {
                return;
            }

            flushLowSegment();
            if (this.lastTimestamp != null) {
                if (TimeUnit.MILLISECONDS.toSeconds(currentTime.getTime() - this.lastTimestamp.getTime()) >
                    this.maxGapSeconds) {
                    // fill the gap
                    if (y >= this.highLimit &&
                        (this.displayConfig.isHighThresholdEnabled()) &&
                        (y != this.highLimit) &&
                        (this.highPoints.size() > 1)) {
                        this.highPoints.add(
                            new Pair(((Pair) this.highPoints.get(this.highPoints.size() - 1)).first, this.highLimit));
                    }
                    flushSegments();
                }
            }
            this.lastTimestamp = currentTime;
            this.highPoints.add(new Pair(Float.valueOf(x), Float.valueOf(y)));
        }

        public void flushSegments() {
            if (!this.enabled) {
                return;
            }
            flushHighSegment();
            flushLowSegment();
        }

        public void finish() {
            if (!this.enabled) {
                return;
            }
            flushHighSegment();
            flushLowSegment();
            this.view.showHighSegments(this.highSegments, null);
            this.view.showLowSegments(this.lowSegments, null);
        }

        private boolean isInvalidTime(Date currentTime) {
            // Any null range bound or time disables recording. This is checked before
            // isOutsideRange, which dereferences those dates.
            return (!this.enabled) || (this.rangeStart == null) || (this.rangeEnd == null) || (currentTime == null);
        }

        private boolean isOutsideRange(Date currentTime) {
            return (currentTime.getTime() < this.rangeStart.getTime()) ||
                (currentTime.getTime() > this.rangeEnd.getTime());
        }

        private void flushHighSegment() {
            if (this.highPoints.size() <= 0) {
                return;
            }

            // Closing points on the limit at the first and last x turn the run into a filled
            // shape. For example, (10,900),(20,950) with a limit of 800 becomes
            // (10,800),(10,900),(20,950),(20,800).
            if (this.highPoints.size() > 1) {
                this.highPoints.addFirst(new Pair(((Pair) this.highPoints.get(0)).first, Float.valueOf(this.highLimit)));
                this.highPoints.add(new Pair(((Pair) this.highPoints.get(this.highPoints.size() - 1)).first, Float
                        .valueOf(this.highLimit)));
                // The list is copied because highPoints is cleared and reused right after.
                this.highSegments.add(new ArrayList(this.highPoints));
            }
            // Pending points are cleared even when a single point is dropped.
            this.highPoints.clear();
        }

        private void flushLowSegment() {
            if (this.lowPoints.size() <= 0) {
                return;
            }

            if (this.lowPoints.size() > 1) {
                this.lowPoints.addFirst(new Pair(((Pair) this.lowPoints.get(0)).first, Float.valueOf(this.lowLimit)));
                this.lowPoints.add(new Pair(((Pair) this.lowPoints.get(this.lowPoints.size() - 1)).first, Float
                        .valueOf(this.lowLimit)));
                this.lowSegments.add(new ArrayList(this.lowPoints));
            }
            this.lowPoints.clear();
        }
    }

    //endregion

    //region Global Variables
    private GlucoseDisplayConfig displayConfig;
    private final GlucoseGraphView view;
    private long windowSeconds;
    private static final long defaultWindowMillis = TimeUnit.MINUTES.toMillis(10L) +
        TimeUnit.SECONDS.toMillis(30L);
    private AxisPresenter axisPresenter;
    private List<? extends CgmReading> cgmReadings;
    /**
     * The comparator orders readings by timestamp and is wrapped by FunctionComparator for
     * sorting.
     */
    private final kotlin.jvm.functions.Function2<CgmReading, CgmReading, Integer> timeComparator = ReadingTimeComparator.INSTANCE;
    private long lastReadingWindowMillis;
    //endregion

    static {
        new Companion((byte) 0);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

}
