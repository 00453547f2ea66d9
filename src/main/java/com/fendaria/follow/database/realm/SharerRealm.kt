/*
 * Stores one followed sharer under a UUID string id, with alert settings, display options, a
 * status and the sharer's readings.
 */
package com.fendaria.follow.database.realm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass(name = "Sharer")
open class SharerRealm : RealmObject() {
    @PrimaryKey lateinit var id: String
    lateinit var name: String
    var imagePath: String? = null
    var highAlertsEnabled: Boolean = true
    var lowAlertsEnabled: Boolean = true
    var urgentLowAlertsEnabled: Boolean = true
    var noDataAlertsEnabled: Boolean = true
    var highThreshold: Int = 0
    var highAlertSnooze: Int = 0
    var highAlertRepeat: Int = 0
    /**
     * Holds an AlertSound constant name, as do the other sound fields. RealmMapper reads them back
     * with valueOf, so any other text throws.
     */
    lateinit var highAlertSound: String
    var lowThreshold: Int = 0
    var lowAlertSnooze: Int = 0
    var lowAlertRepeat: Int = 0
    lateinit var lowAlertSound: String
    var urgentLowThreshold: Int = 0
    lateinit var urgentLowAlertSound: String
    var noDataAlertSnooze: Int = 0
    lateinit var noDataAlertSound: String
    var trendGraphEnabled: Boolean = true
    lateinit var displayGlucoseUnits: String
    var graphPlotMax: Int = 0
    var graphPlotMin: Int = 0
    /**
     * Must hold a SharingStatus constant name, because every sharer mapping reads it with valueOf.
     */
    lateinit var sharerStatus: String
    /**
     * Readers sort this list by timestamp instead of relying on its stored order.
     */
    var cgmReadings: RealmList<CgmReadingRealm> = RealmList()
}
