/*
 * Declares a single no-argument callback for a notification action.
 */
package com.fendaria.follow.presentation.factory

interface NotificationListener{
    fun perform()
}
