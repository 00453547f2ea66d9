/*
 * Reads the swim lane's styled attributes once and turns them into values: mask and data paddings,
 * a mask color, and style objects for bars, rectangles, the top label, lines and paths. Each
 * attribute falls back to a library color, dimension or boolean resource when the layout, the
 * default style attribute and the theme style all leave it unset. The TypedArray is recycled in a
 * finally block, so every read must happen inside the try. BaseSwimLane reads the two paddings and
 * the mask color in onFinishInflate.
 */
package com.fendaria.graphcontainer.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.fendaria.follow.R;
import com.fendaria.graphcontainer.Attrs;
import com.fendaria.graphcontainer.layout.Edge;
import com.fendaria.graphcontainer.layout.Margin;
import com.fendaria.graphcontainer.layout.Padding;

public class BaseSwimLaneProperties {
   /**
    * Public and mutable; BaseSwimLane copies both into its own fields after inflation.
    */
   public SquareBorder maskPadding;
   public SquareBorder dataPadding;
   private int maskColor;
   private BackgroundStyle barStyle;
   private BackgroundStyle rectStyle;
   private TextStyle textStyle;
   private BorderStyle lineStyle;
   private StrokeStyle pathStyle;

   public final int getMaskColor() {
      return this.maskColor;
   }

