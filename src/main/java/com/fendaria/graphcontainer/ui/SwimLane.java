package com.fendaria.graphcontainer.ui;

/**
 * A lane of a SwimLaneContainer: the container hands each lane its data and mask borders and its
 * mask colour.
 */
public interface SwimLane extends OnRangeChangedListener {
    /**
     * Set by the container, which owns the colour every lane masks with.
     */
    void setMaskColor(int maskColor);
}
