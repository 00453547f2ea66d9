/*
 * Combines viewport, position-change and range-change callbacks into one listener type.
 */
package com.fendaria.graphcontainer.ui;

import com.fendaria.graphcontainer.timeline.Viewport;

public interface GraphEventListener
        extends Viewport, OnPositionChangedListener, OnRangeChangedListener {

}
