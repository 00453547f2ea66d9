/*
 * Gives a time scale and maps a pixel coordinate to a nullable value.
 */
package com.fendaria.graphcontainer.timeline;

public interface PixelValueConverter {
   TimeScale getTimeScale();

   Float toValue(float pixel);
}
