/*
 * Reads the TimeLineSwimLane styled attributes into an axis-line style, an axis attribute, a
 * tick-mark style and a tick-label style, each with a resource fallback when unset. All reading
 * happens in the constructor on one TypedArray, recycled in a finally block. Results are exposed
 * through getTimeLineAxisAttribute and getTickMarkLength, and through the public tickMarkAttribute
 * and labelAttribute fields.
 */
package com.fendaria.ext.timelineswimlane;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import com.fendaria.follow.R;
import com.fendaria.graphcontainer.layout.Edge;
import com.fendaria.graphcontainer.layout.Margin;
import com.fendaria.graphcontainer.ui.BorderStyle;
import com.fendaria.graphcontainer.ui.TextStyle;

public class TimeLineSwimLaneProperties {

    /**
     * The axisLineAttribute property stores a BorderStyle used for time line axis line.
     */
    private BorderStyle axisLine;

    /**
     * Whether the axis line is shown; overwritten near the end of the constructor by the attribute
     * or the timeline_axis_line_enabled resource.
     */
    private boolean axisLineEnabled;
    /**
     * The timeLineAxisAttribute property stores a TimeLineAxisAttribute used for time line axis.
     */
    private TimeLineAxisAttribute timeLineAxisAttribute;

    /**
     * The tickMarkAttribute property stores a BorderStyle used for tick marks on the time line swim lane.
     */
    public BorderStyle tickMarkAttribute;

    /**
     * The tickMarkLength property stores a float value representing the length of the tick mark.
     */
    private float tickMarkLength;

    /**
     * The labelAttribute property stores a TextStyle used for tick mark labels.
     */
    public TextStyle labelAttribute;


