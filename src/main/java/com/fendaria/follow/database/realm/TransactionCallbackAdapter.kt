/*
 * Wraps a Kotlin lambda as a Realm.Transaction, passing the Realm straight through.
 */
package com.fendaria.follow.database.realm

import io.realm.Realm

internal class TransactionCallbackAdapter(private val callback: (Realm) -> Unit) : Realm.Transaction {
    override fun execute(realm: Realm) {
        callback.invoke(realm)
    }
}
