/*
 * Stores one reading in the CgmReading table. A null value maps to a reading without glucose, and
 * deviceId must be set before the row is mapped.
 */
package com.fendaria.follow.database.realm

import io.realm.RealmObject
import io.realm.annotations.RealmClass
import java.util.Date

@RealmClass(name = "CgmReading")
open class CgmReadingRealm : RealmObject() {

    lateinit var timestamp: Date

    lateinit var cgmReadingState: String

    var value: Int? = null

    var delta: Int? = null

    var rate: Double? = null

    var trend: String? = null

    var deviceId: String? = null

    lateinit var syncTimestamp: Date
}
