/*
 * Computes where chart nodes sit and converts between per mille and pixels, with every position
 * held as per mille (0 to 1000) of a parent range. layoutNodes is the entry point and works in two
 * passes. The first pass places each visible child whose measure gives a fixed pixel size,
 * anchoring it to a start, to an end or to a per-mille centre. The second pass stretches each
 * child with a relative size (unit -1) over the gap left between the fixed-size siblings of its
 * layer, so it depends on bounds the first pass has already written for all children. The static
 * helpers are also used by the chart elements to map bounds and points to canvas pixels, with y
 * flipped so that per mille 0 is the canvas bottom.
 */
package com.fendaria.graphcontainer.chart;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressWarnings({"ConstantConditions"})
public final class NodeLayout {

	// Shared instance through which elements call the instance methods; the class keeps no state
	// between calls.
	public static final NodeLayout instance = new NodeLayout();
	// Single comparator reused by every sortChildren call.
	private static final NodeOrderComparator nodeOrder = new NodeOrderComparator();

	private NodeLayout() {
	}

	// Writes the outer bounds and bounds of the children of node, and leaves a null node or one
	// without children untouched. canvasWidth and canvasHeight are used only to turn fixed pixel
	// sizes into per mille, so a zero size gives infinite or NaN bounds.
	public final void layoutNodes(int canvasWidth, int canvasHeight,
			ChartNode node) {
		if (node == null || node.getChildren().isEmpty())
			return;

		// stage 1: children with a fixed size in pixels
		int size = node.getChildren().size();
		for (int i = 0; i < size; i++) {
			ChartNode child = node.getChildren().get(i);

			if (!child.isVisible())
				continue;

			Measure measureX = child.getMeasureX();
			// A unit other than -1 is a fixed width in pixels, and -1 marks a relative width that
			// stage 2 handles.
			if (measureX != null && measureX.getUnit() != -1) {
				float width = canvasWidth;
				// Example: with canvasWidth 2000, a parent bound min of 100 and a unit of 50,
				// start is 200 px and the outer bound becomes 100 to 125 per mille.
				if (measureX.getValue() == -1.0F) {
					// attached to the start of the parent
					float start = node.getBoundX().getMin() * width / 1000.0F;
					child.getOuterBoundX().setMin(start / width * 1000.0F);
					child.getOuterBoundX().setMax((start + measureX.getUnit()) / width * 1000.0F);
				} else if (measureX.getValue() == -3.0F) {
					// attached to the end of the parent
					float end = node.getBoundX().getMax() * width / 1000.0F;
					child.getOuterBoundX().setMin((end - measureX.getUnit()) / width * 1000.0F);
					child.getOuterBoundX().setMax(end / width * 1000.0F);
				} else {
					// centred on a per-mille position of the inner bound
					Range inner = child.getInnerBoundX();
					// Example: an inner bound of 0 to 1000, a value of 500, width 800 and a unit
					// of 100 give a centre of 400 px and an outer bound of 437.5 to 562.5.
					float center = (inner.getMin() + (inner.getMax() - inner.getMin()) * measureX.getValue() / 1000.0F) * width / 1000.0F;
					child.getOuterBoundX().setMin((center - measureX.getUnit() / 2) / width * 1000.0F);
					child.getOuterBoundX().setMax((center + measureX.getUnit() / 2) / width * 1000.0F);
				}
				// The outer bound is re-expressed in per mille of the parent's outer bound, and
				// stage 2 reads this bound when it looks for free space.
				normalizeBound(child.getBoundX(), child.getOuterBoundX(), node.getOuterBoundX());
			}

			Measure measureY = child.getMeasureY();
			if (measureY != null && measureY.getUnit() != -1) {
				float height = canvasHeight;
				// The vertical anchors use -2 and -4 and read the child's own inner bound, while
				// the horizontal anchors read the parent's bound.
				if (measureY.getValue() == -2.0F) {
					// attached to the start of the inner bound
					float start = ratioToPixels(height, child.getInnerBoundY().getMin(), false);
					child.getOuterBoundY().setMin(start / height * 1000.0F);
					child.getOuterBoundY().setMax((start + measureY.getUnit()) / height * 1000.0F);
				} else if (measureY.getValue() == -4.0F) {
					// attached to the end of the inner bound
					float end = ratioToPixels(height, child.getInnerBoundY().getMax(), false);
					child.getOuterBoundY().setMin((end - measureY.getUnit()) / height * 1000.0F);
					child.getOuterBoundY().setMax(end / height * 1000.0F);
				} else {
					// centred on a per-mille position of the inner bound
					Range inner = child.getInnerBoundY();
					float center = ratioToPixels(height, inner.getMin() + (inner.getMax() - inner.getMin()) * measureY.getValue() / 1000.0F, false);
					child.getOuterBoundY().setMin((center - measureY.getUnit() / 2) / height * 1000.0F);
					child.getOuterBoundY().setMax((center + measureY.getUnit() / 2) / height * 1000.0F);
				}
				scaleBound(child.getBoundY(), child.getOuterBoundY(), node.getOuterBoundY());
			}
		}

		// stage 2: children with a relative size fill the free space of their layer
		int count = node.getChildren().size();
		for (int i = 0; i < count; i++) {
			ChartNode child = node.getChildren().get(i);
			// Siblings compete for space only within the same layer.
			int layer = child.getLayer();
			List<ChartNode> children = node.getChildren();

			boolean fitX;
			searchX:
			{
				Measure measureX = child.getMeasureX();
				// Only relative-width children are placed in this stage, and resolveMeasure turns
				// their measure value into a per-mille anchor position.
				if (measureX != null && measureX.getUnit() == -1) {
					float position = resolveMeasure(measureX);
					if (children != null) {
						int siblingCount = children.size();
						for (int j = 0; j < siblingCount; j++) {
							ChartNode sibling = children.get(j);
							if (sibling != null && sibling.getLayer() == layer) {
								Measure siblingMeasure = sibling.getMeasureX();
								// Relative siblings, the child itself among them, are skipped, so
								// only bounds fixed in stage 1 can block the anchor.
								if (siblingMeasure != null && siblingMeasure.getUnit() == -1)
									continue;
								// the position is already taken by a sibling
								if (position >= sibling.getBoundX().getMin() && position <= sibling.getBoundX().getMax()) {
									fitX = false;
									break searchX;
								}
							}
						}
					}
					// Reached only when no fixed sibling of the layer covers the anchor position;
					// otherwise the child keeps its earlier outer bound.
					fitX = true;
				} else {
					fitX = false;
				}
			}

			if (fitX) {
				Range outer = child.getOuterBoundX();
				Measure measureX = child.getMeasureX();
				if (measureX != null) {
					float position = resolveMeasure(measureX);
					// The gap starts as the whole 0 to 1000 range and shrinks to the nearest fixed
					// sibling edges on each side of the position.
					float min = 0.0F;
					float max = 1000.0F;
					if (children != null) {
						int siblingCount = children.size();
						for (int j = 0; j < siblingCount; j++) {
							ChartNode sibling = children.get(j);
							if (sibling.getLayer() == layer) {
								Measure siblingMeasure = sibling.getMeasureX();
								if (siblingMeasure != null && siblingMeasure.getUnit() == -1)
									continue;
								// Example: with position 500 and fixed siblings at 0 to 200 and
								// 700 to 900, min becomes 200 and max becomes 700.
								if (position >= min && position > sibling.getBoundX().getMax() && min < sibling.getBoundX().getMax()) {
									min = sibling.getBoundX().getMax();
								}
								if (position <= max && position < sibling.getBoundX().getMin() && max > sibling.getBoundX().getMin()) {
									max = sibling.getBoundX().getMin();
								}
							}
						}
					}
					outer.setMin(min);
					outer.setMax(max);
				}
				// Unlike stage 1, this result is normalized against the parent's bound rather than
				// its outer bound.
				normalizeBound(child.getBoundX(), child.getOuterBoundX(), node.getBoundX());
			}

			boolean fitY;
			searchY:
			{
				Measure measureY = child.getMeasureY();
				// The same search as for X, run on the vertical measures and bounds.
				if (measureY != null && measureY.getUnit() == -1) {
					float position = resolveMeasure(measureY);
					if (children != null) {
						int siblingCount = children.size();
						for (int j = 0; j < siblingCount; j++) {
							ChartNode sibling = children.get(j);
							if (sibling != null && sibling.getLayer() == layer) {
								Measure siblingMeasure = sibling.getMeasureY();
								if (siblingMeasure != null && siblingMeasure.getUnit() == -1)
									continue;
								// the position is already taken by a sibling
								if (position >= sibling.getBoundY().getMin() && position <= sibling.getBoundY().getMax()) {
									fitY = false;
									break searchY;
								}
							}
						}
					}
					fitY = true;
				} else {
					fitY = false;
				}
			}

			if (fitY) {
				Range outer = child.getOuterBoundY();
				Measure measureY = child.getMeasureY();
				if (measureY != null) {
					float position = resolveMeasure(measureY);
					float min = 0.0F;
					float max = 1000.0F;
					if (children != null) {
						int siblingCount = children.size();
						for (int j = 0; j < siblingCount; j++) {
							ChartNode sibling = children.get(j);
							if (sibling.getLayer() == layer) {
								Measure siblingMeasure = sibling.getMeasureY();
								if (siblingMeasure != null && siblingMeasure.getUnit() == -1)
									continue;
								if (position >= min && position > sibling.getBoundY().getMax() && min < sibling.getBoundY().getMax()) {
									min = sibling.getBoundY().getMax();
								}
								if (position <= max && position < sibling.getBoundY().getMin() && max > sibling.getBoundY().getMin()) {
									max = sibling.getBoundY().getMin();
								}
							}
						}
					}
					outer.setMin(min);
					outer.setMax(max);
				}
				scaleBound(child.getBoundY(), child.getOuterBoundY(), node.getBoundY());
			}
		}
	}

