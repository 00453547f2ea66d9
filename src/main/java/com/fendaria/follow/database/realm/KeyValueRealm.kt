/*
 * Stores one string value for each unique string key in the table named KeyValue.
 */
package com.fendaria.follow.database.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass(name = "KeyValue")
open class KeyValueRealm : RealmObject() {

    @PrimaryKey lateinit var key: String

    lateinit var value: String
}
