/*
 * Supplies the current time as a Date, which RealmBulkDataStore uses to stamp new rows.
 */
package com.fendaria.follow.provider

import java.util.Date

interface TimeSource {
    fun now(): Date
}
