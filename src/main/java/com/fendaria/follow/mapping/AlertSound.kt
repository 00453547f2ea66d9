package com.fendaria.follow.mapping

/**
 * Represents the various sound options available for alerts.
 */
enum class AlertSound {
    UrgentLow,
    UrgentLowAtt,
    High,
    HighAtt,
    NoData,
    NoDataAtt,
    LongNoDataAtt,
    Low,
    LowAtt,
    AlarmClockLong,
    AlarmClockShort,
    BabyCry,
    Beep,
    Dinging,
    Dings,
    Disconnected,
    Doorbell,
    FireAlarm,
    QuietBeeps,
    ShortAlarm,
    ShortBeeps1,
    ShortBeeps2,
    Siren1,
    Siren2,
    TruckSiren,
    Tune;

    /**
     * Puts a space before each digit or capital after the first character, so "ShortBeeps1"
     * becomes "Short Beeps 1".
     */
    fun getDisplaySound(alertSound: AlertSound): String {
        val displaySound = StringBuilder(alertSound.toString())

        // Length grows as spaces are inserted, so it is re-read on every pass
        var i = 1
        while (i < displaySound.length) {
            if (Character.isDigit(displaySound[i]) || Character.isUpperCase(displaySound[i])) {
                displaySound.insert(i, " ")
                // Skips the inserted space so the same character is not checked again.
                i++
            }
            i++
        }
        return displaySound.toString()
    }

}
