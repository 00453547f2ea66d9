/*
 * Chart element that batches dots by their DotAttributes. addDot groups points whose attributes
 * are equal into one DotLayout holding a border paint and a fill paint. draw renders each group as
 * two point batches, border under fill. knownDots mirrors the attributes already in dotPaths, and
 * clearChildren empties both together so the next addDot rebuilds the paints.
 */
package com.fendaria.glucose.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.util.Pair;

import com.fendaria.glucose.presenter.DotAttributes;
import com.fendaria.graphcontainer.chart.ChartElement;
import com.fendaria.graphcontainer.chart.ChartNode;
import com.fendaria.graphcontainer.chart.NodeLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class DotLayer extends ChartElement {
    private final List<DotLayout> dotPaths;
    private final Set<DotAttributes> knownDots;

    public DotLayer() {
        super();
        this.knownDots = new HashSet<>();
        this.dotPaths = new ArrayList<>();
    }

    @Override
    public final void addChild(ChartNode baseNode) {
        super.addChild(baseNode);
    }

    public final void addDot(float x, float y, DotAttributes dotAttributes) {
        // Matching uses equals, so distinct but equal attribute objects share one layout. The set
        // check avoids scanning the list when the attributes are new.
        if (this.knownDots.contains(dotAttributes)) {
            int count = this.dotPaths.size();
            int index;
            // Appends the point to the first layout with matching attributes. The loop ends in
            // return either way, so known attributes never create a second layout.
            for (index = 0; true; ++index) {
                if (index < count) {
                    if (!Intrinsics.areEqual(this.dotPaths.get(index).getAttributes(), dotAttributes)) {
                        continue;
                    }

                    this.dotPaths.get(index).getPairList().add(new Pair<Float, Float>(Float.valueOf(x), Float.valueOf(y)));
                }

                return;
            }
        }

        DotLayout dotLayout = new DotLayout();
        dotLayout.getPairList().add(new Pair<Float, Float>(Float.valueOf(x), Float.valueOf(y)));
        Paint borderPaint = new Paint();
        borderPaint.setColor(dotAttributes.getBorderColor());
        // Round-capped points draw as circles whose diameter is the stroke width. Radius 4 and
        // stroke 2 therefore give a 12-wide border under an 8-wide fill, which shows a 2-pixel
        // ring.
        borderPaint.setStrokeWidth((dotAttributes.getRadius() + dotAttributes.getStroke()) * 2f);
        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setStrokeCap(Paint.Cap.ROUND);
        borderPaint.setFlags(1);
        Paint fillPaint = new Paint(borderPaint);
        fillPaint.setColor(dotAttributes.getColor());
        fillPaint.setStrokeWidth(dotAttributes.getRadius() * 2f);
        dotLayout.setPaints(borderPaint, fillPaint);
        // The layout's radius holds the stroke, and draw paints the border only when it is
        // positive, so a zero stroke draws the fill alone.
        dotLayout.setRadius(dotAttributes.getStroke());
        dotLayout.setAttributes(dotAttributes);
        this.knownDots.add(dotAttributes);
        this.dotPaths.add(dotLayout);
    }

    @Override
    public final boolean isDrawable() {
        return this.isVisible();
    }

    @Override
    public final void clearChildren() {
        this.knownDots.clear();
        this.dotPaths.clear();
    }

    @Override
    public final void draw(Canvas canvas) {
        // Bounds are relocated even when the element is hidden. Visibility gates only the dot
        // drawing, and super.draw still runs afterwards.
        NodeLayout.instance.relocateBoundX(this.getOuterBoundX(), this.getInnerBoundX(), this.getBoundX());
        NodeLayout.instance.relocateBoundY(this.getOuterBoundY(), this.getInnerBoundY(), this.getBoundY());
        if (this.isVisible()) {
            int count = this.dotPaths.size();
            int index;
            for (index = 0; index < count; ++index) {
                this.dotPaths.get(index).computePoints(canvas, this.getInnerBoundX(), this.getInnerBoundY());
                if (this.dotPaths.get(index).getRadius() > 0f && (this.dotPaths.get(index).getPaintPair().first != null)) {
                    canvas.drawPoints(this.dotPaths.get(index).getPoints(), this.dotPaths.get(index).getPaintPair().first);
                }

                if (this.dotPaths.get(index).getPaintPair().second != null) {
                    canvas.drawPoints(this.dotPaths.get(index).getPoints(), this.dotPaths.get(index).getPaintPair().second);
                }
            }
        }

        super.draw(canvas);
    }
}