    public TimeLineSwimLaneProperties(Context context, AttributeSet attrs) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Set to true before reading, then replaced by the attribute value further down.
        this.axisLineEnabled = true;

        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, com.fendaria.follow.R.styleable.TimeLineSwimLane);
        try {

            int borderColor = styledAttributes.getColor(com.fendaria.follow.R.styleable.TimeLineSwimLane_timeLineAxisLineColor,
                    ContextCompat.getColor(context, R.color.fendaria_timeline_axis_line_color));
            float borderThickness = styledAttributes.getDimension(com.fendaria.follow.R.styleable.TimeLineSwimLane_timeLineAxisLineThickness,
                    context.getResources().getDimension(R.dimen.fendaria_timeline_axis_line_thickness));
            boolean dashed = styledAttributes.getBoolean(com.fendaria.follow.R.styleable.TimeLineSwimLane_timeLineAxisLineDashed,
                    context.getResources().getBoolean(R.bool.timeline_axis_line_dashed));

            // Axis line style from colour, thickness and dashed flag, with a null margin.
            this.axisLine = new BorderStyle(borderColor, borderThickness, dashed, null, 8);

            int axisColor =
                    styledAttributes.getColor(com.fendaria.follow.R.styleable.TimeLineSwimLane_timeLineAxisColor, ContextCompat.getColor(context, R.color.fendaria_graph_container_black));
            float axisHeight = styledAttributes.getDimension(com.fendaria.follow.R.styleable.TimeLineSwimLane_timeLineAxisHeight,
                    context.getResources().getDimension(R.dimen.fendaria_graph_container_time_line_axis_height));
            // Edge.Companion is the factory that maps the stored integer back to an Edge.
            Edge.Factory factory = Edge.Companion;
            // Alignment is stored as an integer. When it is unset, the value of BOTTOM is read and
            // mapped back, so the default is Edge.BOTTOM.
            Edge align = factory.fromValue(
                    styledAttributes.getInteger(com.fendaria.follow.R.styleable.TimeLineSwimLane_timeLineAlign, Edge.BOTTOM.getValue()));
            this.timeLineAxisAttribute = new TimeLineAxisAttribute(axisColor, axisHeight, align);

            int tickMarkLabelColor = styledAttributes.getColor(com.fendaria.follow.R.styleable.TimeLineSwimLane_timeLineTickMarkLabelColor,
                    ContextCompat.getColor(context, R.color.fendaria_timeline_tick_mark_label_color));
            float tickMarkLabelSize = styledAttributes.getDimension(com.fendaria.follow.R.styleable.TimeLineSwimLane_timeLineTickMarkLabelSize,
                    context.getResources().getDimension(R.dimen.fendaria_timeline_label_size));


            float paddingLeft = styledAttributes.getDimension( com.fendaria.follow.R.styleable.TimeLineSwimLane_timeLineTickMarkLabelPaddingLeft,
                    context.getResources().getDimension(R.dimen.fendaria_timeline_label_padding_left));

            float paddingRight = styledAttributes.getDimension( com.fendaria.follow.R.styleable.TimeLineSwimLane_timeLineTickMarkLabelPaddingRight,
                    context.getResources().getDimension(R.dimen.fendaria_timeline_label_padding_right));

            float paddingBottom = styledAttributes.getDimension( com.fendaria.follow.R.styleable.TimeLineSwimLane_timeLineTickMarkLabelPaddingBottom,
                    context.getResources().getDimension(R.dimen.fendaria_timeline_label_padding_bottom));

            float paddingTop =
                    styledAttributes.getDimension(com.fendaria.follow.R.styleable.TimeLineSwimLane_timeLineTickMarkLabelPaddingTop,
                    context.getResources().getDimension(R.dimen.fendaria_timeline_label_padding_top));

            // Margin takes left, top, right, bottom, while the values were read in the order left,
            // right, bottom, top, so keep this argument order when editing.
            Margin padding= new Margin(paddingLeft, paddingTop, paddingRight, paddingBottom);
            // Tick labels get a null typeface, with size and colour from attributes and the
            // padding built above.
            this.labelAttribute = new TextStyle(null, tickMarkLabelSize, tickMarkLabelColor,null, padding, 9);

            // Despite its name, this holds the tick-mark line colour from timeLineTickMarkColor,
            // not the label colour.
            int tickLableColor = styledAttributes.getColor(com.fendaria.follow.R.styleable.TimeLineSwimLane_timeLineTickMarkColor,
                    ContextCompat.getColor(context, R.color.fendaria_timeline_tick_mark_color));
            float tickThickness = styledAttributes.getDimension(com.fendaria.follow.R.styleable.TimeLineSwimLane_timeLineTickMarkThickness,
                    context.getResources().getDimension(R.dimen.fendaria_timeline_tick_mark_thickness));

            // Tick marks are never dashed, whatever the attributes say.
            this.tickMarkAttribute = new BorderStyle(tickLableColor, tickThickness, false, null, 8);

            this.axisLineEnabled = styledAttributes.getBoolean(com.fendaria.follow.R.styleable.TimeLineSwimLane_timeLineAxisLineEnabled, context.getResources().getBoolean(R.bool.timeline_axis_line_enabled));
            // Tick mark length in pixels from timeLineTickMarkLength, or the dimen default when
            // unset.
            this.tickMarkLength = styledAttributes.getDimension(com.fendaria.follow.R.styleable.TimeLineSwimLane_timeLineTickMarkLength, context.getResources().getDimension(R.dimen.fendaria_timeline_tick_mark_length));

        } finally {
            // Releases the TypedArray even if a lookup throws; it must not be used after this.
            styledAttributes.recycle();
        }
    }

    /**
     * The constructor always assigns this field, so the uninitialised-property exception is not
     * reached on a constructed instance.
     */
    public final TimeLineAxisAttribute getTimeLineAxisAttribute() {
        TimeLineAxisAttribute attribute = this.timeLineAxisAttribute;
        if (attribute == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timeLineAxisAttribute");
        }

        return attribute;
    }

    /**
     * Get the length of the tickMarkLength property.
     *
     * @return float that represents the length of the tick mark.
     */
    public final float getTickMarkLength() {
        // Pixel length read in the constructor, or the fendaria_timeline_tick_mark_length default.
        return this.tickMarkLength;
    }

}
