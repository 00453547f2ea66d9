/*
 * Single callback that receives an integer position when it changes.
 */
package com.fendaria.graphcontainer.ui;

public interface OnPositionChangedListener {
    void onPositionChanged(final int position);
}