	/**
	 * Expresses the target bound in per mille of the reference bound.
	 */
	public static void normalizeBound(Range bound, Range target, Range reference) {
		Intrinsics.checkParameterIsNotNull(bound, "bound");
		if (reference != null && target != null) {
			// Example: a reference of 200 to 600 and a target of 300 to 500 give a bound of 250 to
			// 750. A null target or reference leaves the bound unchanged, and a zero-width
			// reference gives infinite or NaN values, because float division does not throw.
			bound.setMin((target.getMin() - reference.getMin()) / (reference.getMax() - reference.getMin()) * 1000.0F);
			bound.setMax((target.getMax() - reference.getMin()) / (reference.getMax() - reference.getMin()) * 1000.0F);
		}
	}

	// Uses the same formula as normalizeBound, and layoutNodes applies it to the vertical axis.
	private static void scaleBound(Range bound, Range target, Range reference) {
		Intrinsics.checkParameterIsNotNull(bound, "bound");
		if (reference != null && target != null) {
			bound.setMin((target.getMin() - reference.getMin()) / (reference.getMax() - reference.getMin()) * 1000.0F);
			bound.setMax((target.getMax() - reference.getMin()) / (reference.getMax() - reference.getMin()) * 1000.0F);
		}
	}

	/**
	 * Maps a per-mille position inside the given bound to the bound's own coordinate space.
	 */
	public static float resolveX(Range parentRelativeBoundX, float relativePosition) {
		Intrinsics.checkParameterIsNotNull(parentRelativeBoundX, "parentRelativeBoundX");
		// Example: a bound of 200 to 600 and a position of 500 give 400.
		return parentRelativeBoundX.getMin() + (parentRelativeBoundX.getMax() - parentRelativeBoundX.getMin()) * relativePosition / 1000.0F;
	}

