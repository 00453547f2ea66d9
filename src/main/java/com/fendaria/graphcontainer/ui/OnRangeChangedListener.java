package com.fendaria.graphcontainer.ui;

public interface OnRangeChangedListener {
    /**
     * Start and end of a range gesture are reported separately, each with its area.
     */
    void onRangeStart(final SquareBorder area);
    void onRangeEnd(final SquareBorder area);
}
