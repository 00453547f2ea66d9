/*
 * Draws a polyline or closed polygon through points given in per mille of the element's inner
 * bound. Each draw rebuilds the path from scratch. Every point is mapped into the parent's
 * per-mille space and then to canvas pixels, with y flipped so that larger values sit higher, and
 * consecutive points are joined by straight segments. Closed paths are filled and stroked, open
 * ones only stroked, and the base element's drawing runs after the series in every case.
 */
package com.fendaria.graphcontainer.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.util.Pair;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PathSeries extends ChartElement {

    /**
     * Reused across draws and reset before each rebuild, so it holds only the latest points.
     */
    private final Path path = new Path();
    /**
     * Pairs of x and y in per mille, null until setCoordinates is called, in which case draw
     * strokes an empty path.
     */
    private List<? extends Pair<Float, Float>> coordinates;
    private boolean closed;
    private float strokeWidth;

    public final void setClosed(boolean value) {
         closed = value;
    }

    public final void setStrokeWidth3(float strokeWidth) {
         this.strokeWidth = strokeWidth;
    }

    public final void setCoordinates(List<? extends Pair<Float, Float>> coordinates) {
        Intrinsics.checkParameterIsNotNull(coordinates, "coordinates");

        // The list reference is stored as given, so later changes to that list show up on the next
        // draw.
        this.coordinates = coordinates;
    }

    @Override
    public final boolean isDrawable() {
        return this.isVisible();
    }

    @Override
    public final void draw(Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        // An invisible series draws nothing itself but still reaches super.draw below.
        if (!this.isVisible()) {
        }

        else {
             int svgWidth = canvas.getWidth();
            int height = canvas.getHeight();
            this.path.reset();
            if (coordinates != null) {
                if (coordinates == null) {
                    throw new NullPointerException();
                }

                int count = coordinates.size();
                boolean started = false;

                // Null pairs and pairs with a null coordinate are skipped without breaking the
                // line, so the points on either side are joined directly.
                for(int i = 0; i < count; ++i) {
                    if (coordinates != null) {
                        // checks for nil
                        if (coordinates.get(i) != null) {
                            // checks for nil
                            if (coordinates.get(i) != null) {
                                // checks for nil
                                if (coordinates.get(i).first != null) {
                                    // checks for nil
                                    if (coordinates.get(i).second != null) {
                                        // convert point from innerbounds relative coordinates to node canvas coordinates
                                        float x = NodeLayout.resolveX(this.getInnerBoundX(), (coordinates.get(i).first));

                                        float y = NodeLayout.resolveY(this.getInnerBoundY(),
                                                (coordinates.get(i).second));

                                        // convert coordinates values per mille to actual points on the canvas
                                        x = NodeLayout.perMilleToPixels((float) svgWidth, x);
                                        // Example: an inner bound of 0 to 1000 and y 250 on an 800
                                        // px canvas give 250 per mille, which the flip places 600
                                        // px from the top.
                                        y = NodeLayout.ratioToPixels((float) height, y, true);

                                        // let path contain the first mark/point, but no lines
                                        if (!started) {
                                            // The first valid point starts the subpath, even
                                            // when earlier points were skipped.
                                            started = true;
                                            path.moveTo(x, y);
                                            continue;
                                        }

                                        path.lineTo(x, y);
                                    }
                                }
                            }
                        }
                    }
                }

                if (this.closed) {
                    // Closing joins the last point back to the first.
                    path.close();
                }
            }

            // closed paths are filled, open ones only stroked
            getPaint().setStyle(this.closed ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
            // Until setStrokeWidth3 is called the width is 0, which Android draws as a hairline.
            getPaint().setStrokeWidth(this.strokeWidth);
            // draw the path on the canvas
            canvas.drawPath(this.path, getPaint());
        }

        super.draw(canvas);
    }
}
