package com.fendaria.glucose.ui;

import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendaria.follow.mapping.AlertSettings;
import com.fendaria.glucose.presenter.DotAttributes;
import com.fendaria.glucose.presenter.axis.YAxisAttributes;
import com.fendaria.graphcontainer.chart.LineElement;
import com.fendaria.graphcontainer.chart.Measure;
import com.fendaria.graphcontainer.chart.Range;
import com.fendaria.graphcontainer.chart.RectBar;
import com.fendaria.graphcontainer.chart.element.TextLabel;
import com.fendaria.graphcontainer.ui.BorderStyle;
import com.fendaria.graphcontainer.ui.GraphCanvas;
import com.fendaria.graphcontainer.ui.SquareBorder;
import com.fendaria.graphcontainer.ui.TextStyle;

/**
 * Graph node that populates a glucose graph with its background, threshold lines, y axis and dots.
 *
 * Coordinate system - background thresholds are measured against a 0-1000 scale.
 */

public final class GlucoseGraphNode
        extends GraphCanvas
{
    // region Class Member Variables (Public, Internal And Private)

    private static final NodeFactory nodeFactory = new NodeFactory();
    private AlertSettings backgroundAttributes;

    private YAxisAttributes yAxisAttributes;

    private Float lowThreshold, highThreshold;

    // endregion

    // region Properties (Public, Internal And Private)

    @Override
    public void setPadding(final SquareBorder squareBorder)
    {
        super.setPadding(squareBorder);
        // The background node mirrors the canvas padding so its regions line up with the padded
        // drawing area.
        getBackgroundNode().setTopOffset((float)squareBorder.getTop());
        getBackgroundNode().setBottomOffset((float)squareBorder.getBottom());
        getBackgroundNode().setStartOffset(squareBorder.getStart());
        getBackgroundNode().setEndOffset(squareBorder.getEnd());
    }
    // endregion

    @Override
    public void reset()
    {
        // The y axis and background subtrees are detached before the base reset so the next update
        // calls rebuild them from scratch rather than reusing stale children found by name.
        RectBar yAxisNode = (RectBar)getRootNode().findByName("tagYAxisNode");
        if (yAxisNode != null)
        {
            getRootNode().removeChild(yAxisNode);
        }
        final AxisOffsetLayer node = (AxisOffsetLayer)getRootNode().findByName("backgroundNode");
        if (node != null)
        {
            getRootNode().removeChild(node);
        }

        super.reset();
    }

    /**
     * Retrieves the specified dot node, generating one if one isn't already existent
     *
     * @return      Generated dot node
     */

    private DotLayer getDotsNode()
    {
        // Dot nodes are looked up by name, so the name string must stay identical here and on
        // creation or a second layer would be added on every update.
        DotLayer result = (DotLayer)getRootNode().findByName("dotNode");
        if (result == null)
        {
            result = new DotLayer();
            result.setBoundX(new Range());
            result.setBoundY(new Range());
            result.setName("dotNode");
            result.setLayer(1);

            // The dot layer hangs under the gesture node rather than the root, so it follows
            // gestures applied there.
            getGestureNode().addChild(result);
        }

        return result;
    }

    /**
     * Adds a dot to the dot node
     *
     * @param       x                   X coordinate
     * @param       y                   Y coordinate
     * @param       dotAttributes       Dot attributes
     */

    public void updateDot(final float x, final float y, @NonNull final DotAttributes dotAttributes)
    {
        // Retrieves or creates a new dot node
        final DotLayer dotsNode = getDotsNode();

        // Dots accumulate on each call; nothing here clears earlier ones.
        dotsNode.addDot(x, y, dotAttributes);
    }

    /**
     * Creates the background with thresholds and highlight areas.
     *
     * @param       lowThreshold                  Low threshold measured against a 0-1000 scale, null for none
     * @param       highThreshold                 High threshold measured against a 0-1000 scale, null for none
     * @param       backgroundAttributes          Attributes applied when designating a specific background
     */

    public void updateBackground(@Nullable final Float lowThreshold, @Nullable final Float highThreshold,
            @NonNull final AlertSettings backgroundAttributes)
    {
        // The thresholds are stored so later calls build from the most recent values; null means
        // no threshold on that side.
        this.backgroundAttributes = backgroundAttributes;
        this.lowThreshold = lowThreshold;
        this.highThreshold = highThreshold;

        final AxisOffsetLayer backgroundNode = getBackgroundNode();
        backgroundNode.setVisible(true);

        // Creates the high threshold region
        {
            // Each region is found by name and created once, then reconfigured on every call, so
            // repeated updates never duplicate nodes.
            HighBgNode rectNode = (HighBgNode)getBackgroundNode().findByName("highBgNode");
            if (rectNode == null)
            {
                rectNode = new HighBgNode();
                rectNode.setBoundX(new Range());
                rectNode.setBoundY(new Range());
                rectNode.setName("highBgNode");

                getBackgroundNode().addChild(rectNode);
            }
            rectNode.setBottomInset(getPadding().getBottom());
            rectNode.setTopInset(getPadding().getTop());
            rectNode.setHighValue(this.highThreshold);

            rectNode.setFillColor(this.backgroundAttributes.getSnoozeMinutes());
            rectNode.setRadius(this.backgroundAttributes.getGain());

            // A high threshold of 1000 coincides with the top of the scale, so the high band would
            // have no height and is hidden, as it is when there is no threshold.
            rectNode.setVisible(this.highThreshold != null && this.highThreshold != 1000.0F);
        }

        // Creates the normal region
        {
            NormalBgNode rectNode = (NormalBgNode)getBackgroundNode().findByName("normalBgNode");
            if (rectNode == null)
            {
                rectNode = new NormalBgNode();
                rectNode.setBoundX(new Range());
                rectNode.setBoundY(new Range());
                rectNode.setName("normalBgNode");

                getBackgroundNode().addChild(rectNode);
            }
            rectNode.setBottomInset(getPadding().getBottom());
            rectNode.setTopInset(getPadding().getTop());
            rectNode.setHighValue(this.highThreshold);
            rectNode.setLowValue(lowThreshold);

            rectNode.setFillColor(this.backgroundAttributes.getVibrateMode());
            // The normal band takes the rounded top corners only when no visible high band sits
            // above it, that is when the high threshold is null or 1000.
            rectNode.setRadius(this.backgroundAttributes.getGain() > 0 &&
                    (this.highThreshold == null || this.highThreshold == 1000.0F)
                    ? this.backgroundAttributes.getGain() : 0);
            // Likewise the bottom corners round only when no low band sits below it, with the low
            // threshold null or 0.
            rectNode.setBottomRadius(this.backgroundAttributes.getGain() > 0 &&
                    (lowThreshold == null || lowThreshold == 0.0F)
                    ? this.backgroundAttributes.getGain() : 0);
        }

        // Creates the low threshold region
        {
            ProportionalBarLayer rectNode = (ProportionalBarLayer)
                    getBackgroundNode().findByName("lowBgNode");
            if (rectNode == null)
            {
                rectNode = new ProportionalBarLayer();
                rectNode.setBoundX(new Range());
                rectNode.setBoundY(new Range());
                rectNode.setName("lowBgNode");

                getBackgroundNode().addChild(rectNode);
            }

            rectNode.setBottomInset(getPadding().getBottom());
            rectNode.setTopInset(getPadding().getTop());
            rectNode.setProportion(lowThreshold);

            rectNode.setFillColor(this.backgroundAttributes.getRepeatCount());
            rectNode.setBottomRadius(this.backgroundAttributes.getGain());

            // A low threshold of 0 leaves the low band with no height, so it is hidden together
            // with the null case.
            rectNode.setVisible(lowThreshold != null && lowThreshold != 0.0F);
        }

        // Creates the threshold lines
        {
            AxisInsetLayer thresholdsNode = (AxisInsetLayer)getBackgroundNode().findByName("thresholdLinesNode");
            if (thresholdsNode == null)
            {
                thresholdsNode = new AxisInsetLayer();
                thresholdsNode.setName("thresholdLinesNode");
                thresholdsNode.setLayer(0);
                thresholdsNode.setBoundX(new Range());
                thresholdsNode.setBoundY(new Range());

                getBackgroundNode().addChild(thresholdsNode);
            }

            thresholdsNode.setBottomInset(getPadding().getBottom());
            thresholdsNode.setTopInset(getPadding().getTop());

            // Creates the top threshold line
            {
                // The threshold lines span the full 0 to 1000 width at the threshold height; a
                // missing threshold only hides the line and keeps the node for later reuse.
                final LineElement lineNode = NodeFactory.getOrCreateThresholdLine(
                        nodeFactory, thresholdsNode, "highThresholdLineNode");

                if (this.highThreshold != null)
                {
                    lineNode.setColor4(this.backgroundAttributes.getRingtoneId());
                    lineNode.setStrokeWidth2(this.backgroundAttributes.getVolumeLevel());
                    lineNode.setOffsets(0.0f, this.highThreshold,
                            1000.0F, this.highThreshold);
                    lineNode.setVisible(true);
                }
                else
                {
                    lineNode.setVisible(false);
                }
            }

            // Creates the bottom threshold line
            {
                final LineElement lineNode = NodeFactory.getOrCreateThresholdLine(
                        nodeFactory, thresholdsNode, "lowThresholdLineNode");

                if (lowThreshold != null)
                {
                    lineNode.setColor4(this.backgroundAttributes.getFlashCount());
                    lineNode.setStrokeWidth2(this.backgroundAttributes.getFadeInSeconds());
                    lineNode.setOffsets(0.0f, lowThreshold, 1000.0F, lowThreshold);
                    lineNode.setVisible(true);
                }
                else
                {
                    lineNode.setVisible(false);
                }
            }
        }
    }

    /**
     * Retrieves the background node, creating it if it isn't already existent
     *
     * @return      Background node
     */

    private AxisOffsetLayer getBackgroundNode()
    {
        // Created lazily on layer 0 so it sits beneath the dots added on layer 1.
        AxisOffsetLayer backgroundNode = (AxisOffsetLayer)getRootNode().findByName("backgroundNode");
        if (backgroundNode == null)
        {
            backgroundNode = new AxisOffsetLayer();
            backgroundNode.setBoundX(new Range());
            backgroundNode.setBoundY(new Range());
            backgroundNode.setLayer(0);
            backgroundNode.setName("backgroundNode");
            getRootNode().addChild(backgroundNode);
        }

        return backgroundNode;
    }

    /**
     * Manages the y axis complexities
     *
     * @param       yAxisAttributes         Axis attributes
     */

    public void updateYAxis(@NonNull final YAxisAttributes yAxisAttributes)
    {
        this.yAxisAttributes = yAxisAttributes;

        RectBar yAxisNode = (RectBar)getRootNode().findByName("tagYAxisNode");
        if (yAxisNode == null)
        {
            yAxisNode = new RectBar();
            yAxisNode.setName("tagYAxisNode");
            // Layer 2 keeps the y axis above both the background and the dots.
            yAxisNode.setLayer(2);
            yAxisNode.setBoundX(new Range());
            yAxisNode.setBoundY(new Range());
            getRootNode().addChild(yAxisNode);
        }

        AxisInsetLayer yAxisDataNode = (AxisInsetLayer)getRootNode().findByName("tagYAxisDataNode");
        if (yAxisDataNode == null)
        {
            yAxisDataNode = new AxisInsetLayer();
            yAxisDataNode.setName("tagYAxisDataNode");
            yAxisDataNode.setLayer(0);
            yAxisDataNode.setBoundX(new Range());
            yAxisDataNode.setBoundY(new Range());
            // The data node is attached to the y axis node, yet it is looked up from the root, so
            // the lookup relies on findByName searching descendants.
            yAxisNode.addChild(yAxisDataNode);
        }
        yAxisDataNode.setBottomInset(getPadding().getBottom());
        yAxisDataNode.setTopInset(getPadding().getTop());

        // Styles the y axis node
        {
            yAxisNode.setFillColor(this.yAxisAttributes.getValue());

            // A zero axis width selects the -1 measure and any other width the -3 measure; the
            // position is truncated to an int in both cases.
            if (this.yAxisAttributes.getWidth() == 0)
            {
                int position = (int)this.yAxisAttributes.getPosition();
                yAxisNode.setMeasureX(new Measure(-1.0f, position));
            }
            else
            {
                int position = (int)this.yAxisAttributes.getPosition();
                yAxisNode.setMeasureX(new Measure(-3.0f, position));
            }
        }
    }

    /**
     * Draws standard y axis information: an optional label and an optional guideline at the given height.
     *
     * @param       text            Text to apply to the center of a y axis guideline
     * @param       x               Guideline length; no guideline is drawn when 0
     * @param       y               Height of the label and guideline
     * @param       lineStyle       Line style that will apply to the y axis guideline
     * @param       textStyle       Text style
     */

    public void addYAxisLabel(@NonNull final String text, final float x, final float y,
            @Nullable final BorderStyle lineStyle, @Nullable final TextStyle textStyle)
    {
        // Labels are dropped silently until updateYAxis has created the data node.
        final AxisInsetLayer parent = (AxisInsetLayer)getRootNode().findByName("tagYAxisDataNode");
        if (parent != null)
        {
            if (textStyle != null)
            {
                // This dereferences yAxisAttributes, so updateYAxis must have run first; the
                // parent node only exists after it has anyway.
                NodeFactory.addTextNode(nodeFactory, text, parent, textStyle, y,
                        null, this.yAxisAttributes.getWidth());
            }

            // A guideline needs both a style and a nonzero length; a label can be drawn without
            // one.
            if (lineStyle != null && x != 0)
            {
                NodeFactory.addLineNode(nodeFactory, parent, y, x,
                        lineStyle, null, this.yAxisAttributes.getWidth());
            }
        }
    }

    /**
     * Generates nodes to conveniently satisfy several on-demand scenarios
     */

    public static final class NodeFactory
    {
        // region Internal Constructors

        private NodeFactory()
        {}

        // endregion

        /**
         * Helper method to create common threshold lines
         *
         * @param       lineGroup               Line group node that will parent the threshold node
         * @param       lineNodeName            Node name that will tag and correlate the threshold line
         *
         * @return      <p>
         *                  {@link LineElement} node. New node not already found in hierarchy; existing node if
         *                  already discovered during traversal.
         *              </p>
         */

        public static LineElement getOrCreateThresholdLine(@NonNull final NodeFactory self,
                @NonNull final RectBar lineGroup, @NonNull final String lineNodeName)
        {
            // The cast assumes any node with this name under the group is a LineElement.
            LineElement result = (LineElement)lineGroup.findByName(lineNodeName);

            if (result == null)
            {
                result = new LineElement(new Paint());
                result.setName(lineNodeName);
                result.setLayer(1);
                lineGroup.addChild(result);
            }

            return result;
        }

        /**
         * Adds a vertically centered text node whose size, typeface, color and padding come from a
         * {@link TextStyle} object
         *
         * @param       text            Text to apply
         * @param       lineGroup       Parent
         * @param       style           Text specific styling items
         * @param       yPosition       Line pair #2 of #1, y-axis
         * @param       supporters      Optional name applied to the node
         * @param       yAxisWidth      When 0, the label anchor is shifted
         */

        public static void addTextNode(@NonNull final NodeFactory self, @NonNull final String text,
                @NonNull final RectBar lineGroup, @NonNull final TextStyle style, final float yPosition,
                @Nullable final String supporters, final int yAxisWidth)
        {
            final Paint paint = new Paint();
            paint.setTextSize(style.getTextSize());
            paint.setTypeface(style.getTypeface());
            paint.setColor(style.getTextColor());

            // Initializes the text label
            TextLabel labelNode = new TextLabel(paint);
            labelNode.setPivotY(TextLabel.VerticalPivot.CENTER);
            labelNode.setName(supporters);
            labelNode.setText(text);
            // The label is placed at 50 on the horizontal axis and vertically centred on
            // yPosition.
            labelNode.setPosition(50.0f, yPosition);
            labelNode.setRightOffset(style.getTextPadding().getRight());
            labelNode.setLeftOffset(style.getTextPadding().getLeft());
            labelNode.setTopOffset(style.getTextPadding().getTop());
            labelNode.setBottomOffset(style.getTextPadding().getBottom());

            if (yAxisWidth == 0)
            {
                // A zero axis width moves the anchor to -3.
                labelNode.setAnchor(-3.0f);
            }

            lineGroup.addChild(labelNode);
        }

        /**
         * Creates a horizontal line. Applies the specified color and style
         *
         * @param       lineGroup       Parent node
         * @param       yPosition       Line pair #2 of #1, y-axis
         * @param       width           Width in per mills
         * @param       lineStyle       Line style object
         * @param       supporters      Optional name applied to the node
         * @param       yAxisWidth      When 0, the line is drawn leftwards from the right edge
         */

        public static void addLineNode(@NonNull final NodeFactory self, @NonNull final RectBar lineGroup,
                final float yPosition, final float width, @NonNull final BorderStyle lineStyle,
                @Nullable final String supporters, final int yAxisWidth)
        {
            LineElement lineNode = new LineElement();
            if (yAxisWidth == 0)
            {
                // With zero axis width the line starts at the right edge, 1000, and runs leftwards
                // by width; otherwise it starts at 0 and runs rightwards.
                lineNode.setLengthAndAngle(1000.0F, yPosition, -width, 0.0F);
            }
            else
            {
                lineNode.setLengthAndAngle(0.0F, yPosition, width, 0.0F);
            }
            lineNode.setColor4(lineStyle.getColor());
            lineNode.setStrokeWidth2(lineStyle.getWidth());
            lineNode.setDashed(lineStyle.isEnabled());
            lineNode.setName(supporters);
            lineGroup.addChild(lineNode);
        }
    }
}