	// Sets relativeBound to innerBound's range mapped into outerBound, and does nothing if any
	// argument is null.
	public final void relocateBoundX(Range relativeBound, Range outerBound, Range innerBound) {
		if (relativeBound != null && outerBound != null && innerBound != null) {
			relativeBound.setMin(resolveX(outerBound, innerBound.getMin()));
			relativeBound.setMax(resolveX(outerBound, innerBound.getMax()));
		}
	}

	public static void mirrorBound(Range relativeBound, Range parentRelativeBoundX) {
		Intrinsics.checkParameterIsNotNull(relativeBound, "relativeBound");
		Intrinsics.checkParameterIsNotNull(parentRelativeBoundX, "parentRelativeBoundX");
		// Reflects the min about the parent's min and the max about the parent's max; with a
		// parent of 100 to 900, a bound of 150 to 850 becomes 50 to 950.
		relativeBound.setMin(parentRelativeBoundX.getMin() + parentRelativeBoundX.getMin() - relativeBound.getMin());
		relativeBound.setMax(parentRelativeBoundX.getMax() + parentRelativeBoundX.getMax() - relativeBound.getMax());
	}

	public static float resolveY(Range parentRelativeBoundY, float relativePosition) {
		Intrinsics.checkParameterIsNotNull(parentRelativeBoundY, "parentRelativeBoundY");
		return parentRelativeBoundY.getMin() + (parentRelativeBoundY.getMax() - parentRelativeBoundY.getMin()) * relativePosition / 1000.0F;
	}

