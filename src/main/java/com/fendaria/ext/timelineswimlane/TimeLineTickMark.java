/*
 * Holds one timeline tick: an index, a date, a label, an x position and a length that may be null.
 * Only the label can be changed after construction. equals and hashCode cover all five fields, so
 * two marks match only when every field matches.
 */
package com.fendaria.ext.timelineswimlane;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

/**
 * A single tick mark on the timeline.
 *
 * index index of this tick mark
 * date Date for this tick mark
 * label String representation of the [date]
 * xPosition x position of this mark
 * length (optional) length of this mark
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class TimeLineTickMark {

    private int index;
    private Date date;
    private String label;
    private float xPosition;
    private Float length;

    // The date and label are checked first, and a null for either throws before any field is set;
    // length is not checked and may be null.
    public TimeLineTickMark(int index, Date date, String label, float xPosition, Float length) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        Intrinsics.checkParameterIsNotNull(label, "label");

        this.index = index;
        this.date = date;
        this.label = label;
        this.xPosition = xPosition;
        this.length = length;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        // A null label throws here, keeping the label non-null as the constructor requires.
        Intrinsics.checkParameterIsNotNull(label, "<set-?>");
        this.label = label;
    }

    public final float getXPosition() {
        return xPosition;
    }

    public final Float getLength() {
        return length;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof TimeLineTickMark) {
                TimeLineTickMark timeLineTickMark = (TimeLineTickMark) o;
                if ((index == timeLineTickMark.index)) {
                    if (Intrinsics.areEqual(date, timeLineTickMark.date)) {
                        if (Intrinsics.areEqual((Object) label, (Object) timeLineTickMark.label)) {
                            // Float.compare treats NaN as equal to itself and 0.0f as different
                            // from -0.0f, which agrees with the bit-based hash of xPosition below.
                            if (Float.compare(xPosition, timeLineTickMark.xPosition) == 0) {
                                if (Intrinsics.areEqual(length, timeLineTickMark.length)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is added and the sum multiplied by 31; for example index 2 gives 62,
        // then (62 + date hash) * 31, and so on, with the length hash, or 0 when length is null,
        // added last without a multiply.
        int result = index * 31;
        result = (result + ((date != null) ? date.hashCode() : 0)) * 31;
        result = (result + ((label != null) ? label.hashCode() : 0)) * 31;
        result = (result + Float.floatToIntBits(xPosition)) * 31;
        return result + ((length != null) ? length.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "TimeLineTickMark(index=" + index + ", date=" + date + ", label=" + label + ", xPosition=" + xPosition + ", length=" + length + ")";
    }

}
