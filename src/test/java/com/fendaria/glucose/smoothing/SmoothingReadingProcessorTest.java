/*
 * Feeds hand-built readings to ReadingProcessor's smooth and compares the EGVs it returns. The
 * tests expect the output sorted by time, readings without glucose dropped, each inner reading
 * averaged with its two neighbours unless one is over 400 seconds away, and the input readings
 * left as they were.
 */
package com.fendaria.glucose.smoothing;

import static org.junit.Assert.assertEquals;

import com.fendaria.glucose.reading.CgmReading;
import com.fendaria.glucose.reading.CgmReadingState;
import com.fendaria.glucose.reading.Glucose;
import com.fendaria.glucose.reading.Trend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class SmoothingReadingProcessorTest {
    private static final long T0 = 1_600_000_000_000L;

    /**
     * A null egv leaves the glucose null, which is how the tests make an empty reading; otherwise
     * egv and predicted egv share the value, with a flat trend and zero rate.
     */
    private static CgmReading reading(long secondsAfterT0, Integer egv) {
        Glucose glucose = egv == null ? null
                : Glucose.builder().setEgv(egv).setPredictedEgv(egv).setTrend(Trend.Flat).setRate(0).build();
        return CgmReading.builder().setTimestamp(new Date(T0 + secondsAfterT0 * 1000))
                .setCgmReadingState(CgmReadingState.NoReading).setGlucose(glucose).build();
    }

    private static List<Integer> egvs(List<CgmReading> readings) {
        List<Integer> values = new ArrayList<>();
        for (CgmReading reading : readings) {
            // Throws NullPointerException if an empty reading reaches the result.
            values.add(reading.getGlucose().getEgv());
        }
        return values;
    }

    @Test
    public void sortsDropsEmptyReadingsAndAveragesEachInnerReadingWithItsNeighbours() {
        List<CgmReading> input = Arrays.asList(reading(600, 103), reading(0, 100), reading(450, null),
                reading(300, 101), reading(900, 110));

        List<CgmReading> smoothed = ReadingProcessor.Companion.create().smooth(input);

        // (100 + 101 + 103) / 3 = 101.33 -> 101; (101 + 103 + 110) / 3 = 104.67 -> 105
        assertEquals(Arrays.asList(100, 101, 105, 110), egvs(smoothed));
        assertEquals(new Date(T0 + 300_000), smoothed.get(1).getTimestamp());
        // input.get(0) is the 103 reading at 600 s, which comes out as 105, so seeing 103 here
        // means smooth did not change the reading it was given.
        assertEquals(103, input.get(0).getGlucose().getEgv());
    }

    @Test
    public void readingWithANeighbourMoreThan400SecondsAwayStaysAsItIs() {
        // Averaging 160 with 130 and 100 would give 130, so 160 coming back unchanged shows that
        // the 401 s gap stops the averaging.
        List<CgmReading> smoothed = ReadingProcessor.Companion.create().smooth(
                Arrays.asList(reading(0, 100), reading(300, 130), reading(701, 160), reading(1001, 100)));

        // 130: neighbours 300 s and 401 s away; 160: 401 s and 300 s away
        assertEquals(Arrays.asList(100, 130, 160, 100), egvs(smoothed));
    }
}
