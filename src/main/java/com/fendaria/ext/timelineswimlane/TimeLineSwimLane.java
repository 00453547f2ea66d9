/*
 * A swim lane view that reads its TimeLineSwimLaneProperties from the layout attributes and
 * forwards line and text drawing calls to a single GraphCanvas. That same canvas is returned as
 * its presenter. The view holds no drawn state of its own; every drawLine and drawText request is
 * added to the canvas.
 */
package com.fendaria.ext.timelineswimlane;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.jvm.internal.Intrinsics;

import com.fendaria.graphcontainer.chart.element.TextLabel;
import com.fendaria.graphcontainer.ui.BaseSwimLane;
import com.fendaria.graphcontainer.ui.BorderStyle;
import com.fendaria.graphcontainer.ui.GraphCanvas;
import com.fendaria.graphcontainer.ui.TextStyle;

public class TimeLineSwimLane extends BaseSwimLane {
    /**
     * The drawer property stores a GraphCanvas used for the time line swim lane UI elements.
     */
    private GraphCanvas drawer = new GraphCanvas();

    /**
     * Built in the constructor from the same attrs that were passed to BaseSwimLane.
     */
    private TimeLineSwimLaneProperties properties3;

    public TimeLineSwimLane(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Assigned only after super returns, so getProperties gives null if it is called during
        // the superclass constructor.
        properties3 = new TimeLineSwimLaneProperties(context, attrs);
    }

    public final com.fendaria.ext.timelineswimlane.TimeLineSwimLaneProperties getProperties (){
        return this.properties3;
    };

    /**
     * A null lineAttribute fails the check. All other arguments, including a null tag, go
     * unchanged to GraphCanvas.addLine.
     */
    public final void drawLine(float left, float top, float right, float bottom, BorderStyle lineAttribute , String tag , int startIndex, boolean redraw) {
        Intrinsics.checkParameterIsNotNull(lineAttribute, "lineAttribute");
        this.drawer.addLine(left, top, right, bottom, lineAttribute, tag , startIndex, redraw);
    }

    /**
     * Text, style and both pivots must be non-null. Tag, position, zOrder and the redraw flag are
     * passed through unchecked.
     */
    public final void drawText( String text, float left, float top, TextStyle textAttribute, String tag, int zOrder,
                               TextLabel.HorizontalPivot pivotX, TextLabel.VerticalPivot pivotY, boolean redraw) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        Intrinsics.checkParameterIsNotNull(textAttribute, "textAttribute");
        Intrinsics.checkParameterIsNotNull(pivotX, "pivotX");
        Intrinsics.checkParameterIsNotNull(pivotY, "pivotY");
        this.drawer.addText(text, left, top, textAttribute, tag , zOrder, pivotX, pivotY, redraw);
    }

    @Override
    public final GraphCanvas getPresenter() {
        // Returns the same canvas that drawLine and drawText add to.
        return this.drawer;
    }
}
