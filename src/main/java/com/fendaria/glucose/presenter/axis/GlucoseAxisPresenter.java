/*
 * Builds the glucose Y axis. The constructor picks tick values from the display config. invoke
 * first sends the axis attributes to the axis view, then sends each tick, with its converted
 * position and unit-formatted label, to the tick mark consumer. setConverter must be called before
 * invoke, because the converter is used for every tick. setAxisAttributes should also come first,
 * or the view receives null.
 */
package com.fendaria.glucose.presenter.axis;

import com.fendaria.follow.presentation.TimeInRangeHolder;
import com.fendaria.glucose.reading.GlucoseDisplayConfig;
import com.fendaria.glucose.reading.GlucoseUnits;
import com.fendaria.graphcontainer.callbacks.KeyValueConsumer;
import com.fendaria.graphcontainer.callbacks.RangedConsumer;
import com.fendaria.graphcontainer.timeline.TimeScale;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function2;

public class GlucoseAxisPresenter implements AxisPresenter {
    private Function2<GlucoseUnits, Integer, String> labelFormatter;
    private final KeyValueConsumer<TimeInRangeHolder.RangeSegment, TimeInRangeHolder> tickMarkPresenter;
    private TimeScale presenterConverter;
    private final RangedConsumer<YAxisAttributes> axisView;
    private GlucoseDisplayConfig config;
    private final List<Integer> tickValues;
    private YAxisAttributes axisAttributes;

    /**
     * A mg/dL reading prints as the plain integer. Any other unit is converted to mmol and
     * formatted with the default locale's number format. When that format is a DecimalFormat, it
     * is forced to exactly one fraction digit and at least one integer digit, so a converted value
     * of 7 prints as 7.0, not 7.
     */
    public static String formatGlucose(GlucoseAxisPresenter presenter, GlucoseUnits glucoseUnits, int egv) {
        String label = null;
        if (glucoseUnits == GlucoseUnits.MilligramsPerDeciliter) {
            label = Integer.toString(egv);
        }
        else {
            NumberFormat formatter = NumberFormat.getNumberInstance();
            double mmol = GlucoseUnits.convertMgdlToMmol(egv);
            if ((formatter instanceof DecimalFormat)) {
                ((DecimalFormat) formatter).setDecimalSeparatorAlwaysShown(true);
                ((DecimalFormat) formatter).setMaximumFractionDigits(1);
                ((DecimalFormat) formatter).setMinimumFractionDigits(1);
                ((DecimalFormat) formatter).setMinimumIntegerDigits(1);
            }

            label = formatter.format(mmol);
        }

        return label;
    }

    public GlucoseAxisPresenter(GlucoseDisplayConfig config, KeyValueConsumer<TimeInRangeHolder.RangeSegment, TimeInRangeHolder> axisTickMarkPresenter, RangedConsumer<YAxisAttributes> axisView) {
        super();
        this.config = config;
        this.tickMarkPresenter = axisTickMarkPresenter;
        this.axisView = axisView;
        // Ticks are ordered max, then min, then the low and high thresholds, each only if enabled.
        // This order becomes each tick's index in invoke: with only the high threshold enabled the
        // list is [max, min, high], so high gets index 2. Thresholds are read once here, while
        // display units are read again on every invoke.
        List<Integer> values = new ArrayList<>(Arrays.asList(new Integer[]{Integer.valueOf(config.getGraphPlotMax()), Integer.valueOf(config.getGraphPlotMin())}));
        if (config.isLowThresholdEnabled()) {
            values.add(Integer.valueOf(config.getLowThreshold()));
        }

        if (config.isHighThresholdEnabled()) {
            values.add(Integer.valueOf(config.getHighThreshold()));
        }

        this.tickValues = values;
        this.labelFormatter = new Function2<GlucoseUnits, Integer, String>() {
            @Override
            public String invoke(GlucoseUnits glucoseUnits, Integer egv) {
                return GlucoseAxisPresenter.formatGlucose(GlucoseAxisPresenter.this, glucoseUnits, egv.intValue());
            }
        };
    }

    public final void setAxisAttributes(YAxisAttributes axisAttributes) {
        this.axisAttributes = axisAttributes;
    }

    @Override
    public final void setConverter(TimeScale presenterConverter) {
        this.presenterConverter = presenterConverter;
    }

    @Override
    public final void invoke() {
        this.axisView.accept(this.axisAttributes);
        // One empty holder is shared by every tick in this pass, and index counts ticks in list
        // order from 0.
        TimeInRangeHolder range = new TimeInRangeHolder(null, null);
        int index = 0;
        for (Integer tick : this.getTickValues()) {
            int value = tick.intValue();
            float position = this.presenterConverter.toPosition(Integer.valueOf(value));
            String label = this.labelFormatter.invoke(this.config.getDisplayGlucoseUnits(), Integer.valueOf(value));
            this.tickMarkPresenter.accept(new TimeInRangeHolder.RangeSegment(label, index, value, 0f, position), range);
            index++;
        }
    }

    /**
     * Returns the stored list itself, so changes made through it alter the ticks of later invoke
     * calls.
     */
    public List<Integer> getTickValues() {
        return this.tickValues;
    }
}
