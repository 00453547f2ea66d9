/*
 * Holds one subscriber's versioned key material as nullable strings: three keys, plus two each of
 * IVs, salts and MACs. It has no primary key.
 */
package com.fendaria.follow.database.realm

import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass(name = "SubscriberKeys")
open class SubscriberKeysRealm : RealmObject() {

    var subscriberId: String? = null
    var keyVersion: Long? = null
    var primaryKey: String? = null
    var secondaryKey: String? = null
    var tertiaryKey: String? = null
    var primaryIv: String? = null
    var secondaryIv: String? = null
    var primarySalt: String? = null
    var secondarySalt: String? = null
    var primaryMac: String? = null
    var secondaryMac: String? = null
}
