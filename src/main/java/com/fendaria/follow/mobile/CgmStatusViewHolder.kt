/*
 * Pushes a CgmStatusDisplayModel into a fixed status layout: the constructor looks up an icon, a
 * title, a detail line, two buttons and a container once, and bind copies the model's text, colors
 * and pixel sizes into them and sets each one's visibility. bind can run again on the same holder,
 * because every call sets each value and visibility state anew instead of relying on earlier ones.
 */
package com.fendaria.follow.mobile

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fendaria.follow.R
import com.fendaria.glucose.ext.cgmsystemorchestrator.CgmStatusDisplayModel

/**
 * A helper class for setting and displaying the visual status of the CGM device
 */
open class CgmStatusViewHolder(statusUiContents: View) {
    /**
     * Views are resolved once here, and construction throws if the layout lacks any of these ids
     * or holds a view of another type under one of them.
     */
    private val context: Context = statusUiContents.context
    private val statusImageView: ImageView = statusUiContents.findViewById<View>(R.id.cgmStatusImageView) as ImageView
    private val titleTextView: TextView = statusUiContents.findViewById<View>(R.id.cgmStatusTitleTextView) as TextView
    private val detailTextView: TextView = statusUiContents.findViewById<View>(R.id.cgmStatusDetailTextView) as TextView
    private val actionButton: Button = statusUiContents.findViewById<View>(R.id.cgmStatusButton) as Button
    private val primaryButton: Button = statusUiContents.findViewById<View>(R.id.cgmStatusActionButton) as Button
    private val contentContainer: LinearLayout = statusUiContents.findViewById<View>(R.id.cgmStatusContainer) as LinearLayout

    open fun bind(properties: CgmStatusDisplayModel) {
        statusImageView.setImageResource(properties.iconResId)
        setVisibleOrHidden(statusImageView, properties.showIcon)

        titleTextView.text = properties.title
        titleTextView.setTextColor(properties.titleColor)
        // Sizes from the model are taken as raw pixels, so a titleSize of 42 gives 42px text
        // whatever the screen density.
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, properties.titleSize.toFloat())
        setVisibleOrHidden(titleTextView, properties.titleBold)

        detailTextView.text = properties.subtitle
        detailTextView.setTextColor(properties.subtitleColor)
        detailTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, properties.subtitleSize.toFloat())
        setVisibleOrHidden(detailTextView, properties.subtitleBold)

        actionButton.text = properties.actionText
        actionButton.setTextColor(properties.actionTextColor)
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, properties.actionTextSize.toFloat())
        setVisibleOrHidden(actionButton, properties.actionBold)

        primaryButton.text = properties.secondaryText
        primaryButton.setTextColor(properties.secondaryTextColor)
        // mutate gives this button its own copy of the drawable state, so changing the stroke does
        // not recolor other views that share the same background resource; the cast throws unless
        // the background is a GradientDrawable.
        val primaryButtonBackground = primaryButton.background.mutate() as GradientDrawable
        // Set the border color
        primaryButtonBackground.setStroke(
            context.resources
                .getDimensionPixelSize(R.dimen.fendaria_glucose_stroke_width_dp), properties.secondaryTextColor
        )
        primaryButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, properties.secondaryTextSize.toFloat())
        setVisibleOrHidden(primaryButton, properties.secondaryBold)

        if (properties.secondaryBold) {
            // Display a hole in the parent view
            contentContainer.visibility = View.INVISIBLE
        } else {
            // Set explicitly so that a holder bound earlier with the container hidden shows it
            // again on the next bind.
            contentContainer.visibility = View.VISIBLE
        }
    }

    private fun setVisibleOrHidden(view: View, visible: Boolean) {
        if (visible) {
            view.visibility = View.VISIBLE
        } else {
            // Use INVISIBLE (rather than GONE) so the layout arrangement
            // is unaffected.
            view.visibility = View.INVISIBLE
        }
    }
}
