/*
 * Finds an alert sound's position in a list after stripping all whitespace from every entry in
 * place, so the caller's array changes; returns -1 when absent.
 */
package com.fendaria.follow.presentation.utils

object AlertSoundFinder {

    @JvmStatic
    fun indexOfAlertSound(alertSound: String, alertSoundList: Array<String>): Int {
        // remove all whitespace characters from read alert sounds
        var i = 0
        while (i < alertSoundList.size) {
            alertSoundList[i] = alertSoundList[i].replace("\\s".toRegex(), "")
            ++i
        }
        return alertSoundList.indexOf(alertSound)
    }
}
