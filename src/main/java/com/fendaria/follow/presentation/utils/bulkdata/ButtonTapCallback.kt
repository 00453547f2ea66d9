/*
 * Receives the name of a tapped button so it can be logged.
 */
package com.fendaria.follow.presentation.utils.bulkdata

interface ButtonTapCallback {
    fun logButtonTap(buttonName:String)
}
