package com.fendaria.graphcontainer.ui;

public interface OnRangeChangedListener {
    /**
     * The mask border and the data border of the lane are set separately, each as a square border.
     */
    void setMaskBorder(final SquareBorder area);
    void setDataBorder(final SquareBorder area);
}
