/*
 * Provides string and plural lookup by resource ID behind an interface that presenters receive.
 */
package com.fendaria.follow.presentation.utils

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

interface ResourceProvider {

    fun getString(@StringRes res: Int): String
    fun getPluralString(@PluralsRes res: Int, quantity: Int): String
}
