/*
 * Hands out Transaction objects that each open a Realm instance and begin a write on it at
 * construction. Callers commit to keep the changes or simply close to discard them. close always
 * releases the instance.
 */
package com.fendaria.follow.database.realm

import com.fendaria.follow.storage.Transaction
import com.fendaria.follow.storage.Transaction.TransactionFactory

internal class RealmUnitOfWorkFactoryProvider(private val realmDb: RealmDb) : TransactionFactory {

    override fun beginTransaction(): Transaction {
        return RealmUnitOfWork(realmDb)
    }

    private class RealmUnitOfWork(realmDb: RealmDb): Transaction {
        private val realm = realmDb.getRealm()
        private var closed = false

        init {
            realm.beginTransaction()
        }

        override fun commit() {
            realm.commitTransaction()
            // closed is set only after commitTransaction returns, so a failed commit is still
            // cancelled by close.
            closed = true
        }

        /**
         * Close also releases the Realm instance opened for the transaction.
         */
        override fun close() {
            if (!closed) {
                realm.cancelTransaction()
            }
            realm.close()
        }
    }
}