   public BaseSwimLaneProperties(Context context, AttributeSet attrs) {
      // Values come from the XML attributes first, then from the style named by the default style
      // attribute in the theme, then from the given default style resource.
      TypedArray styledAttr = context.obtainStyledAttributes(attrs, Attrs.ProgressRingStyleable.swimLane, R.attr.fendariaBaseSwimLaneStyle, R.style.FendariaBaseSwimLaneTheme);
      try {
         // getDimension returns pixels as a float, and the int cast truncates, so 10.7 px becomes
         // 10.
         int paddingStart = (int)styledAttr.getDimension(Attrs.ProgressRingStyleable.maskPaddingStart, 0.0F);
         int paddingTop = (int)styledAttr.getDimension(Attrs.ProgressRingStyleable.maskPaddingTop, 0.0F);
         int paddingEnd = (int)styledAttr.getDimension(Attrs.ProgressRingStyleable.maskPaddingEnd, 0.0F);
         int paddingBottom = (int)styledAttr.getDimension(Attrs.ProgressRingStyleable.maskPaddingBottom, 0.0F);
         this.maskPadding = new SquareBorder(paddingStart, paddingTop, paddingEnd, paddingBottom);
         paddingStart = (int)styledAttr.getDimension(Attrs.ProgressRingStyleable.dataPaddingStart, 0.0F);
         paddingTop = (int)styledAttr.getDimension(Attrs.ProgressRingStyleable.dataPaddingTop, 0.0F);
         paddingEnd = (int)styledAttr.getDimension(Attrs.ProgressRingStyleable.dataPaddingEnd, 0.0F);
         paddingBottom = (int)styledAttr.getDimension(Attrs.ProgressRingStyleable.dataPaddingBottom, 0.0F);
         this.dataPadding = new SquareBorder(paddingStart, paddingTop, paddingEnd, paddingBottom);
         // When no source sets a color, the library's mask color resource is used.
         this.maskColor = styledAttr.getColor(Attrs.ProgressRingStyleable.maskColor, ContextCompat.getColor(context, R.color.fendaria_graph_container_timeline_mask_color));
         float barStrokeWidth = styledAttr.getDimension(Attrs.ProgressRingStyleable.barStrokeWidth, context.getResources().getDimension(R.dimen.fendaria_graph_container_bar_stroke_width));
         // The same cornerRadius attribute is read for all four corners, so they always share one
         // radius.
         float padding1Start = styledAttr.getDimension(Attrs.ProgressRingStyleable.cornerRadius, context.getResources().getDimension(R.dimen.fendaria_graph_container_bar_corner_radius));
         float padding1Top = styledAttr.getDimension(Attrs.ProgressRingStyleable.cornerRadius, context.getResources().getDimension(R.dimen.fendaria_graph_container_bar_corner_radius));
         float padding1End = styledAttr.getDimension(Attrs.ProgressRingStyleable.cornerRadius, context.getResources().getDimension(R.dimen.fendaria_graph_container_bar_corner_radius));
         float padding1Bottom = styledAttr.getDimension(Attrs.ProgressRingStyleable.cornerRadius, context.getResources().getDimension(R.dimen.fendaria_graph_container_bar_corner_radius));
         Padding padding1 = new Padding(padding1Start, padding1Top, padding1End, padding1Bottom);
         int fillColor = styledAttr.getColor(Attrs.ProgressRingStyleable.barFillColor, ContextCompat.getColor(context, R.color.fendaria_graph_container_base_swim_lane_bar_color));
         // Fill and stroke share a default color resource, so they match unless one of them is
         // set.
         int strokeColor = styledAttr.getColor(Attrs.ProgressRingStyleable.barStrokeColor, ContextCompat.getColor(context, R.color.fendaria_graph_container_base_swim_lane_bar_color));
         this.barStyle = new BackgroundStyle(padding1, barStrokeWidth, fillColor, strokeColor);
         // The value read from rectStrokeWidth goes into the same argument slot that
         // barStrokeWidth fills for the bar style.
         float barHeight = styledAttr.getDimension(Attrs.ProgressRingStyleable.rectStrokeWidth, context.getResources().getDimension(R.dimen.fendaria_graph_container_rect_stroke_width));
         // Uses the same cornerRadius attribute as the bar: a value set in XML applies to both,
         // and only their default resources differ.
         float padding2Start = styledAttr.getDimension(Attrs.ProgressRingStyleable.cornerRadius, context.getResources().getDimension(R.dimen.fendaria_graph_container_rect_corner_radius));
         float padding2Top = styledAttr.getDimension(Attrs.ProgressRingStyleable.cornerRadius, context.getResources().getDimension(R.dimen.fendaria_graph_container_rect_corner_radius));
         float padding2End = styledAttr.getDimension(Attrs.ProgressRingStyleable.cornerRadius, context.getResources().getDimension(R.dimen.fendaria_graph_container_rect_corner_radius));
         float padding2Bottom = styledAttr.getDimension(Attrs.ProgressRingStyleable.cornerRadius, context.getResources().getDimension(R.dimen.fendaria_graph_container_rect_corner_radius));
         Padding padding2 = new Padding(padding2Start, padding2Top, padding2End, padding2Bottom);
         int rectFillColor = styledAttr.getColor(Attrs.ProgressRingStyleable.rectFillColor, ContextCompat.getColor(context, R.color.fendaria_graph_container_base_swim_lane_rect_color));
         int rectStrokeColor = styledAttr.getColor(Attrs.ProgressRingStyleable.rectStrokeColor, ContextCompat.getColor(context, R.color.fendaria_graph_container_base_swim_lane_rect_color));
         this.rectStyle = new BackgroundStyle(padding2, barHeight, rectFillColor, rectStrokeColor);
         // The typeface is always bold; no attribute changes it.
         Typeface typeface = Typeface.DEFAULT_BOLD;
         float fontSize = styledAttr.getDimension(Attrs.ProgressRingStyleable.topLabelFontSize, context.getResources().getDimension(R.dimen.fendaria_graph_container_top_label_font_size));
         int textColor = styledAttr.getColor(Attrs.ProgressRingStyleable.topLabelColor, ContextCompat.getColor(context, R.color.fendaria_graph_container_top_label_color));
         // Alignment is stored as an integer attribute and turned back into an Edge through
         // Edge.Factory.fromValue, with Edge.LEFT's value as the default.
         Edge textAlignment = Edge.Factory.fromValue(styledAttr.getInteger(Attrs.ProgressRingStyleable.topLabelAlignment, Edge.LEFT.getValue()));
         this.textStyle = new TextStyle(typeface, fontSize, textColor, textAlignment, null, 16);
         int lineColor = styledAttr.getColor(Attrs.ProgressRingStyleable.lineColor, ContextCompat.getColor(context, R.color.fendaria_graph_container_line_color));
         float lineThickness = styledAttr.getDimension(Attrs.ProgressRingStyleable.lineThickness, context.getResources().getDimension(R.dimen.fendaria_graph_container_line_thickness));
         // The default for the dashed flag comes from a boolean resource, so it can differ between
         // resource configurations.
         boolean lineDashed = styledAttr.getBoolean(Attrs.ProgressRingStyleable.lineDashed, context.getResources().getBoolean(R.bool.line_dashed));
         // The line style always gets an all-zero margin.
         Margin margin = new Margin(0.0F, 0.0F, 0.0F, 0.0F, 15);
         this.lineStyle = new BorderStyle(lineColor, lineThickness, lineDashed, margin);
         int pathColor = styledAttr.getColor(Attrs.ProgressRingStyleable.pathColor, ContextCompat.getColor(context, R.color.fendaria_graph_container_default_path_color));
         // Only the path color can be set; the other StrokeStyle arguments are fixed.
         this.pathStyle = new StrokeStyle(pathColor, false, 0.0F, 6);
      } finally {
         // Recycling returns the TypedArray for reuse, and it runs even when a read throws.
         styledAttr.recycle();
      }

   }
}
