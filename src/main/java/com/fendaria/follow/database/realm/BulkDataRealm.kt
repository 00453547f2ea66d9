/*
 * Stores one bulk package text under a UUID string key, with a timestamp and an upload flag.
 */
package com.fendaria.follow.database.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class BulkDataRealm : RealmObject() {
    lateinit var timeStamp: Date
    lateinit var bulkPackage: String
    @PrimaryKey lateinit var uuid: String
    var isUploaded: Boolean = false
}
