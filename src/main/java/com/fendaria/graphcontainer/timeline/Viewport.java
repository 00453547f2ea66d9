package com.fendaria.graphcontainer.timeline;

/**
 * Controls resetting, redrawing and horizontal position of a view.
 */
public interface Viewport {
   void reset();

   void invalidateView();

   void setPosition(float left, float right);

   void setTimeScale(TimeScale timeScale);
}