	public final void relocateBoundY(Range relativeBound, Range outerBound, Range innerBound) {
		if (relativeBound != null && outerBound != null && innerBound != null) {
			relativeBound.setMin(resolveY(outerBound, innerBound.getMin()));
			relativeBound.setMax(resolveY(outerBound, innerBound.getMax()));
		}
	}

	// -1 / -2 anchor to the start, -3 / -4 to the end, any other value is a per-mille position
	private static float resolveMeasure(Measure measure) {
		Intrinsics.checkParameterIsNotNull(measure, "measure");
		// Start anchors resolve to 0 and end anchors to 1000, so stage 2 grows the gap from the
		// matching edge.
		if (measure.getValue() != -1.0F && measure.getValue() != -2.0F) {
			if (measure.getValue() != -3.0F && measure.getValue() != -4.0F) {
				return measure.getValue();
			} else {
				return 1000.0F;
			}
		} else {
			return 0.0F;
		}
	}

	public static float ratioToPixels(float length, float perMille, boolean invert) {
		// With invert, the distance is measured from the far end: length 800 and 250 per mille
		// give 200 without invert and 600 with it. The absolute value keeps the result
		// non-negative when the input is above 1000.
		return Math.abs((invert ? length : 0.0F) - perMille / 1000.0F * length);
	}

	public static void sortChildren(List<? extends ChartNode> childNodeList) {
		Intrinsics.checkParameterIsNotNull(childNodeList, "childNodeList");
		// Lists of fewer than two nodes stay as they are; Collections.sort is stable, so nodes of
		// equal layer keep their relative order.
		if (childNodeList.size() >= 2) {
			Collections.sort(childNodeList, (Comparator) nodeOrder);
		}
	}

	public static float pixelsToPerMille(float length, float pixels) {
		// Example: length 400 and 100 pixels give 250 per mille.
		return pixels / length * 1000.0F;
	}

	public static float offsetToPerMille(float length, float offset) {
		return offset / length * 1000.0F;
	}

	public static float perMilleToPixels(float length, float perMille) {
		// Inverse of pixelsToPerMille with no y flip; ratioToPixels is used where y must be
		// flipped.
		return perMille * length / 1000.0F;
	}

	// Orders nodes by ascending layer; the casts throw ClassCastException for anything that is not
	// a ChartNode.
	static final class NodeOrderComparator implements Comparator {
		public NodeOrderComparator() {
		}

		@Override
		public final int compare(Object first, Object second) {
			ChartNode firstNode = (ChartNode) first;
			ChartNode secondNode = (ChartNode) second;

			return firstNode.getLayer() - secondNode.getLayer();
		}
	}
}
