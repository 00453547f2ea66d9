package com.fendaria.follow.presentation.utils

/**
 * Enumeration of the possible themes using in this application.
 */
enum class ThemeMode {
    Day,
    Night;
}
