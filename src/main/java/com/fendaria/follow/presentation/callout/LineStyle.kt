/*
 * Line patterns that CallOutTouchLine.setLineStyle maps onto its line paint.
 */
package com.fendaria.follow.presentation.callout

enum class LineStyle {
    SOLID,
    DASHED,
    DOTTED
}
