/*
 * Builds a TimeLineSwimLane from an attribute set made in code and checks the label padding and
 * colour it read. It then has a TimeLinePresenter make ticks for one whole hour and draws the lane
 * onto a 1000 by 200 px bitmap canvas. The presenter's callback draws each tick label through the
 * lane's drawText, so the text calls recorded by the shadow canvas show where the lane puts each
 * label.
 */
package com.fendaria.graphcontainer.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.fendaria.ext.timelineswimlane.TimeLinePresenter;
import com.fendaria.ext.timelineswimlane.TimeLineSwimLane;
import com.fendaria.follow.R;
import com.fendaria.graphcontainer.chart.element.TextLabel;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;

/**
 * Legacy graphics mode keeps drawing in Robolectric's shadow canvas, whose text history the
 * assertions read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class TimeLineSwimLaneDrawTest {
    @Test
    public void laneReadsItsLabelStyleFromXmlAndDrawsTheTicksItIsGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Sizes are given in px so they arrive as the same numbers whatever the density; right and
        // bottom padding are checked only through the drawn positions.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.timeLineTickMarkLabelPaddingLeft, "5px")
                .addAttribute(R.attr.timeLineTickMarkLabelPaddingTop, "7px")
                .addAttribute(R.attr.timeLineTickMarkLabelPaddingRight, "2px")
                .addAttribute(R.attr.timeLineTickMarkLabelPaddingBottom, "3px")
                .addAttribute(R.attr.timeLineTickMarkLabelColor, "#ff00ff00")
                .build();
        final TimeLineSwimLane lane = new TimeLineSwimLane(activity, attrs);

        TextStyle label = lane.getProperties().labelAttribute;
        assertEquals(5f, label.getTextPadding().getLeft(), 0f);
        assertEquals(7f, label.getTextPadding().getTop(), 0f);
        assertEquals(0xff00ff00, label.getTextColor());

        TimeLinePresenter presenter = new TimeLinePresenter(lane, (tick, style) -> lane.drawText(tick.getLabel(),
                tick.getXPosition(), 500f, label, null, 1, TextLabel.HorizontalPivot.LEFT, TextLabel.VerticalPivot.BOTTOM, false));
        // Rounds down to a whole hour: 1,600,000,000,000 less its remainder 1,600,000 is
        // 1,599,998,400,000.
        long start = 1_600_000_000_000L - 1_600_000_000_000L % 3_600_000L;
        presenter.setRanges(new Date(start), new Date(start + 3_600_000L), new Date(start), new Date(start + 3_600_000L));
        presenter.invoke();

        lane.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        lane.layout(0, 0, 1000, 200);
        Canvas canvas = new Canvas(Bitmap.createBitmap(1000, 200, Bitmap.Config.ARGB_8888));
        lane.draw(canvas);

        ShadowCanvas shadow = Shadows.shadowOf(canvas);
        assertEquals(2, shadow.getTextHistoryCount());
        // x: tick position in per mille of the 1000 px lane, plus left and less right padding;
        // y: 500 per mille up from the bottom, raised by the top and lowered by the bottom padding
        for (int i = 0; i < 2; i++) {
            ShadowCanvas.TextHistoryEvent event = shadow.getDrawnTextEvent(i);
            assertEquals(500f * i + 5f - 2f, event.x, 0.01f);
            // 200 - (100 + 7 - 3) = 96 for both labels, the 100 being 500 per mille of 200 px; x
            // comes to 3 and then 503.
            assertEquals(200f - (100f + 7f - 3f), event.y, 0.01f);
            assertEquals(0xff00ff00, event.paint.getColor());
        }
    }
}
